/*
 * Builds the product menu grid. onViewCreated first shows a default list of eight products with an
 * item height of dp_35. It then requests the available products. If the request succeeds and cpbh
 * is not blank, the grid is rebuilt from the fixed entries: the 0100 entry is always kept, and
 * each other entry stays only if its code appears in cpbh. An unsuccessful response shows a toast
 * with getRtp. A network failure, or a blank cpbh, leaves the default list in place. The parsed
 * response is kept in a field so that setBindData can read cpbh.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.IndexProductMenuAdapter;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
*菜单fragment
**/
public class IndexZGLTProductMenuFragment extends BaseFragment{
    /**
     * Filled by the xUtils view injection in onCreateView, not by findViewById.
     */
    @ViewInject(R.id.index_product_menu_fragment_gridview)
    ScrollViewForGridView gridView;
    IndexProductMenuAdapter adapter;
    ArrayList<ProductMenu> list;
    /**
     * Written by the network callback and read by setBindData, which runs only after a successful
     * parse.
     */
    GetAvailableProductsResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.index_product_menu_fragment, container, false);
        // Injection must happen here, before onViewCreated uses gridView.
        x.view().inject(IndexZGLTProductMenuFragment.this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new IndexProductMenuAdapter(getActivity());
        gridView.setAdapter(adapter);
        // The default list fills the grid at once, so it is not empty while the request is
        // pending.
        setDefaultBindData();
        getAvailableProducts();
    }

    /**
     * 可用产品类型查询
     */
    private void getAvailableProducts ( ) {
        BaseRequest baseRequest = new BaseRequest();
        // An empty BaseRequest is sent as XML; the answer comes back as JSON.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, GetAvailableProductsResponse.class);
                if (response.isSuccess()) {
                    // A blank cpbh skips the rebuild, so the grid keeps all eight default entries.
                    if (StringUtils.isNotBlank(response.getCpbh())){
                        setBindData();
                    }
                }else {
                    // An unsuccessful response only shows the server's getRtp text as a toast; the
                    // grid is left as it is.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            // Left empty, so on a network failure the default grid stays in place and no message
            // is shown.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * 设置绑定数据
     */
    private void setBindData(){
        // The 0100 entry is added without checking cpbh, so it is always the first item of the
        // rebuilt grid.
        list = new ArrayList<>();
        ProductMenu productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_flight);
        productMenu.setCpbh("0100");
        productMenu.setCpmc("机票");
        productMenu.setSfrm("0");
        list.add(productMenu);

        // A new ProductMenu is created for each entry, so the list never holds the same object
        // twice.
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_hotel);
        productMenu.setCpbh("0200");
        productMenu.setCpmc("酒店");
        productMenu.setSfrm("0");
        // This is a substring test on the whole cpbh string. For example, cpbh "0200,0300" gives
        // 0100, 0200, 0300 in that order. The grid order is set by this method, not by the order
        // of the codes in cpbh.
        if (response.getCpbh().contains("0200"))
            list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_train);
        productMenu.setCpbh("0300");
        productMenu.setCpmc("火车票");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0300"))
            list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_car);
        productMenu.setCpbh("1000");
        productMenu.setCpmc("用车");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("1000"))
            list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_travel);
        productMenu.setCpbh("0700");
        productMenu.setCpmc("度假");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0700"))
            list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_admissionticket);
        productMenu.setCpbh("0800");
        productMenu.setCpmc("门票");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0800"))
            list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_visa);
        productMenu.setCpbh("0900");
        productMenu.setCpmc("签证");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0900"))
            list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_airportservice);
        productMenu.setCpbh("0500");
        productMenu.setCpmc("机场服务");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0500"))
            list.add(productMenu);
        // Unlike setDefaultBindData, this call passes no item height.
        adapter.refreshData(list);
    }

    /**
     * 设置默认绑定数据
     */
    private void setDefaultBindData(){
        // The default list holds all eight products, with no check against any server data.
        list = new ArrayList<>();
        ProductMenu productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_flight);
        productMenu.setCpbh("0100");
        productMenu.setCpmc("机票");
        productMenu.setSfrm("0");
        list.add(productMenu);

        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_hotel);
        productMenu.setCpbh("0200");
        productMenu.setCpmc("酒店");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_train);
        productMenu.setCpbh("0300");
        productMenu.setCpmc("火车票");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_car);
        productMenu.setCpbh("1000");
        productMenu.setCpmc("用车");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_travel);
        productMenu.setCpbh("0700");
        productMenu.setCpmc("度假");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_admissionticket);
        productMenu.setCpbh("0800");
        productMenu.setCpmc("门票");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_visa);
        productMenu.setCpbh("0900");
        productMenu.setCpmc("签证");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_airportservice);
        productMenu.setCpbh("0500");
        productMenu.setCpmc("机场服务");
        productMenu.setSfrm("0");
        list.add(productMenu);
        // getDimension returns dp_35 converted to pixels as a float, and the cast truncates it to
        // an int.
        int height = (int) getActivity().getResources().getDimension(R.dimen.dp_35);
        adapter.refreshData(list,height);
    }

    /**
     * 刷新适配器数据
     */
    public void refreshAdapterData(ArrayList<ProductMenu> list){
        // adapter is created in onViewCreated, so this method may only be called after the view
        // exists.
        adapter.refreshData(list);
    }

}

/*
 * Shows a yearly expense record with two header tabs, each backed by a child fragment placed in
 * one container through the activity's support fragment manager: IndexBillFragment when type is 1
 * and IndexRecordListFragment when type is 2. onCreateView builds both children, and they must
 * exist before onResume first calls requestYearConsumeCount. That call queries the current year's
 * consumption. A successful response sends the cpjh list to the list child and the formatted
 * IPieElement data to the bill child. An empty, unsuccessful or failed response shows an error
 * hint in the child or children it affects. Clicking a tab changes type and restyles the header,
 * and the visible child changes with it.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.index.request.YearConsumeCountRequest;
import cn.fenritor.android.index.response.YearConsumeCountResponse;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.ex.HttpException;

/**
 * 费用记录界面
 */
public class IndexRecordFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Child shown while type is 1; it receives the IPieElement data built by formatData.
     */
    private IndexBillFragment billFragment;
    /**
     * Child shown while type is 2; it receives the raw cpjh list.
     */
    private IndexRecordListFragment listFragment;
    /**
     * year_data_show_lly is the container that holds both child fragments; only one of them is
     * visible at a time.
     */
    private LinearLayout year_travel_consumption_lly, year_standard_implement_lly, year_data_show_lly;
    private TextView year_travel_consumption_promot_tv, year_standard_implement_promot_tv;

    /**
     * 1=年度出行消费
     * 2=年度标准执行
     */
    int type = 1;
    /**
     * Makes the consumption request run only on this instance's first onResume, not on every
     * return to the screen.
     */
    boolean isFirst = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_record_fragment, container, false);
        year_travel_consumption_lly = (LinearLayout) view.findViewById(R.id.year_travel_consumption_lly);
        year_travel_consumption_promot_tv = (TextView) view.findViewById(R.id.year_travel_consumption_promot_tv);
        year_standard_implement_lly = (LinearLayout) view.findViewById(R.id.year_standard_implement_lly);
        year_standard_implement_promot_tv = (TextView) view.findViewById(R.id.year_standard_implement_promot_tv);
        year_data_show_lly = (LinearLayout) view.findViewById(R.id.year_data_show_lly);
        year_travel_consumption_lly.setOnClickListener(this);
        year_standard_implement_lly.setOnClickListener(this);
        // Must run after the findViewById calls above, because initBindFragment uses
        // year_data_show_lly and refreshChooseViewStyle restyles the header views.
        initBindFragment();
        return view;
    }

    /**
     * 初始化绑定Fragment
     */
    private void initBindFragment ( ) {
        billFragment = new IndexBillFragment();
        listFragment = new IndexRecordListFragment();
        // Removes any plain child views from the container, then places the list fragment with
        // replace, which swaps out fragments already attached to that container id.
        if (!listFragment.isAdded()) {
            if (year_data_show_lly.getChildCount()>0) {
                year_data_show_lly.removeAllViews();
            }
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.year_data_show_lly, listFragment).commit();
        }
        // A second transaction adds the bill fragment and hides the list one, so both sit in the
        // container but only the bill child shows, which matches the default type of 1.
        getActivity().getSupportFragmentManager().beginTransaction().hide(listFragment).add(R.id.year_data_show_lly, billFragment).commit();
        refreshChooseViewStyle();
    }

    @Override
    public void onResume ( ) {
        super.onResume();
        // The flag is cleared before the request starts, so a later onResume skips the request
        // even if this one fails.
        if (isFirst){
            isFirst = false;
            requestYearConsumeCount();
        }
    }

    /**
     * 年度消费统计查询
     */
    public void requestYearConsumeCount ( ) {
        YearConsumeCountRequest request = new YearConsumeCountRequest();
        // cxnd is the year from the device calendar, written as a decimal string.
        request.setCxnd(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

        //显示请求
        billFragment.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
        listFragment.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);

        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).yearConsumeCount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess (String result) {
                // The response is parsed from JSON, although the request body above was built with
                // toXML.
                YearConsumeCountResponse response = PraseUtils.parseJson(result, YearConsumeCountResponse.class);
                if (response.isSuccess()) {
                    ArrayList<Cpdx> cpjh = response.getCpjh();
                    // A null or empty cpjh counts as no data, so both children show their own
                    // error hint.
                    if (null == cpjh || cpjh.isEmpty()) {
                        billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                        listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
                    } else {
                        // The list child gets the items even when formatData later yields nothing,
                        // in which case only the bill child shows an error.
                        listFragment.refreshFragment(cpjh);
                        ArrayList<IPieElement> data = response.formatData(getActivity());
                        if (!data.isEmpty()) {
                            billFragment.refreshFragment(data);
                        }else {
                            billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                        }
                    }
                }else {
                    billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                    listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
                }
                // The callback's return value is not used anywhere in this method.
                return null;
            }

            @Override
            public void onFailure (HttpException error, String msg, ProgressDialog progressDialog) {
                // On a network failure both children show the same hints as for an unsuccessful
                // response.
                billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
            }
        });
    }

    @Override
    public void onClick (View v) {
        // Clicking the tab that is already selected changes nothing; only a real switch updates
        // type and redraws.
        switch (v.getId()) {
            case R.id.year_travel_consumption_lly:
                if (2 == type) {
                    type = 1;
                    refreshChooseViewStyle();
                }
                break;
            case R.id.year_standard_implement_lly:
                if (1 == type) {
                    type = 2;
                    refreshChooseViewStyle();
                }
                break;
        }
    }

    /** 刷新页面头部切换样式*/
    private void refreshChooseViewStyle() {
        // Only type 2 highlights the standard-implementation tab; any other value highlights the
        // travel-consumption tab.
        if (2 == type) {
            year_travel_consumption_lly.setBackgroundResource(R.mipmap.year_travel_consumption_nor);
            year_travel_consumption_promot_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray6));
            year_standard_implement_lly.setBackgroundResource(R.mipmap.year_standard_implement_sel);
            year_standard_implement_promot_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.promot_text));
        }else {
            year_travel_consumption_lly.setBackgroundResource(R.mipmap.year_travel_consumption_sel);
            year_travel_consumption_promot_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.promot_text));
            year_standard_implement_lly.setBackgroundResource(R.mipmap.year_standard_implement_nor);
            year_standard_implement_promot_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray6));
        }
        // Every restyle ends by switching the visible child, so the highlighted tab and the shown
        // data always match.
        refreshDataViewShow();
    }


    /** 刷新显示的数据View*/
    private void refreshDataViewShow() {
        // Each call commits a new transaction that hides one child and shows the other. For
        // example, type 2 hides the bill child and shows the list.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (2 == type) {
            fragmentTransaction.hide(billFragment);
            fragmentTransaction.show(listFragment);
            fragmentTransaction.commit();
        }else {
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(billFragment);
            fragmentTransaction.commit();
        }
    }
}

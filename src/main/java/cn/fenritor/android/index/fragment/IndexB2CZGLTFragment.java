/*
 * Assembles a home screen from an ad banner, a product menu and four fixed recommendation cards,
 * then loads the banner images once from a remote ad request. initView loads the cached trip data
 * if it is absent, places the ad and menu fragments through the activity's fragment manager, and
 * adds one IndexZGLTRecommendFragment per card as a child of this fragment. onResume sends the ad
 * request on the first resume only and passes the result to the same AdvFragment instance that
 * initView placed.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexB2CZGLTFragment extends BaseFragment {
    @ViewInject(R.id.b2c_index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.b2c_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;
    /**
     * Created once per fragment instance and reused when the view is rebuilt; the isAdded checks
     * in initView keep it from being placed twice.
     */
    AdvFragment advFragment = new AdvFragment();
    private ArrayList<String> urllist;
    IndexZGLTProductMenuFragment productMenuFragment = new IndexZGLTProductMenuFragment();
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();
    String appTravelType;
    /**
     * Cleared on the first onResume, so the ad request is sent once per fragment instance.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_b2c_zglt_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Route screen data is loaded only when the shared TravelCache holds none yet.
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        urllist = new ArrayList<String>();

        appTravelType = VeApplication.getAppTravelType();

        // This transaction carries only the recommendation cards, which this fragment holds as its
        // children, and is committed at the end of initView. The ad and menu fragments use their
        // own transactions.
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        if (!advFragment.isAdded()) {
            // Leftover child views in the container are removed before the fragment is placed, so
            // only its view remains there.
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            // Committed through the activity's manager, not the child manager, so the activity
            // owns the ad fragment.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.b2c_index_activity_adv_lly, advFragment).commit();
        }
        if (!productMenuFragment.isAdded()) {
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.b2c_index_activity_product_menu_lly, productMenuFragment).commit();
        }
        // All four cards share the same list image and icon and differ only by name.
        ArrayList<IndexRecommend> indexRecommends = new ArrayList<>();
        IndexRecommend indexRecommend1 = new IndexRecommend();
        indexRecommend1.setName("特价机票");
        indexRecommend1.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend1.setImgRes(R.mipmap.icon_index_recommon_hotel);
        indexRecommends.add(indexRecommend1);
        IndexRecommend indexRecommend2 = new IndexRecommend();
        indexRecommend2.setName("特价酒店");
        indexRecommend2.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend2.setImgRes(R.mipmap.icon_index_recommon_hotel);
        indexRecommends.add(indexRecommend2);
        IndexRecommend indexRecommend3 = new IndexRecommend();
        indexRecommend3.setName("旅游特卖");
        indexRecommend3.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend3.setImgRes(R.mipmap.icon_index_recommon_hotel);
        indexRecommends.add(indexRecommend3);
        IndexRecommend indexRecommend4 = new IndexRecommend();
        indexRecommend4.setName("各省专区");
        indexRecommend4.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend4.setImgRes(R.mipmap.icon_index_recommon_hotel);
        indexRecommends.add(indexRecommend4);
        for (IndexRecommend indexRecommend : indexRecommends) {
            // Cards that this fragment already holds (its view rebuilt) stay, and none are added.
            if (indexRecommend != null && getChildFragmentManager().findFragmentById(R.id.b2c_index_activity_recommend_lly) == null) {
                // Each card is a new fragment whose arguments hold its entry under the key
                // "IndexRecommend", set before it is added.
                IndexZGLTRecommendFragment indexRecommendFragment = new IndexZGLTRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("IndexRecommend", indexRecommend);
                indexRecommendFragment.setArguments(bundle);
                beginTransaction.add(R.id.b2c_index_activity_recommend_lly, indexRecommendFragment);
            }
        }
        beginTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // The ad slot code is chosen by travel type; for any other type setGgwbh is not
            // called, and the request keeps whatever value it already held.
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                advitiseRequest.setGgwbh("ASMS-0000-C-AZ-1");
            } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
            }
            // Cfrq is set to the current time string from VeDate.getStringDateMinute, taken when
            // the request is built.
            advitiseRequest.setCfrq(VeDate.getStringDateMinute());
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {
                @Override
                public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                    // A null result falls back to a single local banner image, while any non-null
                    // list, even an empty one, goes through getAdvUrls to the image view.
                    if (ggjh != null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));
                    } else {
                        advFragment.initDefaultImgResView(R.mipmap.icon_index_zglt_adv);
                    }
                }
            });
        }
    }
}

/*
 * Builds a home screen whose sections depend on travel type and login state. initView loads the
 * cached trip data if it is absent and places the ad banner and IndexATSLProductMenuFragment in
 * one transaction. It then fills the banner with three fixed image addresses after a 300 ms delay
 * and calls refreshLoginState. That method is public so callers can run it again when login
 * changes; it switches between an apply-bill plus consumption-record layout and a recommendation
 * layout.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexBasicFragment extends BaseFragment {
    @ViewInject(R.id.index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.index_activity_b2g_apply_bill_lly)
    LinearLayout b2g_apply_bill_lly;
    @ViewInject(R.id.index_activity_consumption_bill_lly)
    LinearLayout consumption_bill_lly;
    @ViewInject(R.id.index_activity_product_menu_lly)
    LinearLayout product_menu_lly;
    @ViewInject(R.id.index_activity_recommend_lly)
    LinearLayout recommend_lly;

    /**
     * Child fragments are created with this fragment and reused; refreshLoginState places each one
     * only while it is not already added.
     */
    AdvFragment advFragment = new AdvFragment();
    B2GApplyBillFragment b2GApplyBillFragment = new B2GApplyBillFragment();
    IndexATSLProductMenuFragment productMenuFragment = new IndexATSLProductMenuFragment();
    IndexRecordFragment recordFragment = new IndexRecordFragment();
    IndexZGLTRecommendFragment recommendFragment = new IndexZGLTRecommendFragment();

    private ArrayList<String> urllist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_basic_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        // Both replaces go into one transaction on the activity's manager, so they are committed
        // together.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.index_activity_adv_lly, advFragment)
                .replace(R.id.index_activity_product_menu_lly, productMenuFragment)
                .commit();
        // commit() is asynchronous, so the banner images are passed to advFragment 300 ms later on
        // the thread that created this Handler, rather than right after the commit.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This local list is separate from the urllist field, which is never assigned
                // here.
                ArrayList<String> urllist = new ArrayList<String>();
                urllist.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
                urllist.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
                urllist.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
                advFragment.initImgView(1, urllist);
            }
        }, 300);
        refreshLoginState();
    }

    public void refreshLoginState() {
        // Only a B2G travel type with a logged-in member gets the bill sections; every other case
        // takes the recommendation layout.
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin()) {
            SetViewUtils.setVisible(b2g_apply_bill_lly, true);
            if (!b2GApplyBillFragment.isAdded()) {
                if (b2g_apply_bill_lly.getChildCount() > 0) {
                    b2g_apply_bill_lly.removeAllViews();
                }
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.index_activity_b2g_apply_bill_lly, b2GApplyBillFragment).commit();
            }
            // Only visibility changes here, and a recommendFragment placed on an earlier call
            // stays attached inside the hidden container.
            SetViewUtils.setVisible(recommend_lly, false);
            SetViewUtils.setVisible(consumption_bill_lly, true);
            if (!recordFragment.isAdded()) {
                // Base data is requested before the record fragment is placed, and only on the
                // call that places it.
                TaveAndapprovalBaseDataLogic.getBaseData(getActivity());
                if (consumption_bill_lly.getChildCount() > 0) {
                    consumption_bill_lly.removeAllViews();
                }
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.index_activity_consumption_bill_lly, recordFragment).commit();
            }
        } else {
            SetViewUtils.setVisible(b2g_apply_bill_lly, false);
            SetViewUtils.setVisible(recommend_lly, true);
            SetViewUtils.setVisible(consumption_bill_lly, false);
            // Same pattern as the bill sections: check isAdded, clear leftover views, then
            // replace.
            if (!recommendFragment.isAdded()) {
                if (recommend_lly.getChildCount() > 0) {
                    recommend_lly.removeAllViews();
                }
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.index_activity_recommend_lly, recommendFragment).commit();
            }
        }
    }

}

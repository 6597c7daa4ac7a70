/*
 * Shows travel reimbursement expenses in three nested list fragments for traffic, lodging and
 * other. Each sits in its own layout, which is hidden when its list is null or empty, and one
 * total is shown below. refreshData gives all three the same scene, fills them, sets their
 * visibility and resets the total to the sum of the three groups. refreshPrice subtracts deleted
 * amounts from that total. The nested fragments are looked up in onCreateView, so refreshData
 * needs the view to exist first.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.atsl.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :差旅报销的费用:交通(1)、住宿(2)、其他(3)三组和合计,没有费用的组隐藏<br/>
 */
public class TravelAndApprovalReimburseTravelFragment extends BaseFragment {

	@ViewInject(R.id.reimburse_travel_traffic_layout)
	View											trafficLayout;
	@ViewInject(R.id.reimburse_travel_live_layout)
	View											liveLayout;
	@ViewInject(R.id.reimburse_travel_other_layout)
	View											otherLayout;
	@ViewInject(R.id.reimburse_travel_price_tv)
	TextView										price_tv;
	public TravelAndApprovalReimburseListFragment	trafficFragment, liveFragment, otherFragment;
	private double									price;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_reimburse_travel_fragment, container, false);
		x.view().inject(this, view);
		trafficFragment = (TravelAndApprovalReimburseListFragment) getChildFragmentManager().findFragmentById(R.id.reimburse_travel_traffic_fragment);
		liveFragment = (TravelAndApprovalReimburseListFragment) getChildFragmentManager().findFragmentById(R.id.reimburse_travel_live_fragment);
		otherFragment = (TravelAndApprovalReimburseListFragment) getChildFragmentManager().findFragmentById(R.id.reimburse_travel_other_fragment);
		return view;
	}

	/**
	 * 显示三组费用并算合计
	 */
	public void refreshData(List<TravelAndApprovalReimburseDetailBodyinfos> jt, List<TravelAndApprovalReimburseDetailBodyinfos> zs, List<TravelAndApprovalReimburseDetailBodyinfos> qt, int scene) {
		// Scene must be set before refreshView, because each list fragment passes it to the
		// adapter it creates.
		trafficFragment.scene = liveFragment.scene = otherFragment.scene = scene;
		trafficFragment.refreshView(jt);
		liveFragment.refreshView(zs);
		otherFragment.refreshView(qt);
		setJtVisibleOrGone(1, jt != null && !jt.isEmpty());
		setJtVisibleOrGone(2, zs != null && !zs.isEmpty());
		setJtVisibleOrGone(3, qt != null && !qt.isEmpty());
		// For example, traffic 200, lodging 300 and an empty other group give 500; any earlier
		// deductions are discarded.
		price = TravelAndApprovalReimburseListFragment.sum(jt) + TravelAndApprovalReimburseListFragment.sum(zs) + TravelAndApprovalReimburseListFragment.sum(qt);
		refreshPrice(0);
	}

	/** 从合计中减去删除的金额 */
	public void refreshPrice(double delete) {
		// For example, 500 minus a deleted 200 leaves 300; only the number changes here, not the
		// lists.
		price -= delete;
		SetViewUtils.setView(price_tv, "合计：¥" + FormatUtils.formatPrice(price));
	}

	/** 显示或隐藏一组,1交通 2住宿 3其他 */
	public void setJtVisibleOrGone(int type, boolean visible) {
		// Any type other than 1 or 2 selects the other layout, so 0 or 4 behave like 3.
		SetViewUtils.setVisible(type == 1 ? trafficLayout : type == 2 ? liveLayout : otherLayout, visible);
	}
}

/*
 * Shows daily reimbursement expenses through one nested list fragment, with a total below it.
 * refreshData sets the nested list's scene, fills it, hides the layout when the list is null or
 * empty, and resets the total from the list. refreshPrice then lowers that total as rows are
 * deleted. The nested fragment is only looked up in onCreateView, so refreshData must not be
 * called before the view exists.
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
 * 描述 :日常报销的费用和合计,没有费用时隐藏<br/>
 */
public class TravelAndApprovalReimburseDailyFragment extends BaseFragment {

	@ViewInject(R.id.reimburse_daily_layout)
	View											dailyLayout;
	@ViewInject(R.id.reimburse_daily_price_tv)
	TextView										price_tv;
	public TravelAndApprovalReimburseListFragment	dailyFragment;
	private double									price;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_reimburse_daily_fragment, container, false);
		x.view().inject(this, view);
		dailyFragment = (TravelAndApprovalReimburseListFragment) getChildFragmentManager().findFragmentById(R.id.reimburse_daily_fragment);
		// Marks the nested list as daily, so its adapter gets false for the travel flag.
		dailyFragment.clOrrc = false;
		return view;
	}

	/**
	 * 显示费用并算合计
	 */
	public void refreshData(List<TravelAndApprovalReimburseDetailBodyinfos> qt, int scene) {
		dailyFragment.scene = scene;
		dailyFragment.refreshView(qt);
		setJtVisibleOrGone(qt != null && !qt.isEmpty());
		// The total is recomputed from the list, which drops any earlier deductions.
		price = TravelAndApprovalReimburseListFragment.sum(qt);
		refreshPrice(0);
	}

	/** 从合计中减去删除的金额 */
	public void refreshPrice(double delete) {
		// For example, a total of 300 with a deletion of 120 leaves 180; refreshData passes 0,
		// which only redraws the total.
		price -= delete;
		SetViewUtils.setView(price_tv, "合计：¥" + FormatUtils.formatPrice(price));
	}

	public void setJtVisibleOrGone(boolean visible) {
		SetViewUtils.setVisible(dailyLayout, visible);
	}
}

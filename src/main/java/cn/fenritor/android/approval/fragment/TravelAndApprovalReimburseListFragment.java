/*
 * Shows one group of expense lines in a list view and sums their amounts. Callers must set scene
 * and clOrrc before refreshView, because both are handed to the adapter when it is built; changing
 * them later does not affect the adapter already set. sum is static and is used by both the daily
 * and the travel fragments.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseTrafficAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.atsl.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :报销单的一组费用列表;scene为0时可修改、删除<br/>
 */
public class TravelAndApprovalReimburseListFragment extends BaseFragment {

	@ViewInject(R.id.travelandapproval_reimburse_listview)
	ListView		listView;
	/** 场景,0可编辑 */
	public int		scene;
	/** true差旅报销,false日常报销 */
	public boolean	clOrrc	= true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_reimburse_list_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	public void refreshView(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
		if (list == null || list.isEmpty()) {
			// Setting a null adapter clears the rows that an earlier refresh showed.
			listView.setAdapter(null);
		} else {
			listView.setAdapter(new TravelAndApprovalReimburseTrafficAdapter(getActivity(), list, scene, 0, 1, false, clOrrc));
		}
	}

	/** 一组费用的报销金额合计,空金额不计 */
	public static double sum(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
		double sum = 0;
		if (list != null) {
			for (TravelAndApprovalReimburseDetailBodyinfos info : list) {
				// Blank amounts are skipped, so "100", "" and "50.5" sum to 150.5. A non-numeric
				// amount throws NumberFormatException.
				if (StringUtils.isNotBlank(info.getBxje())) {
					sum += Double.parseDouble(info.getBxje());
				}
			}
		}
		return sum;
	}
}

/*
 * Shows one clickable text per tour date and tracks the chosen one by its index. onCreate reads
 * the team dates and the preselected index from the arguments, and onCreateView builds one view
 * per date. Each click stores the index, recolours all views and asks the host activity to
 * recompute the total. getTravelDate maps the index back to a TeamInfo and treats any out-of-range
 * index as no choice.
 */
package cn.fenritor.android.travel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;

import java.util.ArrayList;

/**
 * 描述 :填写旅游订单-选择出行日期(团期由参数TeamInfos传入,CHOOSE_POSITION为已选的团期,-1未选)<br/>
 */
public class TravelOrderEditChooseDateFragment extends BaseFragment {

	private ArrayList<TeamInfo>	teamInfos	= new ArrayList<TeamInfo>();
	/**
	 * -1 means nothing is chosen; a CHOOSE_POSITION past the end of the list is also treated as no
	 * choice by getTravelDate.
	 */
	private int					position	= -1;
	private LinearLayout		dateLayout;

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without the TeamInfos argument, position stays -1 even when CHOOSE_POSITION is given.
		if (bundle != null && bundle.getSerializable("TeamInfos") != null) {
			teamInfos = (ArrayList<TeamInfo>) bundle.getSerializable("TeamInfos");
			position = bundle.getInt("CHOOSE_POSITION", -1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dateLayout = new LinearLayout(getActivity());
		for (int i = 0; i < teamInfos.size(); i++) {
			final int index = i;
			TeamInfo info = teamInfos.get(i);
			TextView dateView = new TextView(getActivity());
			dateView.setText(info.getCfrq() + "\n¥" + info.getCrjg() + "\n余" + info.getKdsl());
			dateView.setPadding(20, 10, 20, 10);
			dateView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click handler casts the host to TravelOrderEditActivity, so any other
					// host would throw ClassCastException on a click.
					position = index;
					refreshDateView();
					((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
				}
			});
			dateLayout.addView(dateView);
		}
		// Applies the initial highlight, so a preselected date shows as chosen before any click.
		refreshDateView();
		return dateLayout;
	}

	/** 已选团期蓝底白字 */
	private void refreshDateView() {
		for (int i = 0; i < dateLayout.getChildCount(); i++) {
			TextView dateView = (TextView) dateLayout.getChildAt(i);
			dateView.setBackgroundColor(i == position ? Color.parseColor("#1E88E5") : Color.TRANSPARENT);
			dateView.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
		}
	}

	/** 已选的团期,未选为null */
	public TeamInfo getTravelDate() {
		return position < 0 || position >= teamInfos.size() ? null : teamInfos.get(position);
	}

	/**
	 * 是否已选出行日期
	 * 
	 * @param toast
	 *            未选时是否提示
	 */
	public boolean checkTravelDate(boolean toast) {
		if (getTravelDate() == null) {
			if (toast) {
				ToastUtils.Toast_default(getActivity(), "请选择出行日期");
			}
			return false;
		}
		return true;
	}
}

/*
 * Builds one checkbox per person in the CommonOrderDetailInfo argument. Boxes and data are kept in
 * the same order, so an index in one list matches the other. After each change, the count of
 * ticked boxes goes to the host CommonRefundReasonActivity to refresh the refund amount. For TYPE
 * 2, a tick that would go past TotalCount is undone with a toast. getAllChooseData reads the ticks
 * back as the chosen people.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :申请退款页面选择退票人(TYPE 2,最多TotalCount张)或退款人(TYPE 3);RealName为"0"时默认选中第一人<br/>
 * 每次选择变化都更新页面的退款金额
 */
public class CommonRefundReasonSelectPeopleFragment extends BaseFragment {

	@ViewInject(R.id.common_refund_reason_select_people_fragment_title)
	TextView					title_tv;
	@ViewInject(R.id.common_refund_reason_select_people_fragment_list)
	LinearLayout				list_layout;
	int							type;
	int							totalCount;
	List<CommonOrderDetailInfo>	data;
	List<CheckBox>				boxes	= new ArrayList<CheckBox>();

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_refund_reason_select_people_fragment, container, false);
		x.view().inject(this, view);
		type = getArguments().getInt("TYPE", 1);
		// If TotalCount is absent it is 0, so in TYPE 2 every tick is undone.
		totalCount = getArguments().getInt("TotalCount", 0);
		data = (List<CommonOrderDetailInfo>) getArguments().getSerializable("CommonOrderDetailInfo");
		if (data == null) {
			data = new ArrayList<CommonOrderDetailInfo>();
		}
		SetViewUtils.setView(title_tv, 2 == type ? "选择退票人" : "选择退款人");
		// The list field outlives a rebuilt view, so old boxes are dropped before the new ones are
		// added.
		boxes.clear();
		for (CommonOrderDetailInfo info : data) {
			CheckBox box = new CheckBox(getActivity());
			box.setText(info.getName() + "  " + (info.getZjhm() == null ? "" : info.getZjhm()));
			list_layout.addView(box);
			boxes.add(box);
		}
		if ("0".equals(getArguments().getString("RealName")) && !boxes.isEmpty()) {
			boxes.get(0).setChecked(true);
		}
		// Listeners are attached after the default tick, so that first tick does not trigger a
		// price refresh. The host must be a CommonRefundReasonActivity, or the cast below fails.
		for (CheckBox box : boxes) {
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The count already includes this tick. With TotalCount 2, a third tick makes
					// 3 > 2 and is reverted.
					if (isChecked && 2 == type && getRetireNum() > totalCount) {
						// Unchecking re-enters this listener with isChecked false, which refreshes
						// the price with the restored count.
						buttonView.setChecked(false);
						ToastUtils.Toast_default(getActivity(), "最多可退" + totalCount + "张");
						return;
					}
					((CommonRefundReasonActivity) getActivity()).refreshRefundPrice(getRetireNum());
				}
			});
		}
		return view;
	}

	/** 选中的人数 */
	public int getRetireNum() {
		int number = 0;
		for (CheckBox box : boxes) {
			if (box.isChecked()) {
				number++;
			}
		}
		return number;
	}

	/** 选中的人,一个也没选为null */
	public List<CommonOrderDetailInfo> getAllChooseData() {
		List<CommonOrderDetailInfo> choose = new ArrayList<CommonOrderDetailInfo>();
		// Index i of boxes matches index i of data, because both were filled in the same loop.
		for (int i = 0; i < boxes.size(); i++) {
			if (boxes.get(i).isChecked()) {
				choose.add(data.get(i));
			}
		}
		return choose.isEmpty() ? null : choose;
	}
}

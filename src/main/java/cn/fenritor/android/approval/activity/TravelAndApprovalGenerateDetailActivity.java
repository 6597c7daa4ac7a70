/*
 * Shows one expense's trip info, date and amount, picking the entry from the "selectlist" extra by
 * the 1-based "position" extra, which defaults to 1.
 */
package cn.fenritor.android.approval.activity;

import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :一条费用的明细;selectlist为费用列表,position为从1起的序号<br/>
 */
@ContentView(R.layout.travelandapproval_generatedetail_layout)
public class TravelAndApprovalGenerateDetailActivity extends BaseActivity {

	@ViewInject(R.id.generatedetail_topview)
	TopView		topView;
	@ViewInject(R.id.generatedetail_xcxx_tv)
	TextView	xcxx_tv;
	@ViewInject(R.id.generatedetail_fyfsrq_tv)
	TextView	fyfsrq_tv;
	@ViewInject(R.id.generatedetail_bxje_tv)
	TextView	bxje_tv;

	@SuppressWarnings("unchecked")
	@Override
	public void initWidget() {
		topView.setTitle("费用明细");
		// The unchecked cast relies on the extra having been put as a serializable list of these
		// entries.
		List<TravelAndApprovalReimburseDetailBodyinfos> selectlist = (List<TravelAndApprovalReimburseDetailBodyinfos>) getIntent().getSerializableExtra("selectlist");
		// Position is 1-based: position 1 reads index 0 and position 3 reads index 2. A missing
		// list throws NullPointerException, and a position of 0 or past the size throws
		// IndexOutOfBoundsException.
		TravelAndApprovalReimburseDetailBodyinfos info = selectlist.get(getIntent().getIntExtra("position", 1) - 1);
		SetViewUtils.setView(xcxx_tv, info.getXcxx());
		SetViewUtils.setView(fyfsrq_tv, info.getFyfsrq());
		SetViewUtils.setView(bxje_tv, info.getBxje());
	}
}

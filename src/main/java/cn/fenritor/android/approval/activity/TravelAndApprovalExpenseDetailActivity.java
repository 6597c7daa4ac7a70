/*
 * Shows a reimbursement's expenses read-only in the same layout as the edit screen. The daily
 * fragment is hidden, and the travel fragment is filled from the cached travel detail body's three
 * groups.
 */
package cn.fenritor.android.approval.activity;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBody;
import cn.fenritor.android.approval.fragment.TravelAndApprovalReimburseTravelFragment;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :报销单详情,只读显示ApprovalCache.bodyinfos的费用<br/>
 */
@ContentView(R.layout.travelandapproval_addexpense_layout)
public class TravelAndApprovalExpenseDetailActivity extends BaseActivity {

	@ViewInject(R.id.addexpense_topview)
	TopView	topView;

	@Override
	public void initWidget() {
		topView.setTitle("报销单详情");
		SetViewUtils.setVisible(findViewById(R.id.addexpense_daily_fragment), false);
		TravelAndApprovalReimburseDetailBody body = ApprovalCache.getInstance().bodyinfos;
		// With no cached body the travel fragment is left unfilled. Scene 1, rather than the edit
		// screen's 0, keeps the rows out of the editable scene.
		if (body != null) {
			((TravelAndApprovalReimburseTravelFragment) getSupportFragmentManager().findFragmentById(R.id.addexpense_travel_fragment)).refreshData(body.getJtjh(), body.getZsjh(), body.getQtjh(), 1);
		}
	}
}

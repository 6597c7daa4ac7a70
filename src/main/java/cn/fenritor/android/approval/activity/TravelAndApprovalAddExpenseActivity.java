/*
 * Shows a reimbursement's expense lines so they can be changed or deleted. The "clOrRc" extra,
 * which defaults to true, picks travel or daily mode, and only the matching fragment is made
 * visible and filled. Before a fragment is filled, the cache's selectList is rebuilt from the
 * matching detail body, flattened in traffic, lodging, other order. Travel mode passes the cache's
 * three group lists, while daily mode passes only the other list.
 */
package cn.fenritor.android.approval.activity;

import cn.fenritor.android.approval.fragment.TravelAndApprovalReimburseDailyFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalReimburseTravelFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :报销单的费用明细(可修改、删除),clOrRc为true差旅报销,false日常报销;费用取自ApprovalCache<br/>
 */
@ContentView(R.layout.travelandapproval_addexpense_layout)
public class TravelAndApprovalAddExpenseActivity extends BaseActivity {

	@ViewInject(R.id.addexpense_topview)
	TopView											topView;
	/** true差旅报销,false日常报销 */
	public boolean									clOrRc;
	public TravelAndApprovalReimburseTravelFragment	travelFragment;
	public TravelAndApprovalReimburseDailyFragment	dailyFragment;

	@Override
	public void initWidget() {
		clOrRc = getIntent().getBooleanExtra("clOrRc", true);
		topView.setTitle(clOrRc ? "差旅报销" : "日常报销");
		// Both fragments are looked up from the layout, but only the one matching the mode is
		// shown and filled.
		travelFragment = (TravelAndApprovalReimburseTravelFragment) getSupportFragmentManager().findFragmentById(R.id.addexpense_travel_fragment);
		dailyFragment = (TravelAndApprovalReimburseDailyFragment) getSupportFragmentManager().findFragmentById(R.id.addexpense_daily_fragment);
		SetViewUtils.setVisible(findViewById(R.id.addexpense_travel_fragment), clOrRc);
		SetViewUtils.setVisible(findViewById(R.id.addexpense_daily_fragment), !clOrRc);
		ApprovalCache cache = ApprovalCache.getInstance();
		// selectList is replaced rather than appended to; a null body yields an empty list.
		cache.selectList = TaveAndapprovalBaseDataLogic.bodyChangetoList(clOrRc ? cache.bodyinfos : cache.dailyBodyinfos);
		if (clOrRc) {
			// Scene 0 is the editable scene of the list fragments.
			travelFragment.refreshData(cache.jtBodyinfos, cache.zsBodyinfos, cache.qtBodyinfos, 0);
		} else {
			dailyFragment.refreshData(cache.qtBodyinfos, 0);
		}
	}
}

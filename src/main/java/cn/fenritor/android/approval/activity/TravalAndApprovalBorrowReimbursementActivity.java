/*
 * Shows a plain screen whose only set-up is the title on the top bar; it uses the same plain
 * layout as several other approval screens.
 */
package cn.fenritor.android.approval.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :借支和报销汇总<br/>
 */
@ContentView(R.layout.travelandapproval_plain_layout)
public class TravalAndApprovalBorrowReimbursementActivity extends BaseActivity {

	/**
	 * Filled by xUtils view injection from the annotated id, and null until that injection has
	 * run.
	 */
	@ViewInject(R.id.travelandapproval_plain_topview)
	TopView	topView;

	@Override
	public void initWidget() {
		topView.setTitle("借支还款明细");
	}
}

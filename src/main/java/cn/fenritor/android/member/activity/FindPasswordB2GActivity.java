/*
 * A password-recovery screen for enterprise users. It inflates member_topview_activity and only
 * sets the injected TopView's title in initWidget.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :企业用户找回密码<br/>
 */
@ContentView(R.layout.member_topview_activity)
public class FindPasswordB2GActivity extends BaseActivity {

	/**
	 * Filled by xutils view injection from the view with id member_topview.
	 */
	@ViewInject(R.id.member_topview)
	private TopView	topView;

	@Override
	public void initWidget() {
		topView.setTitle("找回密码");
	}
}

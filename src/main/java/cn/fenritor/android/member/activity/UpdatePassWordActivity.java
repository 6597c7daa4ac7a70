/*
 * One screen serving both member registration and password recovery. It picks the TopView title
 * from the MODEL intent extra and inflates member_topview_activity.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :找回密码(MODEL 2)或会员注册(MODEL 1)<br/>
 */
@ContentView(R.layout.member_topview_activity)
public class UpdatePassWordActivity extends BaseActivity {

	@ViewInject(R.id.member_topview)
	private TopView	topView;

	@Override
	public void initWidget() {
		// A MODEL of 1 gives the registration title. Any other value, or a missing extra, which
		// defaults to 2, gives the password-recovery title.
		topView.setTitle(getIntent().getIntExtra("MODEL", 2) == 1 ? "会员注册" : "找回密码");
	}
}

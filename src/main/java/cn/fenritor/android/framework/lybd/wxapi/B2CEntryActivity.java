/*
 * Personal member login screen: sets the title and places a password-login fragment, told APPTYPE
 * B2C through its arguments, into member_content.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.os.Bundle;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.LoginPswFragment;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :个人会员(B2C)登录页,显示密码登录;B2G_JUMP/B2C_JUMP为登录后打开的页面,由登录fragment从本页的Intent读取<br/>
 */
@ContentView(R.layout.member_topview_activity)
public class B2CEntryActivity extends BaseActivity {

	@ViewInject(R.id.member_topview)
	private TopView		topView;
	/** 打开时已有会员登录,登录新账号前要确认 */
	public boolean		iscratenewaccount	= CacheLoginMemberInfo.isLogin();

	@Override
	public void initWidget() {
		topView.setTitle("个人会员登录");
		LoginPswFragment fragment = new LoginPswFragment();
		Bundle bundle = new Bundle();
		bundle.putString("APPTYPE", "B2C");
		fragment.setArguments(bundle);
		// replace rather than add keeps a single fragment in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.member_content, fragment).commit();
	}
}

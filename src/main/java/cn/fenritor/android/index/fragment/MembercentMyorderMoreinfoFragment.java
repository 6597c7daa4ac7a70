/*
 * Holds the contact fields for subscription pushes, a phone number and an email, each in its own
 * row. Fields are bound by xUtils injection right after inflation. The host shows or hides each
 * row through setVisibleorGone and reads the input straight from the two public edit boxes.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :我的订阅,推送联系方式(手机号、邮箱)<br/>
 */
public class MembercentMyorderMoreinfoFragment extends BaseFragment {

	@ViewInject(R.id.membercent_myorder_moreinfo_phone_layout)
	LinearLayout			phone_layout;
	@ViewInject(R.id.membercent_myorder_moreinfo_email_layout)
	LinearLayout			email_layout;
	@ViewInject(R.id.membercent_myorder_moreinfo_phone_et)
	public ClearEditText	mobilphone_edit;
	@ViewInject(R.id.membercent_myorder_moreinfo_email_et)
	public ClearEditText	email_edit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.membercent_myorder_moreinfo_fragment, container, false);
		// Injection fills every field here, so setVisibleorGone and the edit boxes are usable only
		// after onCreateView has run.
		x.view().inject(this, view);
		return view;
	}

	/**
	 * 显示或隐藏一栏:1手机号,2邮箱
	 */
	public void setVisibleorGone(int section, boolean visible) {
		// Any section other than 1, not only 2, toggles the email row.
		SetViewUtils.setVisible(section == 1 ? phone_layout : email_layout, visible);
	}
}

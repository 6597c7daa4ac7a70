/*
 * A platform ProgressDialog preset with a connecting message; disDialog only forwards to dismiss.
 */
package com.symetor.ccbnetpay.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 功能：建行支付的进度框
 */
public class CCBProgressDialog extends ProgressDialog {

	public CCBProgressDialog(Context context) {
		super(context);
		setMessage("正在连接建行...");
	}

	/**
	 * 关闭进度框;可在子线程调用,dismiss 会转到创建它的线程执行
	 */
	public void disDialog() {
		dismiss();
	}
}

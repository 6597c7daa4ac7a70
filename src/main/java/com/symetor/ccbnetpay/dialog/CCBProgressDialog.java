package com.symetor.ccbnetpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 功能：建行支付的进度框
 */
public class CCBProgressDialog extends Dialog {

	public CCBProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("正在连接建行...");
		layout.addView(text);
		setContentView(layout);
	}

	/**
	 * 关闭进度框;可在子线程调用,dismiss 会转到创建它的线程执行
	 */
	public void disDialog() {
		dismiss();
	}
}

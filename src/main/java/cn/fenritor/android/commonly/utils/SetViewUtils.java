/*
 * Small view helpers: null text shows as empty, and hiding uses GONE so the view also gives up its
 * layout space.
 */
package cn.fenritor.android.commonly.utils;

import android.view.View;
import android.widget.TextView;

/**
 * 描述 :控件赋值和显示<br/>
 */
public class SetViewUtils {

	/** 文字为null时显示空 */
	public static void setView(TextView view, String text) {
		view.setText(text == null ? "" : text);
	}

	/** true显示,false隐藏(GONE) */
	public static void setVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}

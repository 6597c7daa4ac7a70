/*
 * Wraps a Toast from the etoast2 library created through makeText; the wrapper adds no methods of
 * its own.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;

import com.mic.etoast2.Toast;

/**
 * 描述 :可复用的Toast<br/>
 */
public class XToast {

	private final Toast	toast;

	private XToast(Toast toast) {
		this.toast = toast;
	}

	public static XToast makeText(Context context, String text, int duration) {
		return new XToast(Toast.makeText(context, text, duration));
	}
}

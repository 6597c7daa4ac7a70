/*
 * Static helpers that show short or long toasts through the com.mic.etoast2 Toast class. They take
 * either a caller's context or, if none is given, the application context. Each call builds a
 * fresh toast; ToastNoRepeat simply delegates to the short default.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.fenritor.android.index.VeApplication;

import com.mic.etoast2.Toast;

/**
 * 描述 :自定义Toast<br/>
 */
public class ToastUtils {

private static XToast	mToast	= null;

/**
 * Lazily creates one XToast on the application context and caches it in the public toast field for
 * later calls.
 */
@SuppressLint("ShowToast")
private static XToast getInstence(String text, int duration) {
	if (toast == null) {
		toast = XToast.makeText(VeApplication.getAppContext(), text, duration);
	}
	return toast;
}

/**
 * 显示短时Toast<br/>
 * 
 * @param context
 *            运用Toast的活动
 * @param text
 *            要显示的文本
 */
public static void ToastNoRepeat(Context context, String text) {

	Toast_default(context, text);
}

/**
 * 显示短时Toast<br/>
 * @param context
 * 
 * @param text
 *            要显示的文本
 */
public static void Toast_default(Context context, String text) {
	Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
}

public static void Toast_default(String text) {
	// Uses the application context so it can be called without an activity at hand.
	Toast.makeText(VeApplication.getAppContext(), text, android.widget.Toast.LENGTH_SHORT).show();
}

public static void Toast_default(Context context, int resid) {
	// Resolves the string resource through the given context, then shows it as a short toast.
	String text = context.getResources().getText(resid).toString();
	Toast_default(context, text);
}

public static XToast toast;

public static void Toast_Long_default(Context context, String text) {
	Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show();
}

public static void Toast_image(String text, int drawable) {
}
}

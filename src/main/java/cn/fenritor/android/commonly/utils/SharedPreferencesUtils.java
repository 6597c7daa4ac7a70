/*
 * Reads and writes string and boolean settings in one private preferences file named atsl, opened
 * through the application context on each call, so VeApplication.onCreate must have run first.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fenritor.android.index.VeApplication;

/**
 * 描述 :本地保存的配置(应用上下文)<br/>
 */
public class SharedPreferencesUtils {

	private static SharedPreferences getPreferences() {
		return VeApplication.getAppContext().getSharedPreferences("atsl", Context.MODE_PRIVATE);
	}

	/** 未保存时为null */
	public static String get(String key) {
		return getPreferences().getString(key, null);
	}

	/** 未保存时为false */
	public static boolean getBoolean(String key) {
		return getPreferences().getBoolean(key, false);
	}

	public static void put(String key, String value) {
		// apply writes to disk in the background, but the in-memory value is updated at once, so a
		// read right after sees it.
		getPreferences().edit().putString(key, value).apply();
	}

	public static void put(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}
}

/*
 * Parses service JSON into a given class with one shared Gson instance, matching fields by name.
 */
package cn.fenritor.android.commonly.utils;

import com.google.gson.Gson;

/**
 * 描述 :解析服务返回的json<br/>
 */
public class PraseUtils {

	private static final Gson	GSON	= new Gson();

	public static <T> T parseJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}

/*
 * Two helpers for the bank payment flow. One pulls a parameter value out of an ampersand-joined
 * string; the other fetches a URL with GET and returns the body decoded as UTF-8.
 */
package com.symetor.ccbnetpay.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能：商户加密串取值与建行的GET请求
 */
public class NetUtil {

	/**
	 * 取加密串中某个参数的值(key含"=",如"MERCHANTID="),到下一个&为止,不解码;没有时返回""
	 */
	public static String getKeyWords(String src, String key) {
		// The leading & lets the first parameter match like the others. For src "A=1&B=2" and key
		// "B=", the search finds "&B=", start moves past it, and the result is "2".
		String text = "&" + src;
		int start = text.indexOf("&" + key);
		if (start < 0) {
			return "";
		}
		start += key.length() + 1;
		int end = text.indexOf('&', start);
		return end < 0 ? text.substring(start) : text.substring(start, end);
	}

	/**
	 * 按原样GET请求url,返回响应内容;失败时抛出带信息的异常。会阻塞,须在子线程调用
	 */
	public static String sendGet(String url) throws IOException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			// Any status other than 200 becomes an IOException, which the catch below wraps again
			// with its prefix and the original as cause.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			throw new IOException("建行请求失败:" + e.getMessage(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

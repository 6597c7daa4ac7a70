/*
 * Reads this app's version name from the PackageManager through the application context kept by
 * VeApplication; AppInfo is a read-only holder whose versionName stays null if the lookup throws.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.fenritor.android.index.VeApplication;

/**
 * 描述 :应用信息<br/>
 */
public class AppInfoUtils {

	/**
	 * 从包管理器读取本应用的信息
	 */
	public static AppInfo getAppInfo() {
		Context context = VeApplication.getAppContext();
		AppInfo info = new AppInfo();
		try {
			// Flags 0 suffices because only versionName is read.
			info.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// 本应用总能找到
		}
		return info;
	}

	/**
	 * 描述 :应用信息<br/>
	 */
	public static class AppInfo {

		private String	versionName;	// 版本名

		public String getVersionName() {
			return versionName;
		}
	}
}

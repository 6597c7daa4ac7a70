/*
 * Application class holding process-wide state in statics: the application context set in onCreate
 * and read by the utilities, the last known coordinates, and a list of open activities that
 * screens add and remove. The travel type is read from preferences on each call.
 */
package cn.fenritor.android.index;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :应用入口,保存全局上下文、出行类型、定位和打开的页面<br/>
 */
public class VeApplication extends Application {

	private static Context			appContext;
	/** 当前纬度 */
	public static double			mlatitude;
	/** 当前经度 */
	public static double			mlontitude;
	/** 打开的页面 */
	private static List<Activity>	activities	= new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the preferences write below, since SharedPreferencesUtils gets its context
		// from getAppContext.
		appContext = getApplicationContext();
		// 微信注册广播从这里读取应用id
		SharedPreferencesUtils.put("WX_APP_ID", getString(R.string.wx_app_id));
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 出行类型 B2C/B2G,登录时写入,未登录为B2C
	 */
	public static String getAppTravelType() {
		String type = SharedPreferencesUtils.get("APPTRAVELTYPE");
		return type == null ? "B2C" : type;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭该类名的页面
	 */
	public static void removeActivityByName(String simpleName) {
		// Iterates a copy so removing from activities inside the loop does not throw
		// ConcurrentModificationException; every open instance with that simple name is finished.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().getSimpleName().equals(simpleName)) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}
}

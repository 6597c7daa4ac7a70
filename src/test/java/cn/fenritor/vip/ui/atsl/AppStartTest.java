/*
 * Checks the app's start-up wiring under Robolectric. IndexActivity resolves as the launcher, the
 * application is a VeApplication that defaults to the B2C type, and the index content is visible
 * after setup. Start-up also stores the app id from the string resources. A receiver is registered
 * for the refresh broadcast, and delivering that broadcast logs the stored id.
 */
package cn.fenritor.vip.ui.atsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherIsIndexActivityAndTheAppStartsAsB2C() {
		// The launcher query is limited to this app's package, so the first match is one of its
		// own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
		assertEquals(IndexActivity.class.getName(), launchers.get(0).activityInfo.name);
		assertTrue(app instanceof VeApplication);
		// With nothing stored, the travel type is B2C.
		assertEquals("B2C", VeApplication.getAppTravelType());
		assertTrue(Robolectric.buildActivity(IndexActivity.class, main).setup().get().findViewById(R.id.index_activity_content).isShown());
	}

	@Test
	public void wechatBroadcastRegistersTheStoredAppId() {
		// The application stores the id while it starts, before any test code runs.
		assertEquals(app.getString(R.string.wx_app_id), SharedPreferencesUtils.get("WX_APP_ID"));
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		assertTrue(shadowOf(app).hasReceiverForIntent(refresh));
		// without WeChat on the device the SDK refuses to register, after creating the API for the stored id
		app.sendBroadcast(refresh);
		// sendBroadcast only queues the delivery, so the main looper must be idled for the
		// receiver to run.
		shadowOf(Looper.getMainLooper()).idle();
		String appId = "appId = " + app.getString(R.string.wx_app_id);
		// The receiver's work shows only in the log, as "appId = " followed by the stored id.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(appId)));
	}
}

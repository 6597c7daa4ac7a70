/*
 * Tests the password login form inside B2CEntryActivity and B2GEntryActivity against the local
 * platform server, which is started once for the class. Each test begins logged out, with the
 * cached member and B2G card cleared. It then types into the fields, submits, and waits for a
 * started activity or a toast. A successful login stores the member in CacheLoginMemberInfo, sets
 * the app's travel type and starts IndexActivity, or the screen named in "B2C_JUMP". B2G members
 * with several travel cards must also type one card number.
 */
package cn.fenritor.android.member.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.EstablishmentRegistrationActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPswFragmentTest {

	@BeforeClass
	public static void startServer() throws Exception {
		PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	@Before
	public void loggedOut() {
		CacheLoginMemberInfo.setVipMember(null);
		// The card is static too. Without clearing it, the B2G test could see a card from an
		// earlier login.
		CacheB2GData.loginMemberCard = null;
	}

	private static Activity start(Class<? extends Activity> host) {
		return Robolectric.buildActivity(host, new Intent()).setup().get();
	}

	/**
	 * Submit is only checked after typing, because setText runs the fields' text watchers, which
	 * enable or disable login_submit.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Idles the main looper until probe answers, 10 s at most. */
	private static <T> T await(Supplier<T> probe) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		T value;
		while ((value = probe.get()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return value;
	}

	private static void clickDialog(String text) {
		ArrayList<View> found = new ArrayList<>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Substring matching could also hit longer labels, so only an exact text match is clicked.
		// get() throws if the dialog has no such view.
		found.stream().filter(v -> text.equals(((TextView) v).getText().toString())).findFirst().get().performClick();
	}

	private static String next(Activity a) throws InterruptedException {
		return await(() -> shadowOf(a).getNextStartedActivity()).getComponent().getClassName();
	}

	@Test
	public void b2cLoginOpensIndexIsRememberedAndAsksBeforeReplacingTheMember() throws Exception {
		Activity a = start(B2CEntryActivity.class);
		// Submit stays disabled until both the user name and the password are filled in.
		assertFalse(a.findViewById(R.id.login_submit).isEnabled());
		type(a, R.id.ed_username, "13800138000");
		type(a, R.id.ed_password, "abc123");
		assertTrue(a.findViewById(R.id.login_submit).isEnabled());
		click(a, R.id.login_submit);
		assertEquals(IndexActivity.class.getName(), next(a));
		assertTrue(a.isFinishing());
		assertEquals("李明", CacheLoginMemberInfo.getVipMember().getXm());
		assertEquals("B2C", VeApplication.getAppTravelType());

		// A member is still logged in from the first login. The B2C_JUMP extra names the screen to
		// open after login instead of IndexActivity.
		Activity b = Robolectric.buildActivity(B2CEntryActivity.class, new Intent().putExtra("B2C_JUMP", UpdatePassWordActivity.class)).setup().get();
		assertEquals("13800138000", ((EditText) b.findViewById(R.id.ed_username)).getText().toString());
		// the password is not kept on the device
		assertEquals("", ((EditText) b.findViewById(R.id.ed_password)).getText().toString());
		// Only the user name is remembered. Nothing is stored under "LOGINPASSWORD_B2C".
		assertNull(SharedPreferencesUtils.get("LOGINPASSWORD_B2C"));
		type(b, R.id.ed_password, "abc123");
		assertTrue(b.findViewById(R.id.login_submit).isEnabled());
		click(b, R.id.login_submit);
		// Because a member is already logged in, submitting first shows a dialog and starts
		// nothing. Only after confirming does it open the jump target with JUMP_TYPE 1.
		assertNull(shadowOf(b).getNextStartedActivity());
		clickDialog("确认");
		Intent jump = await(() -> shadowOf(b).getNextStartedActivity());
		assertEquals(UpdatePassWordActivity.class.getName(), jump.getComponent().getClassName());
		assertEquals(1, jump.getIntExtra("JUMP_TYPE", 0));
		assertEquals("HY0001", CacheLoginMemberInfo.getVipMember().getHyid());
	}

	@Test
	public void wrongPasswordToastsThePlatformsMessage() throws Exception {
		Activity a = start(B2CEntryActivity.class);
		type(a, R.id.ed_username, "13800138000");
		type(a, R.id.ed_password, "abc124");
		click(a, R.id.login_submit);
		// The toast shows the message from the platform's answer, and the form stays open.
		assertEquals("用户名或密码错误", await(ShadowToast::getTextOfLatestToast));
		assertFalse(CacheLoginMemberInfo.isLogin());
		assertFalse(a.isFinishing());
	}

	@Test
	public void blankPasswordIsRefusedAndTheEyeBoxUnmasksIt() {
		Activity a = start(B2CEntryActivity.class);
		EditText password = a.findViewById(R.id.ed_password);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(a, R.id.ed_password_model_box_layout);
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(a, R.id.login_submit);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_username, "13800138000");
		// A whitespace-only password enables the button, because it has length. Submitting still
		// refuses it, so the check ignores surrounding blanks.
		type(a, R.id.ed_password, "   ");
		assertTrue(a.findViewById(R.id.login_submit).isEnabled());
		click(a, R.id.login_submit);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void b2gMemberWithTwoCardsTypesTheRightCard() throws Exception {
		// Opened first so the test can check that a B2G login finishes an open B2C entry too.
		Activity b2c = start(B2CEntryActivity.class);
		Activity a = start(B2GEntryActivity.class);
		type(a, R.id.ed_username, "zhaolei");
		type(a, R.id.ed_password, "zl2024");
		click(a, R.id.login_submit);
		// This member has two cards, so the answer reveals the card-number row and its prompt
		// instead of logging in.
		await(() -> a.findViewById(R.id.login_cardno_layout).isShown() ? a : null);
		assertTrue(a.findViewById(R.id.login_cardno_promot_layout).isShown());
		click(a, R.id.login_submit);
		assertEquals("请输入差旅卡号", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_password, "zl2024");
		// With the card row shown, submit also needs a card number. A password alone leaves it
		// disabled.
		assertFalse(a.findViewById(R.id.login_submit).isEnabled());
		type(a, R.id.ed_cardno, "ATSL2003");
		click(a, R.id.login_submit);
		// The toast is read without waiting, so an unknown card number is rejected against the
		// cards already received, with no new request.
		assertEquals("差旅卡号输入有误", ShadowToast.getTextOfLatestToast());
		// Lower-case input is accepted and the card is stored as "ATSL2002".
		type(a, R.id.ed_cardno, "atsl2002");
		click(a, R.id.login_submit);
		assertEquals(IndexActivity.class.getName(), next(a));
		assertEquals("CLK1003", CacheLoginMemberInfo.getVipMember().getClkid());
		assertEquals("ATSL2002", CacheB2GData.loginMemberCard.getClkh());
		assertEquals("B2G", VeApplication.getAppTravelType());
		assertTrue(b2c.isFinishing());

		// A member with a single card logs straight in. The card row stays hidden and that card is
		// chosen.
		Activity one = start(B2GEntryActivity.class);
		type(one, R.id.ed_username, "wangfang");
		type(one, R.id.ed_password, "wf2024");
		click(one, R.id.login_submit);
		assertEquals(IndexActivity.class.getName(), next(one));
		assertFalse(one.findViewById(R.id.login_cardno_layout).isShown());
		assertEquals("ATSL1001", CacheB2GData.loginMemberCard.getClkh());
		assertEquals("CLK1001", CacheLoginMemberInfo.getVipMember().getClkid());
	}

	@Test
	public void linksOpenTheirScreensAndB2gSwitchesToB2c() throws Exception {
		Activity a = start(B2CEntryActivity.class);
		click(a, R.id.login_find_pass);
		Intent find = shadowOf(a).getNextStartedActivity();
		assertEquals(UpdatePassWordActivity.class.getName(), find.getComponent().getClassName());
		// MODEL 2 opens the password screen for finding a password; the registration link uses
		// MODEL 1.
		assertEquals(2, find.getIntExtra("MODEL", 0));
		click(a, R.id.login_enter_b2g_regis);
		assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("MODEL", 0));
		click(a, R.id.b2g_entry_layout_b2clogin_tv);
		assertEquals(B2GEntryActivity.class.getName(), next(a));

		// With the stored travel type set to B2G, the B2G entry's links open the B2G password and
		// registration screens. Its B2C link asks for confirmation, then opens IndexActivity as
		// B2C.
		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
		Activity g = start(B2GEntryActivity.class);
		click(g, R.id.login_find_pass);
		assertEquals(FindPasswordB2GActivity.class.getName(), next(g));
		click(g, R.id.login_enter_b2g_regis);
		assertEquals(EstablishmentRegistrationActivity.class.getName(), next(g));
		click(g, R.id.b2g_entry_layout_b2clogin_tv);
		clickDialog("确定");
		assertEquals(IndexActivity.class.getName(), next(g));
		assertEquals("B2C", VeApplication.getAppTravelType());
	}
}

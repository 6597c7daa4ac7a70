/*
 * Covers small helpers from the utils package: the toast shortcuts, ComparatorUtils sorting beans
 * by a named column and certificates by index, the service prompt dialog, and the
 * verification-code button with its countdown. The server is started for the class. waitFor polls
 * while it idles the main looper until the code button's asynchronous reply has been applied.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	/** A bean sorted by its price column, ties broken by its time column. */
	public static class Row {
		/**
		 * Holds text such as ¥300; the sort puts ¥100, ¥200 and ¥300 in ascending order.
		 */
		private String price;
		/**
		 * Clock times such as 9:50, which the sort reads as hours and minutes rather than as text.
		 */
		private String fxsj;
		/**
		 * Tie-break column, and also the label that seqs prints to show the final order.
		 */
		private String seq;

		Row(String price, String fxsj, String seq) {
			this.price = price;
			this.fxsj = fxsj;
			this.seq = seq;
		}

		public String getPrice() {
			return price;
		}

		public String getFxsj() {
			return fxsj;
		}

		public String getSeq() {
			return seq;
		}
	}

	private static String seqs(List<Row> rows) {
		StringBuilder out = new StringBuilder();
		for (Row row : rows) {
			// Reads the private field directly, which is allowed because Row is nested in this
			// class.
			out.append(row.seq);
		}
		return out.toString();
	}

	@Test
	public void toastsShowTheirText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Three forms: with a context, without one, and with a string resource id that is resolved
		// to its text.
		ToastUtils.Toast_default(activity, "短");
		assertEquals("短", ShadowToast.getTextOfLatestToast());
		ToastUtils.Toast_default("应用");
		assertEquals("应用", ShadowToast.getTextOfLatestToast());
		ToastUtils.Toast_default(activity, R.string.app_name);
		assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sortsByColumnWithFlagAndTieBreak() {
		List<Row> rows = new ArrayList<>(Arrays.asList(new Row("¥300", "", "5"), new Row("¥100", "", "2"),
				new Row("¥300", "", "1"), new Row("¥200", "", "3")));
		rows.sort(new ComparatorUtils(1, "price", "seq"));
		// Ascending: ¥100 (2), ¥200 (3), then the two ¥300 rows ordered by seq, 1 before 5, giving
		// 2315.
		assertEquals("2315", seqs(rows));
		// descending, the tie still ascending on the alternative column
		rows.sort(new ComparatorUtils(2, "price", "seq"));
		// The ¥300 rows 1 and 5 come first, then ¥200 (3) and ¥100 (2), giving 1532.
		assertEquals("1532", seqs(rows));
		// fxsj is read as hours and minutes
		List<Row> times = new ArrayList<>(Arrays.asList(new Row("0", "10:05", "x"), new Row("0", "9:50", "y")));
		times.sort(new ComparatorUtils(1, "fxsj", ""));
		// As text, 10:05 would sort before 9:50 because 1 < 9; as a time, 9:50 is earlier, so y
		// comes first.
		assertEquals("yx", seqs(times));
		// an unknown column leaves the order
		times.sort(new ComparatorUtils(1, "nothing", ""));
		assertEquals("yx", seqs(times));
	}

	@Test
	public void sortsCertificatesByIndex() {
		// Gson accepts the unquoted keys here; the list arrives in the order 3, 1, 2.
		List<CertNumberInfo> certs = new Gson().fromJson("[{index:3},{index:1},{index:2}]",
				new TypeToken<List<CertNumberInfo>>() {}.getType());
		ComparatorUtils.sortZjShowIndex(certs, 1);
		// Flag 1 sorts the list in place by index, ascending.
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(certs.get(0).getIndex(), certs.get(1).getIndex(), certs.get(2).getIndex()));
	}

	@Test
	public void promotDialogShowsTitleAndHtmlBodyAndCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlightOrderEditServicesPromotDialog dialog = new FlightOrderEditServicesPromotDialog(activity);
		dialog.showDialog("延误险", "<b>航班延误</b>可赔付");
		assertTrue(dialog.isShowing());
		assertEquals("延误险", ((TextView) dialog.findViewById(R.id.flight_order_edit_services_title)).getText().toString());
		// The body is rendered from HTML, so the <b> tags are gone from the shown text.
		assertEquals("航班延误可赔付", ((TextView) dialog.findViewById(R.id.flight_order_edit_services_context)).getText().toString());
		dialog.findViewById(R.id.flight_order_edit_services_close_layout).performClick();
		assertFalse(dialog.isShowing());
		// Closing dismisses the dialog, but it stays the latest one recorded.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void verificationViewChecksPhoneSendsAndCountsDown() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View layout = LayoutInflater.from(activity).inflate(R.layout.menber_info_check_layout, null);
		VerificationView code = (VerificationView) layout.findViewById(R.id.menber_info_check_layout_checkcode_tv);
		EditText phone = (EditText) layout.findViewById(R.id.menber_info_check_layout_phone_et);
		code.performClick();
		// Before setPhoneView is called, the button can only report that it has no phone field.
		assertEquals("未设置手机号码控件！", ShadowToast.getTextOfLatestToast());

		code.setPhoneView(phone, "JP", "COMM-0062");
		phone.setText("1234");
		code.performClick();
		// 1234 fails the phone format check.
		assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast());

		// Spaces in the number are accepted, and the later toast masks the middle four digits as
		// 138****8000.
		phone.setText("138 0013 8000");
		code.performClick();
		// The countdown text appears only after the reply, so waitFor polls for it.
		waitFor(() -> "剩余60秒".equals(code.getText().toString()));
		assertEquals("验证码已发送至138****8000,5分钟内有效", ShadowToast.getTextOfLatestToast());
		// The button stays unclickable while it counts down.
		assertFalse(code.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("剩余59秒", code.getText().toString());
		// After 60 seconds in all, the text resets and the button can be tapped again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals("重新获取", code.getText().toString());
		assertTrue(code.isClickable());
	}

	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A timeout fails with this message rather than returning quietly.
		assertTrue("timed out", done.getAsBoolean());
	}
}

/*
 * Runs CcbNetPay.doStartAppOrH5 as a screen would, on a worker thread with its progress dialog
 * shown, and checks what it opens. That is a view intent to the bank app when an app with the bank
 * package's launcher is installed, or H5PayActivity when no such app is installed or INSTALLNUM is
 * above 1. Refusals and failures reach the listener as messages. The bank address comes from the
 * ccb.bank.url system property. Tests that point it at a dead port or a one-off local server
 * restore it afterwards. Every path must leave the dialog dismissed.
 */
package com.symetor.ccbnetpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.symetor.ccbnetpay.dialog.CCBProgressDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CcbNetPayTest {

	/**
	 * The bank address is set into ccb.bank.url; tests that change it put this value back in a
	 * finally block.
	 */
	static final String BANK = "http://127.0.0.1:8686/";
	/**
	 * The assertions check this query string: the app URL carries ORDERID=A1 but not the TXCODE
	 * value, and the H5 URL carries the whole string.
	 */
	static final String MERT = "MERCHANTID=105290000009999&POSID=100001&BRANCHID=110000000&ORDERID=A1&PAYMENT=0.01&TXCODE=520100";

	/**
	 * JUnit makes a new instance for each test, so the host, dialog and message list start fresh
	 * each time.
	 */
	private Activity host;
	private CCBProgressDialog dialog;
	private final List<String> messages = new ArrayList<>();

	/**
	 * The property is set before the server starts.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("ccb.bank.url", BANK);
		PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new CCBProgressDialog(host);
	}

	/** Pays as a screen does: dialog shown, the call on a worker thread; returns the screen it opened. */
	private Intent pay(String mert) throws Exception {
		// The listener records only the info text, which the tests compare as a list.
		CcbNetPay pay = new CcbNetPay(host, (id, info) -> messages.add(info), dialog);
		dialog.show();
		Thread worker = new Thread(() -> pay.doStartAppOrH5(mert));
		worker.start();
		// Waits at most 15 s. Idling the main looper while the worker runs lets it post dialog and
		// start-activity work to the main thread.
		long end = System.currentTimeMillis() + 15000;
		while (worker.isAlive() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last idle runs whatever the worker posted just before it ended.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Returns null when nothing was started, which is the case on every listener path.
		return shadowOf(host).getNextStartedActivity();
	}

	/**
	 * Registers an activity in the bank app's package with a MAIN/LAUNCHER filter, so the package
	 * manager resolves a launcher for it.
	 */
	private void installBankApp() throws Exception {
		ComponentName main = new ComponentName(CcbNetPay.CCBAPP_PACKAGE_NAME, "com.chinamworld.main.MainActivity");
		shadowOf(host.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(host.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	@Test
	public void appFlowOpensTheBankApp() throws Exception {
		installBankApp();
		Intent opened = pay(MERT);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		String url = opened.getDataString();
		assertTrue(url, url.startsWith("ccbapp://pay?") && url.contains("ORDERID=A1") && !url.contains("520100"));
		assertTrue(messages.isEmpty());
	}

	@Test
	public void h5FlowOpensThePayPage() throws Exception {
		Intent opened = pay(MERT);
		// Without the bank app, the pay page is opened with the full bank URL as its "url" extra.
		assertEquals(H5PayActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(BANK + "CCBIS/ccbMain?" + MERT, opened.getStringExtra("url"));
		H5PayActivity page = Robolectric.buildActivity(H5PayActivity.class, opened).setup().get();
		// The page's WebView is the first child of its content view and loads that same URL.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(BANK + "CCBIS/ccbMain?" + MERT, shadowOf(web).getLastLoadedUrl());

		// INSTALLNUM above 1 takes the H5 flow even with the bank app installed
		installBankApp();
		opened = pay(MERT + "&INSTALLNUM=2");
		assertEquals(H5PayActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(messages.isEmpty());
	}

	@Test
	public void refusedMerchantReachesTheListener() throws Exception {
		// A refused merchant starts no screen, and the listener gets one message naming the
		// merchant id.
		assertNull(pay("MERCHANTID=105000000000001&BRANCHID=110000000&ORDERID=A2"));
		assertEquals(List.of("商户105000000000001未开通建行支付"), messages);
	}

	@Test
	public void unreachableBankReachesTheListener() throws Exception {
		// Nothing listens on port 1, so the connection fails.
		System.setProperty("ccb.bank.url", "http://127.0.0.1:1/");
		try {
			assertNull(pay(MERT));
		} finally {
			System.setProperty("ccb.bank.url", BANK);
		}
		assertEquals(List.of(CcbNetPay.CCB_PAY_PAGE_MSG), messages);
	}

	@Test
	public void unparsableCheckAnswerReachesTheListener() throws Exception {
		// Port 0 picks a free port. The handler answers every path with a 2-byte "{}" body, which
		// the pay code cannot use.
		HttpServer bank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		bank.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		bank.start();
		System.setProperty("ccb.bank.url", "http://127.0.0.1:" + bank.getAddress().getPort() + "/");
		try {
			assertNull(pay(MERT));
		} finally {
			System.setProperty("ccb.bank.url", BANK);
			// stop(0) closes the server at once, with no grace period.
			bank.stop(0);
		}
		assertEquals(List.of(CcbNetPay.ANALYSIS_SDK_MSG), messages);
	}
}

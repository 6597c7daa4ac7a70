/*
 * Exercises the refund-reason screen for tour, ticket and visa orders against a server started
 * once for the class through PlatformServer. Orders are read from the server's refund data, parsed
 * into the response bean that matches the TYPE extra, and passed in the intent. The tests then
 * pick people and a reason, submit, and read back the apply that was appended to the applies
 * array. waitFor bridges each network round trip by polling while it idles the main looper, and
 * the cached refund reason is cleared before each test so no choice carries over.
 */
package cn.fenritor.android.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CommonRefundReasonActivityTest {

	/**
	 * Indexed by the TYPE extra: 1 is tour, 2 is ticket and 3 is visa, each giving the extra key
	 * and bean class; slot 0 is not used by these tests.
	 */
	private static final String[] EXTRA = {null, "TravelGetTripOrdersDetailResponse", "TicketOrderDeailsResponse", "VisaOrderDetailResponse"};
	private static final Class<?>[] BEAN = {null, TravelGetTripOrdersDetailResponse.class, TicketOrderDeailsResponse.class, VisaOrderDetailResponse.class};
	/**
	 * Kept so that order and applies can reach the server's JSON data, which the tests read and
	 * change directly.
	 */
	private static PlatformServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	@Before
	public void clearReason() {
		// The reason is held in the TicketDataCache singleton, which outlives any one activity, so
		// each test starts with none chosen.
		TicketDataCache.getInstance().clearRefundReason();
	}

	private static JsonObject order(String kind, int index) {
		// Returns the object held in the server's data rather than a parsed copy, so changing it
		// changes what the server answers later.
		return server.data.getAsJsonObject("refund").getAsJsonArray(kind).get(index).getAsJsonObject();
	}

	private static JsonArray applies() {
		return server.data.getAsJsonObject("refund").getAsJsonArray("applies");
	}

	private static CommonRefundReasonActivity open(int type, JsonObject order) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRefundReasonActivity.class).putExtra("TYPE", type)
				.putExtra(EXTRA[type], (Serializable) PraseUtils.parseJson(order.toString(), BEAN[type]));
		return Robolectric.buildActivity(CommonRefundReasonActivity.class, intent).setup().get();
	}

	private static List<View> views(View view) {
		List<View> all = new ArrayList<>(List.of(view));
		// The pattern test ends the loop at once for a plain view; for a group, each child's
		// subtree is added in order after the group itself.
		for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
			all.addAll(views(group.getChildAt(i)));
		}
		return all;
	}

	private static String texts(View root) {
		// Joining with | lets a check look for neighbouring labels and values as one string.
		return views(root).stream().filter(TextView.class::isInstance).map(v -> ((TextView) v).getText()).collect(Collectors.joining("|"));
	}

	private static String text(CommonRefundReasonActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View person(CommonRefundReasonActivity a, int index) {
		return ((ViewGroup) a.findViewById(R.id.common_refund_reason_select_people_fragment_list)).getChildAt(index);
	}

	private static ViewGroup buttons(CommonRefundReasonActivity a) {
		return a.findViewById(R.id.common_bottom_price_fragment_buttons);
	}

	private static void chooseFirstReason(CommonRefundReasonActivity a) {
		a.findViewById(R.id.common_refund_reason_fragment_layout).performClick();
		// The reason list lives in a dialog; its first ListView is taken and item 0 is clicked.
		View list = views(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().filter(ListView.class::isInstance).findFirst().get();
		shadowOf((ListView) list).performItemClick(0);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls for up to ten seconds. Each pass sleeps 20 ms so background work can finish, then
		// idles the main looper to deliver its callbacks.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A timeout fails the test here rather than returning quietly.
		assertTrue(done.getAsBoolean());
	}

	/** Submits and waits for the reminder dialog, returns its button. */
	private static View submitAndConfirm(CommonRefundReasonActivity a) throws InterruptedException {
		buttons(a).getChildAt(0).performClick();
		// The one-slot array lets the lambda store the dialog it saw, because locals captured by a
		// lambda must be effectively final.
		Dialog[] dialog = new Dialog[1];
		waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.ticket_to_retire_dialog_sure_btn) != null);
		return dialog[0].findViewById(R.id.ticket_to_retire_dialog_sure_btn);
	}

	@Test
	public void ticketRefundOfOneOfTwoPassengersReachesServerAndOpensDetail() throws Exception {
		CommonRefundReasonActivity a = open(2, order("ticket", 0));
		// No passenger is selected yet, so there is no price: --.
		assertEquals("--", text(a, R.id.common_bottom_price_fragment_price));
		person(a, 1).performClick();
		// Choosing the second passenger alone prices the refund at ¥640.5.
		assertEquals("¥640.5", text(a, R.id.common_bottom_price_fragment_price));
		a.findViewById(R.id.common_bottom_price_fragment_detail).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退票手续费    -¥10|快递费(不退)    ¥15"));
		chooseFirstReason(a);
		View sure = submitAndConfirm(a);
		JsonObject apply = applies().get(applies().size() - 1).getAsJsonObject();
		// ddbh is removed before comparing because its value comes from the server; it is checked
		// below against the RetireId extra instead.
		assertEquals("{\"order\":\"MP2401001\",\"people\":[\"P2\"],\"reason\":\"行程有变\"}", apply.toString().replaceFirst("\"ddbh\":\"\\w+\",", ""));
		sure.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TicketOrderRefundDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(apply.get("ddbh").getAsString(), next.getStringExtra("RetireId"));
		assertEquals(2, next.getIntExtra("MODEL", 0));
		// Confirming hands over to the refund detail with MODEL 2 and finishes this screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void visaAmountsSubmitSentinelsAndTopBarBack() throws Exception {
		CommonRefundReasonActivity a = open(3, order("visa", 0));
		person(a, 0).performClick();
		person(a, 2).performClick();
		// Persons 0 and 2 give ¥370 and adding person 1 gives ¥590, so that person counts for
		// ¥220. Clicking person 1 again removes them before the submit.
		assertEquals("¥370", text(a, R.id.common_bottom_price_fragment_price));
		person(a, 1).performClick();
		assertEquals("¥590", text(a, R.id.common_bottom_price_fragment_price));
		person(a, 1).performClick();
		chooseFirstReason(a);
		submitAndConfirm(a).performClick();
		assertEquals("{\"order\":\"QZ2401001\",\"people\":[\"V1\",\"V3\"],\"reason\":\"行程取消\"}", applies().get(applies().size() - 1).toString().replaceFirst("\"ddbh\":\"\\w+\",", ""));
		// A visa submit ends with result code 100 rather than opening a detail screen.
		assertEquals(100, shadowOf(a).getResultCode());
		a = open(3, order("visa", 1));
		// The second visa order shows a notice in place of an amount and keeps one button; the
		// third refuses the refund and shows no buttons.
		assertEquals("具体金额以后台审核为准", text(a, R.id.common_bottom_price_fragment_title));
		assertEquals(1, buttons(a).getChildCount());
		a = open(3, order("visa", 2));
		assertEquals("此订单不能退款", text(a, R.id.common_bottom_price_fragment_title));
		assertEquals(0, buttons(a).getChildCount());
		chooseFirstReason(a);
		((ViewGroup) a.findViewById(R.id.ticket_refund_reason_activity_top_view)).getChildAt(0).performClick();
		// Going back through the top bar's first child clears the chosen reason and finishes the
		// screen.
		assertNull(TicketDataCache.getInstance().getRefundReason());
		assertTrue(a.isFinishing());
	}

	@Test
	public void tourRefundSendsOnlyTheCancelRequest() throws Exception {
		// Counted first, so the test checks for exactly one new apply whatever earlier tests
		// added.
		int before = applies().size();
		CommonRefundReasonActivity a = open(1, order("tour", 0));
		// The tour order shows its whole amount at once, with no passenger to choose.
		assertEquals("应退金额： ¥3980", text(a, R.id.common_bottom_price_fragment_title) + " " + text(a, R.id.common_bottom_price_fragment_price));
		chooseFirstReason(a);
		submitAndConfirm(a).performClick();
		assertEquals(before + 1, applies().size());
		assertEquals("LY2401001", applies().get(before).getAsJsonObject().get("order").getAsString());
		assertEquals(100, shadowOf(a).getResultCode());
		// Unlike the ticket flow, no detail screen follows.
		assertNull(shadowOf(a).getNextStartedActivity());
		// the next refund screen opens with no reason chosen
		a = open(1, order("tour", 0));
		assertEquals("", text(a, R.id.common_refund_reason_fragment_reason));
		buttons(a).getChildAt(0).performClick();
		// Submitting without a reason is refused with a toast.
		assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitNeedsPeopleWithinCountAndReasonAndShowsRefusal() throws Exception {
		JsonObject order = order("ticket", 1);
		CommonRefundReasonActivity a = open(2, order);
		// With no one selected, the people prompt comes first.
		buttons(a).getChildAt(0).performClick();
		assertEquals("请选择退票人", ShadowToast.getTextOfLatestToast());
		person(a, 0).performClick();
		person(a, 1).performClick();
		// The order allows one ticket, so the second pick is refused and unchecked, leaving one
		// passenger at ¥115.
		assertEquals("最多可退1张", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) person(a, 1)).isChecked());
		assertEquals("¥115", text(a, R.id.common_bottom_price_fragment_price));
		buttons(a).getChildAt(0).performClick();
		assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
		chooseFirstReason(a);
		order.addProperty("ktpsl", 0); // refunded elsewhere since the detail was read
		buttons(a).getChildAt(0).performClick();
		// The server now reports no refundable tickets, so the submit ends in its refusal toast.
		waitFor(() -> "可退票数不足".equals(ShadowToast.getTextOfLatestToast()));
		// The hardware back key clears the reason and finishes the screen, as the top bar does.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(TicketDataCache.getInstance().getRefundReason());
		assertTrue(a.isFinishing());
		order.addProperty("sfxyzj", "0"); // not real-name: the first person is refunded by default
		a = open(2, order);
		// The checked state and the price are joined into one string so that both are compared in
		// a single assertion.
		assertEquals("true¥115", ((CheckBox) person(a, 0)).isChecked() + text(a, R.id.common_bottom_price_fragment_price));
	}
}

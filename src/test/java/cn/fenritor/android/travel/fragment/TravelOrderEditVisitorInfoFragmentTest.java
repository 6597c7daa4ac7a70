/*
 * Drives TravelOrderEditVisitorInfoFragment, the traveller list, inside real host screens: a tour
 * order, an airport-service order and a bare activity for car use. Each test seeds rows from the
 * logged-in member, cached contacts or SpecialCache. It then adds, edits or deletes rows through
 * the picker screens and dialogs, feeding their result intents back to the host, and reads the row
 * texts and host totals. PlatformServer runs for the whole class. Static caches are shared across
 * tests and reset after each one. Views inside dialogs are found by a depth-first search of the
 * latest dialog.
 */
package cn.fenritor.android.travel.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.cache.commoncache.*;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.KzxcInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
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
public class TravelOrderEditVisitorInfoFragmentTest {

	/**
	 * Ids of the texts in one traveller row, plus its delete icon, read through row().
	 */
	private static final int NAME = R.id.travel_order_edit_visitor_info_visitor_name_tv, PHONE = R.id.travel_order_edit_visitor_info_visitor_phone_tv,
			CERT = R.id.travel_order_edit_visitor_info_visitor_identity_tv, CERT_NO = R.id.travel_order_edit_visitor_info_visitor_identity_id_tv,
			COST = R.id.travel_order_edit_visitor_info_visitor_cost_center_tv, DELETE = R.id.travel_order_edit_visitor_info_visitor_delete_img;

	/**
	 * Started once for all tests in the class and stopped after the last one.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	/**
	 * These caches are static and outlive a test. Clearing the member, B2G search type, approver
	 * info and cached contacts keeps one test's travellers out of the next test's seeding.
	 */
	@After
	public void reset() {
		CacheLoginMemberInfo.setVipMember(null);
		CacheB2GData.searchType = 0;
		CacheB2GData.kzxcInfo = null;
		CacheData.Contacts.clear();
		SpecialCache.getInstance().setChoosesContact(new ArrayList<Contact>());
	}

	private static <T> T json(String json, Class<T> type) {
		return PraseUtils.parseJson(json, type);
	}

	/**
	 * Builds an adult contact with a fixed phone, cost-centre code and one identity card. That
	 * card number passes the check-digit test in checkNamesTheFirstBadRow, while changing its last
	 * digit fails it.
	 */
	private static Contact contact(String id, String name) {
		return json("{id:'" + id + "',name:'" + name + "',phone:'13900139000',sex:'2',passengertype:'1',cct:'C01',cmc:'研发部',zjjh:[{zjlx:'1003401',zjhm:'110105198506124561'}]}", Contact.class);
	}

	/**
	 * Logs in a member with one identity card, then opens the tour order with two departures and
	 * the first one chosen. The first departure costs 1000 per adult and 0 per child. The second
	 * costs 1200 per adult.
	 */
	private static TravelOrderEditActivity tour() {
		CacheLoginMemberInfo.setVipMember(json("{hyid:'HY0001',clkid:'CLK0001',xm:'李明',sjh:'13800138000',xb:'1',zjjh:[{zjlx:'1003401',zjhm:'110101199003071233'}]}", LoginResponse.class));
		ArrayList<TeamInfo> teams = new ArrayList<>(List.of(json("{cfrq:'2030-05-01',crjg:'1000',etjg:'0',kdsl:'12'}", TeamInfo.class),
				json("{cfrq:'2030-05-08',crjg:'1200'}", TeamInfo.class)));
		Intent intent = new Intent().putExtra("TeamInfos", teams).putExtra("CHOOSE_POSITION", 0);
		return Robolectric.buildActivity(TravelOrderEditActivity.class, intent).setup().get();
	}

	/**
	 * Relies on the host adding the traveller fragment last among its support fragments.
	 */
	private static TravelOrderEditVisitorInfoFragment visitors(FragmentActivity host) {
		var fragments = host.getSupportFragmentManager().getFragments();
		return (TravelOrderEditVisitorInfoFragment) fragments.get(fragments.size() - 1);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(TravelOrderEditVisitorInfoFragment f, int index, int id) {
		return ((TextView) f.addVisitor.getChildAt(index).findViewById(id)).getText().toString();
	}

	/**
	 * Searches depth-first, testing a node before its children, and returns the first match or
	 * null.
	 */
	private static View find(View root, Predicate<View> test) {
		if (test.test(root)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View inDialog(Predicate<View> test) {
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), test);
	}

	/**
	 * Matches the whole text exactly. If nothing matches, performClick runs on null and the test
	 * fails with a NullPointerException.
	 */
	private static void clickInDialog(String text) {
		inDialog(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
	}

	/**
	 * The third child of a title bar is its right-hand action, used here to confirm the picker and
	 * the editor.
	 */
	private static void right(Activity activity, int topView) {
		((ViewGroup) activity.findViewById(topView)).getChildAt(2).performClick();
	}

	@Test
	public void tourSeedsTheMemberAndAPickedContactAddsAnAdultToTheTotal() throws Exception {
		var host = tour();
		var f = visitors(host);
		// The member's row masks the middle four phone digits: 13800138000 becomes 138****8000.
		assertEquals("138****8000", row(f, 0, PHONE));
		assertEquals("身份证", row(f, 0, CERT));
		// An 18-character number keeps its first 6 and last 4 characters, with 8 stars between.
		assertEquals("110101********1233", row(f, 0, CERT_NO));
		assertEquals("(1成人   0儿童)", f.number_tv.getText().toString());
		// One adult at 1000 and no children gives ¥1000.
		assertEquals("¥1000", text(host, R.id.travel_order_edit_total_price_tv));

		f.visitor_info_fragment_title.performClick();
		// Tapping the title opens the contact picker for a result, limited to 9 choices.
		var pick = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(9, pick.getIntExtra("MAXCOUNT", 0));
		var picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, pick).setup().get();
		ViewGroup list = picker.findViewById(R.id.select_common_contacts_list_layout);
		// The picker fills its list asynchronously. The loop idles the main looper every 20 ms
		// until three rows exist or 10 s pass.
		for (long end = System.currentTimeMillis() + 10_000; list.getChildCount() < 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		list.getChildAt(2).performClick();
		// The third contact is refused with a toast and is not added.
		assertEquals("该团期不能选择儿童", ShadowToast.getTextOfLatestToast());
		list.getChildAt(1).performClick();
		right(picker, R.id.select_common_contacts_top_view);
		// The picker's result intent is handed back as if the picker had finished.
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		assertEquals(2, f.addVisitor.getChildCount());
		assertEquals("李四", row(f, 1, NAME));
		assertEquals("(2成人   0儿童)", f.number_tv.getText().toString());
		// Two adults at 1000 give ¥2000. Choosing the second departure reprices them at 1200 each,
		// giving ¥2400.
		assertEquals("¥2000", text(host, R.id.travel_order_edit_total_price_tv));
		((ViewGroup) host.chooseTravelDateFragment.getView()).getChildAt(1).performClick();
		assertEquals("¥2400", text(host, R.id.travel_order_edit_total_price_tv));
	}

	@Test
	public void anEditedContactReplacesItsRow() {
		var host = tour();
		var f = visitors(host);
		f.addVisitor.getChildAt(0).performClick();
		var edit = shadowOf(host).getNextStartedActivityForResult().intent;
		// Clicking a row opens the passenger editor with that contact. Its result replaces the row
		// instead of adding another.
		var editor = Robolectric.buildActivity(RegularPassengerEditActivity.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.regular_passenger_edit_name_et)).setText("张小三");
		editor.findViewById(R.id.regular_passenger_edit_cert_type_tv).performClick();
		// Item 1 of the certificate-type dialog is the type shown at the end as 护照.
		shadowOf(((ListView) inDialog(v -> v instanceof ListView))).performItemClick(1);
		((EditText) editor.findViewById(R.id.regular_passenger_edit_cert_number_et)).setText("E12345678");
		right(editor, R.id.regular_passenger_edit_top_view);
		shadowOf(host).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

		assertEquals(1, f.addVisitor.getChildCount());
		assertEquals("张小三", row(f, 0, NAME));
		assertEquals("护照", row(f, 0, CERT));
		// The 9-character number keeps 2 characters at each end with 5 stars between.
		assertEquals("E1*****78", row(f, 0, CERT_NO));
	}

	@Test
	public void deleteAsksFirstAndTheLastRowStays() {
		var f = visitors(tour());
		// Adds to the contact list directly; refreshView then rebuilds the rows from it.
		f.contacts.add(contact("C2", "李四"));
		f.refreshView();
		f.addVisitor.getChildAt(0).findViewById(DELETE).performClick();
		// The first delete only opens a confirm dialog. The row goes away once it is confirmed.
		clickInDialog("确定");
		assertEquals(1, f.addVisitor.getChildCount());
		assertEquals("李四", row(f, 0, NAME));
		// Deleting the last row is refused with a toast, and no dialog is opened.
		f.addVisitor.getChildAt(0).findViewById(DELETE).performClick();
		assertEquals("请至少保留一位出行人", ShadowToast.getTextOfLatestToast());
		assertEquals(1, f.addVisitor.getChildCount());
	}

	@Test
	public void checkNamesTheFirstBadRow() {
		var f = visitors(tour());
		f.contacts.add(contact("C2", "李四"));
		var c = f.contacts.get(1);
		c.getZjjh().get(0).setZjhm("110105198506124562");
		// Rows are checked in order, and the toast names the first bad row by its 1-based
		// position.
		assertFalse(f.checkInVisitorInfo());
		assertEquals("第2个旅客身份证号码校验位有误", ShadowToast.getTextOfLatestToast());
		c.getZjjh().get(0).setZjhm("110105198506124561");
		c.setSex(null);
		assertFalse(f.checkInVisitorInfo());
		assertEquals("第2个旅客性别不能为空", ShadowToast.getTextOfLatestToast());
		// Sex is still empty here, yet the phone message wins, so the phone is checked before sex.
		// Ten digits fail the phone format.
		c.setPhone("1390013900");
		assertFalse(f.checkInVisitorInfo());
		assertEquals("第2个旅客的手机号码格式有误！", ShadowToast.getTextOfLatestToast());
		f.contacts.remove(1);
		// Only the member's row is left, and it passes.
		assertTrue(f.checkInVisitorInfo());
	}

	@Test
	public void b2gAirportServiceSeedsCachedTravellersAndAddsApproverContacts() {
		// The stored B2G type and search type 1 make the airport screen seed its rows from the
		// cached contacts. There is no member row, since nobody is logged in.
		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
		CacheB2GData.searchType = 1;
		CacheData.Contacts.add(contact("C2", "李四"));
		CacheData.Contacts.add(contact("C4", "赵六"));
		CacheB2GData.kzxcInfo = json("{sfkzcxr:'1',spContacts:[{id:'S1',name:'王五',passengertype:'1'}]}", KzxcInfo.class);
		var host = Robolectric.buildActivity(AirportServiceOrderEditActivity.class, new Intent().putExtra("PRICE", "150")).setup().get();
		var f = visitors(host);
		assertEquals(2, f.addVisitor.getChildCount());
		assertEquals("研发部", row(f, 1, COST));
		// Two travellers at 150 give ¥300.
		assertEquals("¥300", text(host, R.id.airport_service_order_edit_price_tv));

		// In this mode the title opens a dialog listing the approver contacts, not the picker
		// screen.
		f.visitor_info_fragment_title.performClick();
		((ListView) inDialog(v -> v instanceof ListView)).setItemChecked(0, true);
		clickInDialog("确定");
		assertEquals("王五", row(f, 2, NAME));
		// The third traveller raises the price to 3 × 150 = ¥450.
		assertEquals("¥450", text(host, R.id.airport_service_order_edit_price_tv));
		// picking him again adds nobody
		f.visitor_info_fragment_title.performClick();
		((ListView) inDialog(v -> v instanceof ListView)).setItemChecked(0, true);
		clickInDialog("确定");
		// The row count stays at 3 after the contact is picked a second time.
		assertEquals(3, f.addVisitor.getChildCount());
	}

	@Test
	public void carUseSeedsTheChosenPassenger() {
		SpecialCache.getInstance().setChoosesContact(new ArrayList<>(List.of(contact("C2", "李四"))));
		// MODEL 1 in the arguments makes the fragment seed its rows from SpecialCache's chosen
		// contacts.
		var f = new TravelOrderEditVisitorInfoFragment();
		Bundle args = new Bundle();
		args.putInt("MODEL", 1);
		f.setArguments(args);
		// commitNow attaches the fragment synchronously, so its rows exist before the assertion.
		Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		assertEquals("李四", row(f, 0, NAME));
	}
}

/*
 * Drives the order-preference form fragment hosted in MemberCentMyOrderActivity. The activity is
 * opened with a product type, an edit flag and an optional saved record in its intent. When the
 * form starts another screen, answer builds that screen from the recorded intent, lets the test
 * act on it, and hands its result code and intent back to the host. Option choices come from
 * dialogs, found through ShadowDialog.getLatestDialog(). Tests then read the form's
 * package-visible fields and views directly. No platform server is started, so no test here relies
 * on server data.
 */
package cn.fenritor.android.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarActivityTest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.vip.ui.atsl.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembercentMyorderBaseinfoFragmentTest {

	/**
	 * Kept so answer can read the activities the form started and deliver their results to it.
	 */
	private MemberCentMyOrderActivity host;

	/**
	 * The fragment is looked up by its container id after setup(), so the host must have already
	 * added it to that container.
	 */
	private MembercentMyorderBaseinfoFragment open(String type, int isedit, MembercentMyorderListInfos saved) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCentMyOrderActivity.class).putExtra("type", type)
				.putExtra("isedit", isedit).putExtra("membercentMyorderListInfos", saved);
		host = Robolectric.buildActivity(MemberCentMyOrderActivity.class, intent).setup().get();
		return (MembercentMyorderBaseinfoFragment) host.getSupportFragmentManager().findFragmentById(R.id.membercent_myorder_baseinfo_layout);
	}

	/** Runs the screen the form opened last on its intent, lets the user act there and hands its result back. */
	private <T extends Activity> void answer(Class<T> type, Consumer<T> user) {
		// getNextStartedActivity() takes the oldest intent not yet read, so each click that starts
		// a screen must be answered in order. If nothing was started, started is null and the test
		// fails with an exception.
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, started).setup().get();
		user.accept(screen);
		// The picked screen must finish itself; only then are its result code and intent the
		// answer the form expects.
		assertTrue(screen.isFinishing());
		shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	private static ListView list(Activity screen) {
		return screen.findViewById(R.id.common_choose_list_listview);
	}

	/**
	 * FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. The
	 * first match is clicked, and the lookup throws if there is none.
	 */
	private static void confirm(Activity screen) {
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * The dialog must close itself once an item is picked. Otherwise the next pick would act on a
	 * dialog that is still open.
	 */
	private static void pick(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf((ListView) dialog.findViewById(R.id.visa_order_state_listview)).performItemClick(position);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void flightPicksCitiesSwapsThemAndALaterDepartureMovesTheReturn() {
		MembercentMyorderBaseinfoFragment form = open("0100", 0, null);
		form.change_img.performClick();
		// Swapping before both cities are chosen is refused with a toast.
		assertEquals("请先选择出发到达城市", ShadowToast.getTextOfLatestToast());
		form.diparturecity_tv.performClick();
		answer(CityListActivity.class, s -> shadowOf(list(s)).performItemClick(0));
		form.arrivecity_tv.performClick();
		answer(CityListActivity.class, s -> shadowOf(list(s)).performItemClick(1));
		assertEquals("北京", form.diparturecity_tv.getText().toString());
		assertEquals("上海", form.arrivecity_tv.getText().toString());
		form.diparturecity_tv.performClick();
		// Reopening the city list marks the current departure as checked. Picking it again keeps
		// it.
		answer(CityListActivity.class, s -> {
			assertTrue(list(s).isItemChecked(0));
			shadowOf(list(s)).performItemClick(0);
		});

		form.change_img.performClick();
		// The swap is animated, so looper time must pass. After it, the labels stay shifted in
		// opposite directions while departrueCity and arriveCity have traded values. A second swap
		// brings the shift back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(form.diparturecity_tv.getTranslationX() > 0 && form.arrivecity_tv.getTranslationX() < 0);
		assertEquals("上海 北京", form.departrueCity.getCityName() + " " + form.arriveCity.getCityName());
		form.change_img.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, form.diparturecity_tv.getTranslationX(), 0.1);

		// The departure is five days after today. Choosing it moves the return date to the next
		// day, six days after today.
		String departure = VeDate.getNextDay(VeDate.getStringDateShort(), "5");
		form.startdate_tv.performClick();
		answer(CalendarActivity.class, s -> CalendarActivityTest.day(s, departure).performClick());
		assertEquals(VeDate.getFormateHotelDate(departure, false), form.startdate_tv.getText().toString());
		assertEquals(VeDate.getNextDay(departure, "1"), form.arrive_date);
		assertEquals(VeDate.getFormateHotelDate(form.arrive_date, false), form.lastDate_tv.getText().toString());
	}

	@Test
	public void priceOrDiscountChoiceSwitchesTheForm() {
		MembercentMyorderBaseinfoFragment form = open("0100", 0, null);
		form.title_layout.performClick();
		// Item 1 of the type dialog switches to discount mode: the price field is hidden and a
		// discount choice is shown. Item 0 switches back.
		pick(1);
		assertEquals("折扣", form.discounttitle_tv.getText().toString());
		assertEquals(View.GONE, form.price_content_edit.getVisibility());
		assertEquals(View.VISIBLE, form.content_tv.getVisibility());
		form.content_tv.performClick();
		// The third discount option sets selectDiscount to "7", the number inside its label.
		pick(2);
		assertEquals("低于7折", form.content_tv.getText().toString());
		assertEquals("7", form.selectDiscount);
		form.title_layout.performClick();
		pick(0);
		assertEquals(View.VISIBLE, form.price_content_edit.getVisibility());
		assertEquals(View.GONE, form.content_tv.getVisibility());
	}

	@Test
	public void tourThemesAndDestinationsAreRemovableChips() {
		MembercentMyorderBaseinfoFragment form = open("0700", 0, null);
		form.travel_layout.performClick();
		answer(MemberCentAllThemeActivity.class, s -> {
			shadowOf(list(s)).performItemClick(0);
			shadowOf(list(s)).performItemClick(2);
			confirm(s);
		});
		// After the first choice the codes are joined without a trailing comma. After the first
		// chip is removed, the remaining name and code each keep a trailing comma.
		assertEquals("ZT01,ZT03", TravelCache.getInstance().ztbh);
		assertEquals(2, form.taveltheme_flowlayout.getChildCount());
		form.taveltheme_flowlayout.getChildAt(0).findViewById(R.id.travel_theme_style_delete_tv).performClick();
		assertEquals("古镇,", TravelCache.getInstance().ztmc);
		assertEquals("ZT03,", TravelCache.getInstance().ztbh);
		assertEquals(1, form.taveltheme_flowlayout.getChildCount());

		form.destination_layout.performClick();
		answer(TravelKeywordNewSearchActivity.class, s -> {
			shadowOf(list(s)).performItemClick(1);
			shadowOf(list(s)).performItemClick(3);
			confirm(s);
		});
		assertEquals(2, form.destination_flowlayout.getChildCount());
		assertEquals("丽江", form.currentCity.get(0).getCityName());
		// Reopening the search shows earlier destinations as checked. Confirming without changes
		// keeps two destinations rather than adding them again.
		form.destination_layout.performClick();
		answer(TravelKeywordNewSearchActivity.class, s -> {
			assertTrue(list(s).isItemChecked(3));
			confirm(s);
		});
		assertEquals(2, form.currentCity.size());
		form.destination_flowlayout.getChildAt(0).findViewById(R.id.travel_theme_style_delete_tv).performClick();
		assertEquals(1, form.currentCity.size());
		assertFalse("丽江".equals(form.currentCity.get(0).getCityName()));

		// resetView empties the destinations, the theme codes and both chip rows, and shows the
		// theme placeholder again.
		form.resetView("0700");
		assertTrue(form.currentCity.isEmpty());
		assertEquals("", TravelCache.getInstance().ztbh);
		assertEquals(0, form.destination_flowlayout.getChildCount());
		assertTrue(form.traveltheme_tv.isShown());

		// For this product type the destination row opens CityListActivity with MODEL 2 instead of
		// the keyword search.
		form = open("0200", 0, null);
		assertTrue(form.destination_layout.isShown());
		form.destination_layout.performClick();
		answer(CityListActivity.class, s -> {
			assertEquals(2, s.getIntent().getIntExtra("MODEL", 0));
			assertEquals("三亚", list(s).getItemAtPosition(0));
			shadowOf(list(s)).performItemClick(0);
		});
	}

	@Test
	public void editWithoutSavedDatesShowsTheDefaultReturnAndTheSavedDiscount() {
		// The saved record has no dates, so the return date falls back to tomorrow. Its "zk" label
		// yields selectDiscount "8" and its "lx" value of "1" selects discount mode.
		MembercentMyorderListInfos saved = PraseUtils.parseJson("{cfcs:'PEK',cfcsmc:'北京',ddcs:'SHA',ddcsmc:'上海',lx:'1',zk:'低于8折'}",
				MembercentMyorderListInfos.class);
		MembercentMyorderBaseinfoFragment form = open("0100", 1, saved);
		assertEquals("上海", form.arrivecity_tv.getText().toString());
		assertEquals(VeDate.getFormateHotelDate(VeDate.getNextDay(VeDate.getStringDateShort(), "1"), false), form.lastDate_tv.getText().toString());
		assertEquals("低于8折", form.content_tv.getText().toString());
		assertEquals(View.GONE, form.price_content_edit.getVisibility());
		assertEquals("1 8", form.selectType + " " + form.selectDiscount);
	}
}

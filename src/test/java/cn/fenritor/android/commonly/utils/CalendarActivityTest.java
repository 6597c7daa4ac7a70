/*
 * Checks the date picker in its plain mode and in its price mode; the server is started for the
 * class because the price mode loads its prices. day finds a date's cell by its date tag across
 * every month row of the picker list. nextMonthDay builds dates in the coming month so the minimum
 * and maximum bounds stay in the future.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	/** The cell of a date (yyyy-MM-dd) in a calendar screen, as the user sees it. */
	public static TextView day(Activity calendar, String date) {
		ListView picker = calendar.findViewById(R.id.calendar_picker_view);
		// Each month row is built fresh through the adapter with no recycled view, so a date off
		// screen can still be found. The first row holding a view tagged with the date wins.
		for (int i = 0; i < picker.getAdapter().getCount(); i++) {
			View cell = picker.getAdapter().getView(i, null, picker).findViewWithTag(date);
			if (cell != null) {
				return (TextView) cell;
			}
		}
		throw new AssertionError("no day " + date);
	}

	private static String nextMonthDay(int day) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		// Setting the day after adding a month keeps the date inside the next month for the days
		// used here, up to 28.
		c.set(Calendar.DAY_OF_MONTH, day);
		// Months in Calendar are zero-based, hence the +1 before formatting.
		return FormatUtils.formatDate("" + c.get(Calendar.YEAR), "" + (c.get(Calendar.MONTH) + 1), "" + day);
	}

	@Test
	public void returnsTheTappedDateAndRefusesADayBeforeMinDate() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("TITEL_VALUE", "出发日期")
				.putExtra("MODEL", 1).putExtra("minDate", nextMonthDay(2)).putExtra("maxDate", nextMonthDay(28)).putExtra("DATE", nextMonthDay(2));
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
		// Bounds from the 2nd to the 28th of one month leave a single month row.
		assertEquals(1, ((ListView) calendar.findViewById(R.id.calendar_picker_view)).getAdapter().getCount());
		// The preselected DATE is drawn with white text.
		assertEquals(Color.WHITE, day(calendar, nextMonthDay(2)).getCurrentTextColor());
		// The 1st is before minDate, so the tap is ignored and the screen stays open.
		day(calendar, nextMonthDay(1)).performClick();
		assertFalse(calendar.isFinishing());
		day(calendar, nextMonthDay(10)).performClick();
		assertTrue(calendar.isFinishing());
		// A valid tap finishes with result code 300 and puts the date in CHOOSE_DATE.
		assertEquals(300, shadowOf(calendar).getResultCode());
		assertEquals(nextMonthDay(10), shadowOf(calendar).getResultIntent().getStringExtra("CHOOSE_DATE"));
	}

	@Test
	public void priceCalendarLaysTheModelsPricesOnTheDays() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("MODEL", 2);
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
		String today = VeDate.getStringDateShort();
		// Prices arrive asynchronously, so this polls for up to ten seconds until today's cell
		// shows a ¥ amount.
		for (long end = System.currentTimeMillis() + 10000; !day(calendar, today).getText().toString().contains("¥")
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView months = calendar.findViewById(R.id.calendar_picker_view);
		// Scrolling down to month row 5 gives the back-to-top button something to undo; tapping it
		// must bring the first visible row back to 0.
		months.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(months.getFirstVisiblePosition() > 0);
		ArrayList<View> top = new ArrayList<>();
		calendar.getWindow().getDecorView().findViewsWithText(top, "回到顶部", View.FIND_VIEWS_WITH_TEXT);
		top.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, months.getFirstVisiblePosition());
		int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// The expected price depends on today's weekday: 1980 on Saturday or Sunday, 1680
		// otherwise.
		String price = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? "1980" : "1680";
		// the stand-in prices 60 days; a day without a price cannot be chosen
		day(calendar, VeDate.getNextDay(today, "61")).performClick();
		assertFalse(calendar.isFinishing());
		day(calendar, today).performClick();
		// Today has a price, so tapping it returns that amount in CHOOSE_PRICE.
		assertEquals(price, shadowOf(calendar).getResultIntent().getStringExtra("CHOOSE_PRICE"));
	}
}

/*
 * Exercises the B2G home, selected by writing "APPTRAVELTYPE" = "B2G" before every test, both with
 * and without a member put into CacheLoginMemberInfo. Logged in, the home fetches the member's
 * expense records for the current year and shows them behind two tabs, as a pie chart and as a
 * list. Logged out, it shows a recommendation card instead. Tests reshape the server's "expenses"
 * before opening the activity and wait with IndexB2CTest.idleUntil. They check results through
 * view visibility, the texts that are shown, and the arcs and text the chart drew on a shadow
 * canvas. The member is cleared after each test because it is static state.
 */
package cn.fenritor.android.index;

import static cn.fenritor.android.index.IndexB2CTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.index.fragment.IndexBasicFragment;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import platform.PlatformServer;

/** The B2G home from the launcher, with and without a logged-in member. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class IndexB2GTest {

	/**
	 * The server's "index" data. Its "expenses" array holds the records the home asks for.
	 */
	private JsonObject index;
	private IndexActivity activity;

	@BeforeClass
	public static void noInternet() {
		// the B2G banner's three fixed image addresses are on the internet: send them to a closed port
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Before
	public void startServer() throws Exception {
		index = PlatformServer.start().data.getAsJsonObject("index");
		// The persisted travel type the launcher reads. Without it the home opens as B2C.
		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
	}

	@After
	public void logout() {
		CacheLoginMemberInfo.setVipMember(null);
	}

	/**
	 * Builds a LoginResponse from lenient JSON. The seeded records are filtered by hyid, so the
	 * hyid chosen here decides which records the home shows.
	 */
	private static void login(String hyid) {
		CacheLoginMemberInfo.setVipMember(PraseUtils.parseJson("{hyid:'" + hyid + "',clkid:'K1',xm:'张三'}", LoginResponse.class));
	}

	private void open() {
		activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
	}

	/**
	 * isShown() is true only if the view and every ancestor are visible, so a view inside a hidden
	 * section counts as not shown.
	 */
	private boolean shown(int id) {
		return activity.findViewById(id) != null && activity.findViewById(id).isShown();
	}

	/**
	 * Walks the tree depth first, in child order, and collects the text of each shown TextView. A
	 * hidden parent makes all its descendants not shown, so their texts are left out.
	 */
	private static List<String> shownTexts(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shownTexts(((ViewGroup) view).getChildAt(i), texts);
		}
		return texts;
	}

	private List<String> recordTexts() {
		return shownTexts(activity.findViewById(R.id.year_data_show_lly), new ArrayList<>());
	}

	private void openRecordOfThisYear() throws Exception {
		// the seeded records are of 2026 and 2024: move them by as many years as this year is past 2026
		int shift = Calendar.getInstance().get(Calendar.YEAR) - 2026;
		for (JsonElement record : index.getAsJsonArray("expenses")) {
			String rq = record.getAsJsonObject().get("rq").getAsString();
			record.getAsJsonObject().addProperty("rq", (Integer.parseInt(rq.substring(0, 4)) + shift) + rq.substring(4));
		}
		login("HY1001");
		open();
		// both views got the loading image (the answer may already be in: it leaves the image behind)
		for (int id : new int[] {R.id.index_bill_fragment_piechar_layout, R.id.common_list_for_scroll}) {
			ViewGroup layout = (ViewGroup) activity.findViewById(id).getParent();
			View img = ((ViewGroup) layout.getChildAt(layout.getChildCount() - 1)).getChildAt(0);
			assertEquals(R.mipmap.requestlittleimg, shadowOf(((ImageView) img).getDrawable()).getCreatedFromResId());
		}
		// Three products appear in this year's records, so the list has three rows.
		idleUntil(() -> ((ListView) activity.findViewById(R.id.common_list_for_scroll)).getCount() == 3);
	}

	@Test
	public void loggedInHomeShowsTheYearRecordAsChartAndList() throws Exception {
		ApprovalCache.getInstance().jzsy.clear();
		openRecordOfThisYear();
		// The home also stores one entry per product in ApprovalCache's jzsy, so it is cleared
		// first to count only this load.
		idleUntil(() -> ApprovalCache.getInstance().jzsy.size() == 3);
		assertEquals(3, ApprovalCache.getInstance().jzsy.size());
		assertTrue(shown(R.id.index_activity_b2g_apply_bill_lly) && shown(R.id.index_activity_consumption_bill_lly));
		assertFalse(shown(R.id.index_activity_recommend_lly));
		ListView list = activity.findViewById(R.id.common_list_for_scroll);
		// Each row is name, count and amount. The amounts add up to 2200 + 460 + 340 = 3000, the
		// chart's total.
		String[] rows = {"机票 2 2200.0", "酒店 1 460.0", "火车票 1 340.0"};
		for (int i = 0; i < 3; i++) {
			Cpdx cpdx = (Cpdx) list.getAdapter().getItem(i);
			assertEquals(rows[i], cpdx.getCpmc() + " " + cpdx.getXfcs() + " " + cpdx.getXfje());
		}
		// the chart: one slice per product in proportion to 3000, with its legend
		View pie = activity.findViewById(R.id.index_bill_fragment_piechar);
		assertTrue(pie.isShown());
		// An exact 600×300 measure and layout gives the chart a size to draw into. The shadow
		// canvas records arcs and text instead of pixels.
		pie.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		pie.layout(0, 0, 600, 300);
		Canvas canvas = new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
		pie.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals(3, drawn.getArcPaintHistoryCount());
		// Each sweep is the product's share of 360 degrees: 2200 / 3000 × 360 = 264, and 340 /
		// 3000 × 360 = 40.8.
		assertEquals(264f, drawn.getDrawnArc(0).sweepAngle, 0.01f);
		assertEquals(40.8f, drawn.getDrawnArc(2).sweepAngle, 0.01f);
		assertEquals(3, drawn.getTextHistoryCount());
		// The legend percentage drops the fraction: 2200 / 3000 is 73.3%, shown as 73, and 340 /
		// 3000 is 11.3%, shown as 11.
		assertEquals("机票 2200元 73%", drawn.getDrawnTextEvent(0).text);
		assertEquals("火车票 340元 11%", drawn.getDrawnTextEvent(2).text);
	}

	@Test
	public void theTabsSwitchBetweenChartAndList() throws Exception {
		openRecordOfThisYear();
		TextView consumption = activity.findViewById(R.id.year_travel_consumption_promot_tv);
		TextView standard = activity.findViewById(R.id.year_standard_implement_promot_tv);
		// The selected tab's label uses promot_text and the other label uses text_pale_dark_gray6.
		// The chart tab starts selected.
		int selected = activity.getColor(R.color.promot_text);
		int normal = activity.getColor(R.color.text_pale_dark_gray6);
		assertEquals(selected, consumption.getCurrentTextColor());
		// Clicks land on the tab layouts, not on the labels. The first click shows the list and
		// hides the chart.
		activity.findViewById(R.id.year_standard_implement_lly).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(R.id.common_list_for_scroll));
		assertFalse(shown(R.id.index_bill_fragment_piechar));
		assertEquals(selected, standard.getCurrentTextColor());
		assertEquals(normal, consumption.getCurrentTextColor());
		activity.findViewById(R.id.year_travel_consumption_lly).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(R.id.index_bill_fragment_piechar));
		assertFalse(shown(R.id.common_list_for_scroll));
		assertEquals(normal, standard.getCurrentTextColor());
	}

	@Test
	public void anEmptyYearOrNoAmountShowsTheHints() throws Exception {
		// H9 has no seeded records. The record area shows only the chart's hint until the list tab
		// is chosen, which shows only the list hint.
		login("H9");
		open();
		String billHint = activity.getString(R.string.index_bill_error_hint);
		idleUntil(() -> recordTexts().contains(billHint));
		assertEquals(List.of(billHint), recordTexts());
		activity.findViewById(R.id.year_standard_implement_lly).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(activity.getString(R.string.index_bill_list_error_hint)), recordTexts());
		// H8's only record of the year has no amount: the list shows it, the chart its hint
		JsonObject zero = PraseUtils.parseJson("{hyid:'H8',cpbh:'0100',cpmc:'机票',je:0}", JsonObject.class);
		zero.addProperty("rq", Calendar.getInstance().get(Calendar.YEAR) + "-01-02");
		index.getAsJsonArray("expenses").add(zero);
		login("H8");
		open();
		idleUntil(() -> ((ListView) activity.findViewById(R.id.common_list_for_scroll)).getCount() == 1);
		// Even with a list row, a zero total leaves the chart tab showing its hint.
		assertEquals(List.of(billHint), recordTexts());
		// no answer at all: both views show their hint instead of the loading image
		PlatformServer.stop();
		open();
		idleUntil(() -> recordTexts().contains(billHint));
		activity.findViewById(R.id.year_standard_implement_lly).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(activity.getString(R.string.index_bill_list_error_hint)), recordTexts());
	}

	@Test
	public void loggedOutHomeShowsTheRecommendationUntilALogin() throws Exception {
		open();
		assertTrue(shown(R.id.index_activity_recommend_lly));
		assertFalse(shown(R.id.index_activity_b2g_apply_bill_lly) || shown(R.id.index_activity_consumption_bill_lly));
		// the card without arguments keeps its layout's title and picture
		assertEquals(List.of("推荐"), shownTexts(activity.findViewById(R.id.index_activity_recommend_lly), new ArrayList<>()));
		ImageView img = activity.findViewById(R.id.index_zglt_recomment_fragment_img);
		assertEquals(R.mipmap.icon_index_recommon_hotel, shadowOf(img.getDrawable()).getCreatedFromResId());
		login("HY1001");
		((IndexBasicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.index_activity_content)).refreshLoginState();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown(R.id.index_activity_recommend_lly));
		assertTrue(shownTexts(activity.findViewById(R.id.index_activity_b2g_apply_bill_lly), new ArrayList<>()).contains("出差申请单"));
		assertTrue(shown(R.id.year_data_show_lly));
	}

	@Test
	public void menuHasTwoPagesWithADotEachAndTheBannerItsThreeImages() throws Exception {
		open();
		// The product menu is paged: six entries split 4 + 2 over two pages, with one dot per
		// page.
		ViewPager pager = activity.findViewById(R.id.atsl_product_menu_fragment_view_page);
		ViewGroup dots = activity.findViewById(R.id.atsl_product_menu_fragment_menu_lly);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		assertTrue(pager.getHeight() > 0);
		List<Integer> perPage = new ArrayList<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			perPage.add(((GridView) pager.getChildAt(i)).getCount());
		}
		assertEquals(List.of(4, 2), perPage);
		// The dot of the current page uses icon_menu_sel and the others icon_menu_nor. Moving to
		// page 1 without animation swaps the two dots.
		assertEquals(R.mipmap.icon_menu_sel, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		pager.setCurrentItem(1, false);
		assertEquals(R.mipmap.icon_menu_nor, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.mipmap.icon_menu_sel, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		ViewPager banner = activity.findViewById(R.id.adv_fragment_viewpager);
		assertEquals(0, banner.getAdapter().getCount());
		// The banner starts with no pages and holds its three fixed images only after 300 ms of
		// looper time, even though those images cannot load here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(3, banner.getAdapter().getCount());
	}
}

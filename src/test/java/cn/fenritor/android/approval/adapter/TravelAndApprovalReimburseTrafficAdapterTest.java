/*
 * Drives the expense form and the read-only expense detail screen under Robolectric to check the
 * reimbursement rows they list. open parses a JSON body, spreads its three row lists over the
 * shared ApprovalCache singleton and starts the host with a clOrRc extra, keeping the decor view
 * in root. row, tap and the static find helper then locate rows by their title text and press
 * dialog buttons. The cache is one shared instance, so each test calls open first and sees only
 * the rows of its own body.
 */
package cn.fenritor.android.approval.adapter;

import static cn.fenritor.android.approval.ApprovalTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBody;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.vip.ui.atsl.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TravelAndApprovalReimburseTrafficAdapterTest {

	/**
	 * Five rows in three lists: two under jtjh, one under zsjh and two under qtjh. Their bxje
	 * amounts 1200 + 553.5 + 300 + 20, with the empty one adding nothing, give the total of 2073.5
	 * that the tests expect.
	 */
	private static final String	TRAVEL	= "{jtjh:[{yelx:'01001',xcxx:'北京-上海',bxje:'1200'},{yelx:'06001',fyfsrq:'3月2日 高铁',bxje:'553.5'}],"
			+ "zsjh:[{yelx:'03001',xcxx:'如家',bxje:'300'}],qtjh:[{yelx:'99010',bxje:''},{yelx:'99005',xcxx:'办公用品',bxje:'20'}]}";
	private final ApprovalCache	cache	= ApprovalCache.getInstance();
	/**
	 * Decor view of the activity opened last; row and find search from here, so reopening a screen
	 * changes what is searched.
	 */
	private View				root;

	/** Keeps the body's rows in ApprovalCache as the expense form does, then opens the host. */
	private Activity open(Class<? extends Activity> host, boolean clOrRc, String body) {
		TravelAndApprovalReimburseDetailBody b = PraseUtils.parseJson(body, TravelAndApprovalReimburseDetailBody.class);
		// Both the travel and daily bodies point at the same parsed object, so the screen finds
		// the body whichever of the two fields it reads.
		cache.bodyinfos = cache.dailyBodyinfos = b;
		cache.jtBodyinfos = b.getJtjh();
		cache.zsBodyinfos = b.getZsjh();
		cache.qtBodyinfos = b.getQtjh();
		// Reset to false here; the tap test checks that it becomes true once a row opens its
		// detail.
		cache.isItem = false;
		Activity activity = Robolectric.buildActivity(host, new Intent().putExtra("clOrRc", clOrRc)).setup().get();
		root = activity.getWindow().getDecorView();
		return activity;
	}

	private View row(String title) {
		// A row is the parent of the view that find returns for the title, so its delete icon and
		// price can be looked up by id beside it.
		return (View) find(root, title).getParent();
	}

	private void tap(String button) {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
		// Idling the main looper runs the work the click posted, so the list and total are updated
		// before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void travelRowsShowTitlesAndTotalAndDeletingLowersItAndHidesAnEmptiedSection() {
		open(TravelAndApprovalAddExpenseActivity.class, true, TRAVEL);
		assertNotNull(find(root, "合计：¥2073.5"));
		assertEquals("¥1200", text(row(" 飞机票 北京-上海").findViewById(R.id.travelandapproval_reimburse_price_tv)));
		// The row whose bxje is empty shows an empty price rather than ¥0.
		assertEquals("", text(row(" 补助单 ").findViewById(R.id.travelandapproval_reimburse_price_tv)));
		assertNotNull(find(root, "3月2日 高铁"));

		// Kept so the later check can prove that this exact object was also removed from
		// selectList.
		Object lodging = cache.zsBodyinfos.get(0);
		row(" 酒店 如家").findViewById(R.id.travelandapproval_reimburse_delete_img).performClick();
		tap("确定");
		// 2073.5 - 300 = 1773.5. The lodging section has no rows left, so its header is hidden.
		assertNotNull(find(root, "合计：¥1773.5"));
		assertFalse(find(root, "住宿费").isShown());
		// No lodging rows remain, and selectList drops from five rows to four without the deleted
		// one.
		assertEquals("0 4 false", cache.zsBodyinfos.size() + " " + cache.selectList.size() + " " + cache.selectList.contains(lodging));
		// a row without an amount leaves the total as it is
		row(" 补助单 ").findViewById(R.id.travelandapproval_reimburse_delete_img).performClick();
		tap("确定");
		assertNotNull(find(root, "合计：¥1773.5"));
		assertNull(find(root, " 补助单 "));

		// A long press opens a menu whose 删除 item asks for the same confirmation as the delete
		// icon.
		row(" 飞机票 北京-上海").performLongClick();
		tap("删除");
		tap("确定");
		// 1773.5 - 1200 = 573.5. The train row keeps the transport section shown.
		assertNotNull(find(root, "合计：¥573.5"));
		assertNull(find(root, " 飞机票 北京-上海"));
		assertTrue(find(root, "交通费").isShown());
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp")
	public void aLongFormScrollsToEveryRowAndTheTotal() {
		open(TravelAndApprovalAddExpenseActivity.class, true, TRAVEL);
		// Lets layout finish on the small 320x470dp screen set by @Config before sizes and
		// positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (String title : new String[] {" 飞机票 北京-上海", "3月2日 高铁", " 酒店 如家", " 补助单 ", " 借支 办公用品", "合计：¥2073.5"}) {
			View view = find(root, title);
			assertNotNull(title, view);
			// Asks the scrolling parent to bring the view into the visible area; a row that cannot
			// be scrolled to fails the visible-rect check.
			view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
			assertTrue(title, view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
		}
	}

	@Test
	public void dailyRowDeletedEmptiesAndHidesTheDailySection() {
		open(TravelAndApprovalAddExpenseActivity.class, false, "{qtjh:[{yelx:'99005',xcxx:'办公用品',bxje:'80'}]}");
		// With clOrRc false, the transport section is hidden from the start.
		assertFalse(find(root, "交通费").isShown());
		row(" 借支 办公用品").findViewById(R.id.travelandapproval_reimburse_delete_img).performClick();
		tap("确定");
		// The only row was 80, so the total falls to 0 and is shown as ¥0 with no decimals.
		assertNotNull(find(root, "合计：¥0"));
		assertFalse(find(root, "日常费用").isShown());
		assertEquals(0, cache.qtBodyinfos.size());
	}

	@Test
	public void tapOpensTheRowsDetailForResultAndTheReadOnlyDetailLikewise() {
		Activity form = open(TravelAndApprovalAddExpenseActivity.class, true, TRAVEL);
		// a long press held and let go shows the menu and opens nothing
		View held = row(" 酒店 如家");
		// Hand-built touch events: a down, then one second on the main looper so the long-press
		// timeout passes, then an up at the same point.
		long down = SystemClock.uptimeMillis();
		held.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		held.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改").isShown());
		// The release after the long press started no activity.
		assertNull(shadowOf(form).getNextStartedActivityForResult());
		tap("取消");
		row(" 酒店 如家").performClick();
		IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		Intent i = started.intent;
		// The extra defaults differ from the expected values (-1 for SCENE and TAG, true for
		// IS_PEND), so each match shows the extra was really set. Request code 100, position 3 and
		// the five listed rows are what the tap passes.
		assertEquals("100 3 5 0 0 1 false true", started.requestCode + " " + i.getIntExtra("position", 0) + " " + ((java.util.List<?>) i.getSerializableExtra("selectlist")).size()
				+ " " + i.getIntExtra("SCENE", -1) + " " + i.getIntExtra("TAG", -1) + " " + i.getIntExtra("model", -1) + " " + i.getBooleanExtra("IS_PEND", true) + " " + cache.isItem);
		// Starting the generate-detail screen from the captured intent checks that the extras are
		// enough for it to show the tapped row.
		Activity detail = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, i).setup().get();
		assertNotNull(find(detail.getWindow().getDecorView(), "如家"));
		// The menu's 修改 item opens the same detail as a plain tap, here for a daily row.
		row(" 借支 办公用品").performLongClick();
		tap("修改");
		i = shadowOf(form).getNextStartedActivityForResult().intent;
		detail = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, i).setup().get();
		assertNotNull(find(detail.getWindow().getDecorView(), "办公用品"));

		// Reopening replaces root and refills the cache for the read-only screen.
		Activity readOnly = open(TravelAndApprovalExpenseDetailActivity.class, true, TRAVEL);
		// The read-only screen hides the delete icon but still opens a row's detail with request
		// code 100.
		assertFalse(row(" 酒店 如家").findViewById(R.id.travelandapproval_reimburse_delete_img).isShown());
		row(" 酒店 如家").performClick();
		assertEquals(100, shadowOf(readOnly).getNextStartedActivityForResult().requestCode);
	}
}

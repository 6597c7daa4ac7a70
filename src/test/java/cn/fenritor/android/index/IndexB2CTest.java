/*
 * Drives the B2C home screen in Robolectric against the local platform server. Each test edits the
 * server's seeded "index" data, then builds IndexActivity and polls the main looper until the
 * asynchronous answers reach the banner, the product grid or a toast. PlatformServer.start() runs
 * before every test and clears the cached trip basics. stop() runs once after the class.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** The B2C home from the launcher (travel type unset = B2C). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class IndexB2CTest {

	/**
	 * The "index" section of the server's data. The tests change it before building the activity
	 * and expect the home to show those changes.
	 */
	private JsonObject index;
	private IndexActivity activity;

	@Before
	public void startServer() throws Exception {
		index = PlatformServer.start().data.getAsJsonObject("index");
		// Cleared so the check for tripBasicDataResponse shows that this home filled it, rather
		// than an earlier test.
		TravelCache.getInstance().tripBasicDataResponse = null;
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	/**
	 * Sleeps 20 ms and then runs every posted main-looper task, repeating until done is true or 10
	 * s pass. It fails with "timed out" if done is still false. It is static and package-visible
	 * because IndexB2GTest imports it.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private ViewPager banner() {
		return activity.findViewById(R.id.adv_fragment_viewpager);
	}

	private GridView grid() {
		return activity.findViewById(R.id.index_product_menu_fragment_gridview);
	}

	@Test
	public void adsFillTheBannerAndTheGridKeepsTheServedProducts() throws Exception {
		// the first ad's image is a local file and loads; the second (no such image) keeps its placeholder
		String png = new File("src/main/res/mipmap/icon_index_zglt_adv.png").toURI().toString();
		// Points the "tpdz" image address of the slot's first ad at a file URI, so that image can
		// load from disk without a network.
		index.getAsJsonObject("ads").getAsJsonArray("ASMS-0000-C-AZ-1").get(0).getAsJsonObject().addProperty("tpdz", png);
		activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// All four conditions are awaited together because the grid, the banner pages and the
		// first image each arrive separately.
		idleUntil(() -> grid().getCount() == 4 && banner().getAdapter() != null && banner().getChildCount() == 2
				&& ((ImageView) banner().getChildAt(0)).getDrawable() != null);
		assertEquals(2, banner().getAdapter().getCount());
		assertNotNull(((ImageView) banner().getChildAt(0)).getDrawable());
		// The second ad's image cannot be loaded, so its page is left without a drawable.
		assertNull(((ImageView) banner().getChildAt(1)).getDrawable());
		String[] names = new String[4];
		for (int i = 0; i < 4; i++) {
			// Order matters: the grid must list the served products in the order the server gives
			// them.
			names[i] = ((ProductMenu) grid().getAdapter().getItem(i)).getCpmc();
		}
		assertEquals("机票 酒店 火车票 用车", String.join(" ", names));
		// The home caches the trip basic data it fetched while opening.
		assertNotNull(TravelCache.getInstance().tripBasicDataResponse);
		// four cards, each with its name and a row of five images
		ViewGroup cards = activity.findViewById(R.id.b2c_index_activity_recommend_lly);
		assertEquals(4, cards.getChildCount());
		String[] titles = {"特价机票", "特价酒店", "旅游特卖", "各省专区"};
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) cards.getChildAt(i).findViewById(R.id.index_zglt_recomment_fragment_title)).getText().toString());
			assertEquals(5, ((RecyclerView) cards.getChildAt(i).findViewById(R.id.index_zglt_recomment_fragment_listview)).getAdapter().getItemCount());
		}
		// a recreated home (a rotation) still shows four cards
		activity = Robolectric.buildActivity(IndexActivity.class).setup().recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.b2c_index_activity_recommend_lly)).getChildCount());
	}

	@Test
	public void productFailureToastsItsRtpAndKeepsTheDefaultMenu() throws Exception {
		// Without a "B2C" product list the product request fails. The toast shows the answer's
		// message, and the grid keeps its built-in menu of 8 entries.
		index.getAsJsonObject("products").remove("B2C");
		activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("暂无可用产品", ShadowToast.getTextOfLatestToast());
		assertEquals(8, grid().getCount());
	}

	@Test
	public void noAdsForTheSlotShowTheBundledBanner() throws Exception {
		// With no ads for the slot, the banner falls back to a single page showing the bundled
		// icon_index_zglt_adv image.
		index.getAsJsonObject("ads").remove("ASMS-0000-C-AZ-1");
		activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idleUntil(() -> banner().getAdapter() != null);
		assertEquals(1, banner().getAdapter().getCount());
		assertEquals(R.mipmap.icon_index_zglt_adv, shadowOf(((ImageView) banner().getChildAt(0)).getDrawable()).getCreatedFromResId());
	}
}

/*
 * Unit-checks the rent-car search requests, the booking-control rules in GetTripStandardResponse
 * and the order's payment list under Robolectric, so toasts can be read back through ShadowToast.
 * Requests and rule sets come from lenient JSON through PraseUtils. The logged-in member lives in
 * CacheLoginMemberInfo and is cleared after each test. The booking-time checks read their times
 * from the two shared search requests in SpecialCache, which the weekday test fills first.
 */
package cn.fenritor.android.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RentCarTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The member is static cache state, so clearing it keeps one test's login out of the next
	 * test's fallbacks.
	 */
	@After
	public void logout() {
		CacheLoginMemberInfo.setVipMember(null);
	}

	/**
	 * Returns a "yyyy-MM-dd HH:mm" time. With a weekday above 0 it jumps seven days, then sets
	 * that weekday and time inside the week that date falls in. That week starts no earlier than
	 * tomorrow, so the result is always in the future. With weekday 0 it is simply now plus
	 * addMinutes, which may be negative.
	 */
	private static String at(int addMinutes, int weekday, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		if (weekday > 0) {
			c.add(Calendar.DAY_OF_MONTH, 7);
			c.set(Calendar.DAY_OF_WEEK, weekday);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minute);
		} else {
			c.add(Calendar.MINUTE, addMinutes);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.getTime());
	}

	@Test
	public void carSearchChecksTimeCleansAndFallsBackToTheMember() {
		// made before the login, as the shared search in SpecialCache is
		SearchCarProductListRequest car = new SearchCarProductListRequest();
		CacheLoginMemberInfo.setVipMember(PraseUtils.parseJson("{hyid:'H1',clkid:'K7'}", LoginResponse.class));
		// A blank id is not kept: getCkid falls back to the member's clkid, read at call time,
		// which is why the request can be made before the login.
		car.setCkid(" ");
		assertEquals("K7", car.getCkid());
		// An explicit id takes precedence over the member's.
		car.setCkid("P2");
		assertEquals("P2", car.getCkid());

		// Thirty minutes ahead passes, while one minute in the past fails and toasts.
		car.setYcsj(at(30, 0, 0, 0));
		assertTrue(car.checkTime(app));
		car.setYcsj(at(-1, 0, 0, 0));
		assertFalse(car.checkTime(app));
		assertEquals("出发时间已失效，请重新选择", ShadowToast.getTextOfLatestToast());
		// Text that is not a time is accepted rather than rejected.
		car.setYcsj("明天");
		assertTrue(car.checkTime(app));

		car.setCllx("01");
		// cleanData empties the time and the id, and the id stays empty even with a member logged
		// in. The car type set just before survives.
		car.cleanData();
		assertEquals("", car.getYcsj());
		assertEquals("", car.getCkid());
		assertEquals("01", car.getCllx());

		SearchSpecialProductListRequest special = new SearchSpecialProductListRequest();
		// The special-product request applies the same past-time check.
		special.setYcsj(at(-5, 0, 0, 0));
		assertFalse(special.checkTime(app));
		special.setMdjd(116.4);
		// Cleaning resets the longitude to 0 and leaves "301" in jjmslb.
		special.cleanData();
		assertEquals(0, special.getMdjd(), 0);
		assertEquals("301", special.getJjmslb());
	}

	/**
	 * Wraps a raw JSON array as the gkjh list of one rule set; each element is one control rule.
	 */
	private static GetTripStandardResponse rules(String gkjh) {
		return PraseUtils.parseJson("{gkjh:" + gkjh + "}", GetTripStandardResponse.class);
	}

	@Test
	public void bookingControlsCheckWeekdayAndTimeWindow() {
		// Wednesday 10:00 for the car service (type 1), Sunday 23:30 for pick-up (type 2)
		SpecialCache.getInstance().getProductListRequest().setYcsj(at(0, Calendar.WEDNESDAY, 10, 0));
		SpecialCache.getInstance().getSearchCarProductListRequest().setYcsj(at(0, Calendar.SUNDAY, 23, 30));

		// An empty rule list allows everything. Type 1 checks the Wednesday 10:00 time and type 2
		// checks the Sunday 23:30 time.
		assertTrue(rules("[]").timeIsCanUser(app, true, 1));
		// The xq digits name allowed weekdays: "12345" includes Wednesday but not Sunday, and "06"
		// excludes Wednesday.
		assertTrue(rules("[{xq:'12345',sjq:'9:00',sjz:'18:00'}]").timeIsCanUser(app, true, 1));
		assertFalse(rules("[{xq:'06'}]").timeIsCanUser(app, true, 1));
		assertEquals("周三不能预订", ShadowToast.getTextOfLatestToast());
		assertFalse(rules("[{xq:'12345'}]").timeIsCanUser(app, true, 2));
		assertEquals("周日不能预订", ShadowToast.getTextOfLatestToast());

		// 10:00 is before 10:30, so it fails, and the toast quotes the window as given.
		assertFalse(rules("[{sjq:'10:30',sjz:'18:00'}]").timeIsCanUser(app, true, 1));
		assertEquals("用车时间范围是10:30-18:00", ShadowToast.getTextOfLatestToast());
		// 10:00 is one minute past the 9:59 end.
		assertFalse(rules("[{sjq:'8:00',sjz:'9:59'}]").timeIsCanUser(app, false, 1));
		// a window across midnight
		assertTrue(rules("[{sjq:'22:00',sjz:'6:00'}]").timeIsCanUser(app, true, 2));
		// A start later than the end wraps past midnight: 23:30 falls inside 22:00–6:00, but 10:00
		// does not.
		assertFalse(rules("[{sjq:'22:00',sjz:'6:00'}]").timeIsCanUser(app, true, 1));
	}

	@Test
	public void bookingControlsCheckCityAndProductType() {
		assertTrue(rules("[{dqcsky:'1'}]").currentCityCanUser(app, true));
		// A single rule with dqcsky '0' is enough to refuse the city, even when another rule
		// allows it.
		assertFalse(rules("[{dqcsky:'1'},{dqcsky:'0'}]").currentCityCanUser(app, true));
		assertEquals("当前城市不能预订", ShadowToast.getTextOfLatestToast());

		// kycplx is a comma list of allowed product types matched as whole entries, so "1" does
		// not match "10" or "12". An empty list allows nothing.
		assertTrue(rules("[{kycplx:'01,02'}]").currentProductTypeCanUser(app, true, "02"));
		assertFalse(rules("[{kycplx:'01'}]").currentProductTypeCanUser(app, true, "02"));
		assertFalse(rules("[{kycplx:'10,12'}]").currentProductTypeCanUser(app, false, "1"));
		assertEquals("当前产品不能预订", ShadowToast.getTextOfLatestToast());
		assertFalse(rules("[{kycplx:''}]").currentProductTypeCanUser(app, false, "02"));
	}

	@Test
	public void orderPayListKeepsEachPayment() {
		// The second payment has only an account and an amount.
		CAR_B2C_getOrderDetailResponse order = PraseUtils.parseJson(
				"{zfxxjh:[{zfzh:'6222',zfje:88.5,zfsj:'2026-12-01 10:00',zffs:'微信',bclx:'0'},{zfzh:'6333',zfje:12}]}",
				CAR_B2C_getOrderDetailResponse.class);
		// Each payment maps to one entry in order. The amount becomes a string of the parsed
		// double, so 12 gives "12.0". Absent fields are left out of the Gson output.
		assertEquals("[{\"payAccount\":\"6222\",\"payPrice\":\"88.5\",\"payTime\":\"2026-12-01 10:00\",\"payWay\":\"微信\",\"bclx\":\"0\"},"
				+ "{\"payAccount\":\"6333\",\"payPrice\":\"12.0\"}]", new Gson().toJson(order.formatPayInfo()));
		// An order with no payments gives an empty list, not null.
		assertTrue(new CAR_B2C_getOrderDetailResponse().formatPayInfo().isEmpty());
	}
}

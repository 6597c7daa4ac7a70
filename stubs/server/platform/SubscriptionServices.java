/*
 * Part of the platform stand-in (see PlatformServer): subscriptions: member modify and the price calendar.
 * memberModify keeps the logged-in member's phone and email under subscription.contacts (by hyid);
 * priceCalendar computes each day's price from subscription.priceCalendar (per calendar model: days
 * from today, weekday price and weekend price).
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class SubscriptionServices {

	private SubscriptionServices() {
	}

	static void register(PlatformServer server) {
		JsonObject store = server.data.getAsJsonObject("subscription");
		server.register("memberModify", (apptype, request) -> {
			String hyid = PlatformServer.text(request, "hyid");
			String sjh = PlatformServer.text(request, "sjh");
			String yx = PlatformServer.text(request, "yx");
			if (hyid.isEmpty()) {
				return PlatformServer.failure("请先登录");
			}
			if (!sjh.matches("1[3-9]\\d{9}")) {
				return PlatformServer.failure("手机号码格式错误");
			}
			if (!yx.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return PlatformServer.failure("邮箱格式错误");
			}
			JsonObject member = new JsonObject();
			member.addProperty("sjh", sjh);
			member.addProperty("email", yx);
			store.getAsJsonObject("contacts").add(hyid, member);
			return PlatformServer.success();
		});
		server.register("priceCalendar", (apptype, request) -> {
			JsonObject rule = store.getAsJsonObject("priceCalendar").getAsJsonObject(PlatformServer.text(request, "lx"));
			if (rule == null) {
				return PlatformServer.failure("暂无价格");
			}
			JsonArray prices = new JsonArray();
			LocalDate day = LocalDate.now();
			for (int i = 0; i < rule.get("days").getAsInt(); i++, day = day.plusDays(1)) {
				boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
				JsonObject price = new JsonObject();
				price.addProperty("rq", day.toString());
				price.addProperty("jg", rule.get(weekend ? "weekend" : "price").getAsString());
				prices.add(price);
			}
			JsonObject answer = PlatformServer.success();
			answer.add("jgjh", prices);
			return answer;
		});
	}
}

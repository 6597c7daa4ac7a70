/*
 * Part of the platform stand-in (see PlatformServer): subscriptions: member modify and the price calendar.
 * memberModify keeps the phone and email on the member's record ("members" in data.json, by hyid);
 * priceCalendar computes each day's price from subscription.priceCalendar (per calendar model: days
 * from today, weekday price and weekend price).
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class SubscriptionServices {

	private SubscriptionServices() {
	}

	static void register(PlatformServer server) {
		JsonObject store = server.data.getAsJsonObject("subscription");
		server.register("memberModify", (apptype, request) -> {
			for (JsonElement each : server.data.getAsJsonArray("members")) {
				JsonObject member = each.getAsJsonObject();
				if (member.get("hyid").getAsString().equals(PlatformServer.text(request, "hyid"))) {
					member.addProperty("sjh", PlatformServer.text(request, "sjh"));
					member.addProperty("email", PlatformServer.text(request, "yx"));
					return PlatformServer.success();
				}
			}
			return PlatformServer.failure("会员不存在");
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

/*
 * Part of the platform stand-in (see PlatformServer): sign-in, a plain stand-in. memberLogin answers the
 * seeded member ("members" in data.json) of the caller's travel type whose name (yhm) and md5 password
 * (yhmm) match; a company (B2G) member logs in with one of his travel cards (clkh, optional when he has
 * one), which gives the answer's clkid. getMemberCards lists a B2G member's cards (khjh).
 * equipmentRegistration and loginOut answer success.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MemberServices {

	private MemberServices() {
	}

	static void register(PlatformServer server) {
		server.register("memberLogin", (apptype, request) -> {
			JsonObject member = find(server, apptype, request);
			if (member == null) {
				return PlatformServer.failure("用户名或密码错误");
			}
			JsonObject answer = PlatformServer.success();
			for (String key : new String[] {"hyid", "clkid", "xm", "sjh", "email", "xb"}) {
				answer.add(key, member.get(key));
			}
			if ("B2G".equals(apptype)) {
				JsonArray cards = member.getAsJsonArray("khjh");
				String clkh = PlatformServer.text(request, "clkh");
				JsonElement card = clkh.isEmpty() && cards.size() == 1 ? cards.get(0) : null;
				for (JsonElement each : cards) {
					card = each.getAsJsonObject().get("clkh").getAsString().equalsIgnoreCase(clkh) ? each : card;
				}
				if (card == null) {
					return PlatformServer.failure("差旅卡号有误");
				}
				answer.add("clkid", card.getAsJsonObject().get("clkid"));
			}
			return answer;
		});
		server.register("getMemberCards", (apptype, request) -> {
			JsonObject member = find(server, apptype, request);
			if (member == null) {
				return PlatformServer.failure("用户名或密码错误");
			}
			JsonObject answer = PlatformServer.success();
			answer.add("khjh", member.has("khjh") ? member.get("khjh") : new JsonArray());
			return answer;
		});
		server.register("equipmentRegistration", (apptype, request) -> PlatformServer.success());
		server.register("loginOut", (apptype, request) -> PlatformServer.success());
	}

	private static JsonObject find(PlatformServer server, String apptype, Map<String, Object> request) {
		for (JsonElement each : server.data.getAsJsonArray("members")) {
			JsonObject member = each.getAsJsonObject();
			if (member.get("lx").getAsString().equals(apptype) && member.get("yhm").getAsString().equals(PlatformServer.text(request, "yhm"))
					&& member.get("yhmm").getAsString().equals(PlatformServer.text(request, "yhmm"))) {
				return member;
			}
		}
		return null;
	}
}

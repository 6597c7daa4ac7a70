/*
 * Part of the platform stand-in (see PlatformServer): the home screens' services.
 * getAdvitise answers the ads kept for the asked slot (ggwbh), none for an unknown slot;
 * getAvailableProducts the product codes kept for the caller's travel type; tripBasicData the
 * route screen data kept in data.json.
 */
package platform;

import com.google.gson.JsonObject;

final class IndexServices {

	private IndexServices() {
	}

	static void register(PlatformServer server) {
		JsonObject index = server.data.getAsJsonObject("index");
		server.register("getAdvitise", (apptype, request) -> {
			JsonObject answer = PlatformServer.success();
			String slot = PlatformServer.text(request, "ggwbh");
			if (index.getAsJsonObject("ads").has(slot)) {
				answer.add("ggjh", index.getAsJsonObject("ads").get(slot));
			}
			return answer;
		});
		server.register("getAvailableProducts", (apptype, request) -> {
			JsonObject products = index.getAsJsonObject("products");
			if (!products.has(apptype)) {
				return PlatformServer.failure("暂无可用产品");
			}
			JsonObject answer = PlatformServer.success();
			answer.add("cpbh", products.get(apptype));
			return answer;
		});
		server.register("tripBasicData", (apptype, request) -> {
			JsonObject answer = index.getAsJsonObject("tripBasicData").deepCopy();
			answer.addProperty("success", true);
			return answer;
		});
	}
}

/*
 * Part of the platform stand-in (see PlatformServer): the home screens' services.
 * getAdvitise answers the ads kept for the asked slot (ggwbh), none for an unknown slot;
 * getAvailableProducts the product codes kept for the caller's travel type; tripBasicData plain
 * success (the app only checks for an answer); yearConsumeCount sums the member's expense records
 * of the asked year (cxnd) by product, in the order the products first appear.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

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
		server.register("tripBasicData", (apptype, request) -> PlatformServer.success());
		server.register("yearConsumeCount", (apptype, request) -> {
			String hyid = PlatformServer.text(request, "hyid");
			Map<String, JsonObject> byProduct = new LinkedHashMap<>();
			for (JsonElement element : index.getAsJsonArray("expenses")) {
				JsonObject record = element.getAsJsonObject();
				if (hyid.equals(record.get("hyid").getAsString())
						&& record.get("rq").getAsString().startsWith(PlatformServer.text(request, "cxnd") + "-")) {
					JsonObject cpdx = byProduct.computeIfAbsent(record.get("cpbh").getAsString(), cpbh -> {
						JsonObject product = new JsonObject();
						product.addProperty("cpbh", cpbh);
						product.add("cpmc", record.get("cpmc"));
						product.addProperty("xfje", 0);
						product.addProperty("xfcs", 0);
						return product;
					});
					cpdx.addProperty("xfje", cpdx.get("xfje").getAsDouble() + record.get("je").getAsDouble());
					cpdx.addProperty("xfcs", cpdx.get("xfcs").getAsInt() + 1);
				}
			}
			JsonArray cpjh = new JsonArray();
			byProduct.values().forEach(cpjh::add);
			JsonObject answer = PlatformServer.success();
			answer.add("cpjh", cpjh);
			return answer;
		});
	}
}

/*
 * Part of the platform stand-in (see PlatformServer): travel approval. approvalBaseData answers the
 * borrow subjects kept in data.json; BZGZ groups the subsidy standards by vehicle type for a
 * signed-in member; collectionCostDetail answers the cost supplement record of the given number.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ApprovalServices {

	private ApprovalServices() {
	}

	static void register(PlatformServer server) {
		JsonObject approval = server.data.getAsJsonObject("approval");
		server.register("approvalBaseData", (apptype, request) -> {
			JsonObject answer = PlatformServer.success();
			answer.add("jzsy", approval.get("jzsy"));
			return answer;
		});
		server.register("BZGZ", (apptype, request) -> {
			if (PlatformServer.text(request, "hyid").isEmpty()) {
				return PlatformServer.failure("请先登录");
			}
			Map<String, JsonObject> groups = new LinkedHashMap<>();
			for (JsonElement e : approval.getAsJsonArray("bzgz")) {
				JsonObject row = e.getAsJsonObject();
				JsonObject group = groups.computeIfAbsent(row.get("cllx").getAsString(), cllx -> {
					JsonObject g = new JsonObject();
					g.addProperty("cllx", cllx);
					g.add("bzjh", new JsonArray());
					return g;
				});
				JsonObject bz = new JsonObject();
				bz.add("zj", row.get("zj"));
				bz.add("bz", row.get("bz"));
				group.getAsJsonArray("bzjh").add(bz);
			}
			JsonArray clbzjh = new JsonArray();
			groups.values().forEach(clbzjh::add);
			JsonObject answer = PlatformServer.success();
			answer.add("clbzjh", clbzjh);
			return answer;
		});
		server.register("collectionCostDetail", (apptype, request) -> {
			JsonObject record = find(approval.getAsJsonArray("supplies"), "fybldh", PlatformServer.text(request, "fybldh"));
			if (record == null) {
				return PlatformServer.failure("未找到该费用补录单");
			}
			JsonObject answer = record.deepCopy();
			answer.addProperty("success", true);
			return answer;
		});
	}

	/** The first object of the array whose field equals value, or null. */
	static JsonObject find(JsonArray array, String field, String value) {
		for (JsonElement e : array) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && o.get(field).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}
}

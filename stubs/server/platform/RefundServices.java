/*
 * Part of the platform stand-in (see PlatformServer): refunds of ticket, tour and visa orders.
 * editTicketOrder, tripCancelApply and visaApplyRefund find the order by ddbh under "refund" in the
 * data, check the people sent (tickets and visas) against the order and the refunds already kept,
 * and tickets against the count still refundable (ktpsl); they keep the new refund in
 * refund.applies and answer its number (ddbh), or a failure with rtp.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RefundServices {

	private RefundServices() {
	}

	static void register(PlatformServer server) {
		JsonObject refund = server.data.getAsJsonObject("refund");
		server.register("editTicketOrder", (apptype, request) -> {
			JsonObject order = order(refund, "ticket", request);
			List<String> ids = people(request, "tpjh");
			String rtp = order == null ? "订单不存在" : check(refund, order, "qprjh", ids);
			if (rtp == null && ids.size() > order.get("ktpsl").getAsInt()) {
				rtp = "可退票数不足";
			}
			if (rtp != null) {
				return PlatformServer.failure(rtp);
			}
			order.addProperty("ktpsl", order.get("ktpsl").getAsInt() - ids.size());
			return keep(refund, "TP", order, ids, PlatformServer.text(request, "tpyy"));
		});
		server.register("tripCancelApply", (apptype, request) -> {
			JsonObject order = order(refund, "tour", request);
			return order == null ? PlatformServer.failure("订单不存在") : keep(refund, "TT", order, List.of(), PlatformServer.text(request, "ttyy"));
		});
		server.register("visaApplyRefund", (apptype, request) -> {
			JsonObject order = order(refund, "visa", request);
			List<String> ids = people(request, "qzrjh");
			String rtp = order == null ? "订单不存在" : check(refund, order, "qzrjh", ids);
			return rtp != null ? PlatformServer.failure(rtp) : keep(refund, "TK", order, ids, PlatformServer.text(request, "qxyy"));
		});
	}

	private static JsonObject order(JsonObject refund, String kind, Map<String, Object> request) {
		for (JsonElement order : refund.getAsJsonArray(kind)) {
			if (order.getAsJsonObject().get("ddbh").getAsString().equals(PlatformServer.text(request, "ddbh"))) {
				return order.getAsJsonObject();
			}
		}
		return null;
	}

	/** The ids of the people in a request list (items with an id). */
	private static List<String> people(Map<String, Object> request, String name) {
		List<String> ids = new ArrayList<>();
		if (request.get(name) instanceof List<?> items) {
			for (Object item : items) {
				ids.add(item instanceof Map<?, ?> fields && fields.get("id") instanceof String id ? id : "");
			}
		}
		return ids;
	}

	/** The people of an order already in a kept refund. */
	private static List<String> refunded(JsonObject refund, JsonObject order) {
		List<String> ids = new ArrayList<>();
		for (JsonElement apply : refund.getAsJsonArray("applies")) {
			if (apply.getAsJsonObject().get("order").equals(order.get("ddbh"))) {
				apply.getAsJsonObject().getAsJsonArray("people").forEach(id -> ids.add(id.getAsString()));
			}
		}
		return ids;
	}

	/** null when every id is one of the order's people and none is refunded yet, else the rtp. */
	private static String check(JsonObject refund, JsonObject order, String list, List<String> ids) {
		if (ids.isEmpty()) {
			return "请选择退款人";
		}
		List<String> done = refunded(refund, order);
		for (String id : ids) {
			JsonObject person = null;
			for (JsonElement p : order.getAsJsonArray(list)) {
				if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
					person = p.getAsJsonObject();
				}
			}
			if (person == null) {
				return "退款人不属于该订单";
			}
			if (done.contains(id) || ids.indexOf(id) != ids.lastIndexOf(id)) {
				return person.get("xm").getAsString() + "已申请退款";
			}
		}
		return null;
	}

	private static JsonObject keep(JsonObject refund, String prefix, JsonObject order, List<String> ids, String reason) {
		JsonArray applies = refund.getAsJsonArray("applies");
		JsonObject apply = new JsonObject();
		apply.addProperty("ddbh", String.format("%s%s%02d", prefix, order.get("ddbh").getAsString().substring(2), applies.size() + 1));
		apply.add("order", order.get("ddbh"));
		JsonArray people = new JsonArray();
		ids.forEach(people::add);
		apply.add("people", people);
		apply.addProperty("reason", reason);
		applies.add(apply);
		JsonObject answer = PlatformServer.success();
		answer.add("ddbh", apply.get("ddbh"));
		return answer;
	}
}

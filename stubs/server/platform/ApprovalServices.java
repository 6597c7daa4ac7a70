/*
 * Part of the platform stand-in (see PlatformServer): travel approval. approvalBaseData answers the
 * borrow subjects kept in data.json; BZGZ groups the subsidy standards by vehicle type for a
 * signed-in member; collectionCostDetail answers the cost supplement record of the given number;
 * queryTravelList the member's approved applications; modifyAdvanceRequest keeps a borrow form (I
 * gives it a new jzid, U replaces that jzid's form); advanceReimbursementCount sums the borrower's
 * approved borrows and reimbursements of a year; queryApprovers lists the approvers; sendApprove
 * marks the given borrow forms pending with their chosen approvers.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.Year;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
		server.register("queryTravelList", (apptype, request) -> {
			String hyid = PlatformServer.text(request, "hyid");
			if (hyid.isEmpty()) {
				return PlatformServer.failure("请先登录");
			}
			JsonArray sqdjh = new JsonArray();
			for (JsonElement e : approval.getAsJsonArray("applications")) {
				JsonObject a = e.getAsJsonObject();
				if (hyid.equals(a.get("hyid").getAsString()) && "已审批".equals(a.get("zt").getAsString())) {
					sqdjh.add(a);
				}
			}
			JsonObject answer = PlatformServer.success();
			answer.add("sqdjh", sqdjh);
			return answer;
		});
		server.register("modifyAdvanceRequest", (apptype, request) -> {
			JsonArray borrows = approval.getAsJsonArray("borrows");
			JsonObject form;
			if ("U".equals(PlatformServer.text(request, "czlx"))) {
				form = find(borrows, "jzid", PlatformServer.text(request, "jzid"));
				if (form == null) {
					return PlatformServer.failure("借支单不存在");
				}
			} else {
				form = new JsonObject();
				form.addProperty("jzid", String.format("JZ%04d", borrows.size() + 1));
				form.addProperty("hyid", PlatformServer.text(request, "hyid"));
				form.addProperty("nyear", String.valueOf(Year.now().getValue()));
				borrows.add(form);
			}
			for (String field : new String[] {"jzlx", "jzsy", "sqdh", "clsx", "jkr", "jkje", "jzsm"}) {
				form.addProperty(field, PlatformServer.text(request, field));
			}
			form.add("fjjh", list(request, "fjjh"));
			form.addProperty("zt", "草稿");
			JsonObject answer = PlatformServer.success();
			answer.add("jzid", form.get("jzid"));
			return answer;
		});
		server.register("advanceReimbursementCount", (apptype, request) -> {
			String clkid = PlatformServer.text(request, "clkid");
			String nyear = PlatformServer.text(request, "nyear");
			BigDecimal jzze = BigDecimal.ZERO;
			for (JsonElement e : approval.getAsJsonArray("borrows")) {
				JsonObject b = e.getAsJsonObject();
				if (clkid.equals(b.get("jkr").getAsString()) && nyear.equals(b.get("nyear").getAsString()) && "已审批".equals(b.get("zt").getAsString())) {
					jzze = jzze.add(new BigDecimal(b.get("jkje").getAsString()));
				}
			}
			BigDecimal bxze = BigDecimal.ZERO;
			for (JsonElement e : approval.getAsJsonArray("reimbursements")) {
				JsonObject r = e.getAsJsonObject();
				if (clkid.equals(r.get("bxr").getAsString()) && nyear.equals(r.get("nyear").getAsString())) {
					bxze = bxze.add(new BigDecimal(r.get("bxje").getAsString()));
				}
			}
			JsonObject answer = PlatformServer.success();
			answer.addProperty("jzze", jzze.toPlainString());
			answer.addProperty("bxze", bxze.toPlainString());
			return answer;
		});
		server.register("queryApprovers", (apptype, request) -> {
			JsonObject answer = PlatformServer.success();
			answer.add("sprjh", approval.get("approvers"));
			return answer;
		});
		server.register("sendApprove", (apptype, request) -> {
			List<JsonObject> forms = new ArrayList<>();
			for (JsonElement order : list(request, "ddjh")) {
				JsonObject form = find(approval.getAsJsonArray("borrows"), "jzid", order.getAsJsonObject().get("ono").getAsString());
				if (form == null) {
					return PlatformServer.failure("未找到送审单据");
				}
				forms.add(form);
			}
			if (forms.isEmpty()) {
				return PlatformServer.failure("请选择送审单据");
			}
			for (JsonObject form : forms) {
				form.addProperty("zt", "待审批");
				form.add("sprjh", list(request, "sprjh"));
			}
			return PlatformServer.success();
		});
	}

	/** A list field of the request as JSON, empty when absent or empty. */
	static JsonArray list(Map<String, Object> request, String name) {
		Object value = request.get(name);
		return value instanceof List ? new Gson().toJsonTree(value).getAsJsonArray() : new JsonArray();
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

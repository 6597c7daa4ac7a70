/*
 * Part of the platform stand-in (see PlatformServer): CCB's bank, billing: a plain stand-in answering the SDK check and SDK001.
 * GET /CCBIS/B2CMainPlatP1?...TXCODE=SJSF01&REMARK1=<merchant>&REMARK2=<branch>: SUCCESS with URLPATH and URLPUBDATA for a
 * merchant under "bank" in data.json, else SUCCESS false with ERRORMSG.
 * GET /<URLPATH>?...TXCODE=SDK001...: SUCCESS with an OPENAPPURL for the bank app, made from the query.
 */
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class BankServices {

	/** The pay page the SDK check hands out as URLPATH. */
	static final String PAY_PATH = "CCBIS/ccbMain";

	private BankServices() {
	}

	static void register(PlatformServer server) {
		server.createContext("/CCBIS/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
			Map<String, String> fields = new HashMap<>();
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				fields.putIfAbsent(kv[0], kv.length > 1 ? kv[1] : "");
			}
			String txcode = fields.getOrDefault("TXCODE", "");
			String path = exchange.getRequestURI().getPath();
			JsonObject answer = new JsonObject();
			if (path.equals("/CCBIS/B2CMainPlatP1") && txcode.equals("SJSF01")) {
				String merchant = fields.getOrDefault("REMARK1", "");
				String branch = fields.getOrDefault("REMARK2", "");
				boolean known = false;
				for (JsonElement m : server.data.getAsJsonObject("bank").getAsJsonArray("merchants")) {
					known |= merchant.equals(m.getAsJsonObject().get("MERCHANTID").getAsString())
							&& branch.equals(m.getAsJsonObject().get("BRANCHID").getAsString());
				}
				answer.addProperty("SUCCESS", known);
				if (known) {
					answer.addProperty("URLPATH", PAY_PATH);
					answer.addProperty("URLPUBDATA", "CCB_IBSVersion=V6&PT_STYLE=3&TXCODE=520100&REMARK1=" + merchant + "&REMARK2=" + branch);
				} else {
					answer.addProperty("ERRORMSG", "商户" + merchant + "未开通建行支付");
				}
			} else if (path.equals("/" + PAY_PATH) && txcode.equals("SDK001")) {
				answer.addProperty("SUCCESS", true);
				answer.addProperty("OPENAPPURL", "ccbapp://pay?" + query);
			} else {
				server.answer(exchange, 404, "{}");
				return;
			}
			server.answer(exchange, 200, answer.toString());
		});
	}
}

/*
 * Part of the platform stand-in (see PlatformServer): travel approval. approvalBaseData answers the
 * borrow subjects kept in data.json.
 */
package platform;

import com.google.gson.JsonObject;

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
	}
}

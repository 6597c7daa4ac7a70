/*
 * Part of the platform stand-in (see PlatformServer): the member's common contacts.
 * getCommonContacts answers the contacts kept in data.json under travel.contacts for the request's
 * hyid (an empty list for a member without any), and a failure when nobody is logged in.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class TravelServices {

	private TravelServices() {
	}

	static void register(PlatformServer server) {
		JsonObject contacts = server.data.getAsJsonObject("travel").getAsJsonObject("contacts");
		server.register("getCommonContacts", (apptype, request) -> {
			String hyid = PlatformServer.text(request, "hyid");
			if (hyid.isEmpty()) {
				return PlatformServer.failure("请先登录");
			}
			JsonObject answer = PlatformServer.success();
			answer.add("lxrjh", contacts.has(hyid) ? contacts.get(hyid) : new JsonArray());
			return answer;
		});
	}
}

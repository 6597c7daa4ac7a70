/*
 * Part of the platform stand-in (see PlatformServer): the services every screen shares.
 * mobileValideCodeSend checks the phone number and keeps a fresh code per number with its time.
 */
package platform;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class CommonServices {

	/** Per phone number: the last code sent and when. */
	static final Map<String, String[]> CODES = new HashMap<>();
	private static final SecureRandom RANDOM = new SecureRandom();

	private CommonServices() {
	}

	static void register(PlatformServer server) {
		server.register("mobileValideCodeSend", (apptype, request) -> {
			String sjh = PlatformServer.text(request, "sjh");
			if (!sjh.matches("1[3-9]\\d{9}")) {
				return PlatformServer.failure("手机号码格式错误");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			CODES.put(sjh, new String[] {code, String.valueOf(System.currentTimeMillis())});
			com.google.gson.JsonObject answer = PlatformServer.success();
			answer.addProperty("wxts", "验证码已发送至" + sjh.substring(0, 3) + "****" + sjh.substring(7) + ",5分钟内有效");
			return answer;
		});
	}
}

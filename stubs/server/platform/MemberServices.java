/*
 * Part of the platform stand-in (see PlatformServer): sign-in, a plain stand-in: login, card list, equipment registration, logout, member data.
 */
package platform;

final class MemberServices {

	private MemberServices() {
	}

	static void register(PlatformServer server) {
	}
}

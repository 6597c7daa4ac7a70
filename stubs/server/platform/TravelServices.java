/*
 * Part of the platform stand-in (see PlatformServer): the member's common contacts.
 */
package platform;

final class TravelServices {

	private TravelServices() {
	}

	static void register(PlatformServer server) {
	}
}

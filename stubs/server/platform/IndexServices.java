/*
 * Part of the platform stand-in (see PlatformServer): the home screens' services.
 */
package platform;

final class IndexServices {

	private IndexServices() {
	}

	static void register(PlatformServer server) {
	}
}

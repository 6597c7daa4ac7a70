/*
 * Part of the platform stand-in (see PlatformServer): refunds of ticket, tour and visa orders.
 */
package platform;

final class RefundServices {

	private RefundServices() {
	}

	static void register(PlatformServer server) {
	}
}

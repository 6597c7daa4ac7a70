/*
 * Part of the platform stand-in (see PlatformServer): subscriptions: member modify and the price calendar.
 */
package platform;

final class SubscriptionServices {

	private SubscriptionServices() {
	}

	static void register(PlatformServer server) {
	}
}

/*
 * Part of the platform stand-in (see PlatformServer): CCB's bank, billing: a plain stand-in answering the SDK check and SDK001.
 */
package platform;

final class BankServices {

	private BankServices() {
	}

	static void register(PlatformServer server) {
	}
}

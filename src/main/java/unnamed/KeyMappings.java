package unnamed;

import java.util.Map;

public final class KeyMappings {
	/**
	 * Puts nothing: this build's API has no key calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private KeyMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

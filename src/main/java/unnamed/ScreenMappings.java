package unnamed;

import java.util.Map;

public final class ScreenMappings {
	/**
	 * Puts nothing: this build's API has no screen calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private ScreenMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

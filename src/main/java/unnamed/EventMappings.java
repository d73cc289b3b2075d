package unnamed;

import java.util.Map;

public final class EventMappings {
	/**
	 * Puts nothing: this build's API has no event calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private EventMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

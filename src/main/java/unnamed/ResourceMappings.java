package unnamed;

import java.util.Map;

public final class ResourceMappings {
	/**
	 * Puts nothing: this build's API has no resource calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private ResourceMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

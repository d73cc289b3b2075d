package unnamed;

import java.util.Map;

public final class EntityMappings {
	/**
	 * Puts nothing: this build's API has no entity calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private EntityMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

package unnamed;

import java.util.Map;

public final class BlockMappings {
	/**
	 * Puts nothing: this build's API has no block calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private BlockMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

package unnamed;

import java.util.Map;

public final class ItemMappings {
	/**
	 * Puts nothing: this build's API has no item calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private ItemMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

package unnamed;

import java.util.Map;

public final class PathMappings {
	/**
	 * Puts nothing: this build's API has no path calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private PathMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

package unnamed;

import java.util.Map;

public final class SoundMappings {
	/**
	 * Puts nothing: this build's API has no sound calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	/**
	 * Throws even when called by reflection, so no instance can ever exist.
	 */
	private SoundMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

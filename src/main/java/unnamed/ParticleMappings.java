package unnamed;

import java.util.Map;

public final class ParticleMappings {
	/**
	 * Puts nothing: this build's API has no particle calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private ParticleMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

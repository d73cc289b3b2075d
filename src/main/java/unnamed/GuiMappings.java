package unnamed;

import java.util.Map;

public final class GuiMappings {
	/**
	 * Puts nothing: this build's API has no gui calls to reroute.
	 */
	public static void addMappings(Map<MemberReference, MemberReference> mappings) {
	}

	private GuiMappings() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

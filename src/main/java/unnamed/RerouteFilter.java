package unnamed;

import dev.xdark.clientapi.Side;

final class RerouteFilter {
	/**
	 * Members of array types (clone, length) are never rerouted: no table names them.
	 */
	static boolean isExcluded(Side side, MemberReference ref) {
		return ref.owner.charAt(0) == '[';
	}

	private RerouteFilter() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

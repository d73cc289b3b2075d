package unnamed;

import dev.xdark.clientapi.Side;

final class RerouteResolver {
	private static final RerouteTable TABLE = new RerouteTable(64);
	private static final MethodRedirectMap REDIRECTS = new MethodRedirectMap(8);

	/**
	 * @return where the member is rerouted to, or the member itself without opcode, so the call keeps its own.
	 */
	static Object resolve(Side side, MemberReference ref) {
		MemberReference reroute = TABLE.get(ref);
		if (reroute == null) {
			reroute = REDIRECTS.get(ref);
		}
		return reroute != null ? reroute : MemberReference.of(-1, ref.owner, ref.name, ref.descriptor);
	}

	private RerouteResolver() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

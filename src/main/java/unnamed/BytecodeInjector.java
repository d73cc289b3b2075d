package unnamed;

/**
 * A reroute that writes its own code in place of the call.
 */
interface BytecodeInjector {
	void inject(MethodContext context);
}

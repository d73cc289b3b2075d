package unnamed;

import dev.xdark.clientapi.jvm.ClassDefiner;

/**
 * A {@link ClassDefiner} wrapper that checks the hook state
 * before delegating the class definition.
 */
public final class GuardedClassDefiner extends AbstractHook implements ClassDefiner {
	private final ClassDefiner delegate;

	/**
	 * @param delegate Delegate definer.
	 */
	public GuardedClassDefiner(ClassDefiner delegate) {
		this.delegate = delegate;
	}

	/**
	 * Nothing to set up, since all work is delegated per call.
	 */
	@Override
	protected void initialize() {

	}

	@Override
	public Class<?> defineClass(String name, byte[] code, int offset, int length) {
		// The hook state is checked on every call, before anything reaches the delegate.
		ensureActive();
		return delegate.defineClass(name, code, offset, length);
	}
}

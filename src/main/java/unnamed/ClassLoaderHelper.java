package unnamed;

/**
 * Where a mod's Class.forName calls are rerouted: the class is looked up in the calling class's loader.
 */
public final class ClassLoaderHelper {
	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	public static Class<?> forName(String name) throws ClassNotFoundException {
		return Class.forName(name, true, WALKER.getCallerClass().getClassLoader());
	}

	private ClassLoaderHelper() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

package unnamed;

public final class ClassNameResolver {
	public static String resolve(Class<?> cls) {
		return cls.getName().replace('.', '/');
	}

	/**
	 * The game's objects are the API's objects: hands the object on as it is.
	 */
	public static Object convert(Object object) {
		return object;
	}

	private ClassNameResolver() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

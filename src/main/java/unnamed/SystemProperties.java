/*
 * Static pass-throughs to System.getProperty; the constructor throws, so the class only serves
 * static calls.
 */
package unnamed;

/**
 * Where a mod's System.getProperty calls are rerouted.
 */
public final class SystemProperties {
	public static String getProperty(String key) {
		return System.getProperty(key);
	}

	/**
	 * Yields def when key has no value.
	 */
	public static String getProperty(String key, String def) {
		return System.getProperty(key, def);
	}

	private SystemProperties() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

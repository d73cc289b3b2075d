package unnamed;

/**
 * What mods did, for crash reports.
 */
final class History {
	static void record(String action) {
		System.out.println("[History] " + action);
	}

	private History() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

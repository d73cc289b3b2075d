package unnamed;

public final class ErrorHandler {
	/**
	 * A {@code Consumer<Throwable>}, when set: receives what the platform's methods rethrow.
	 */
	public static volatile Object listener;

	private ErrorHandler() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

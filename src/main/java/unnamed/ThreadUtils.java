/*
 * Static pass-throughs to Thread.sleep; interruption still reaches the caller as
 * InterruptedException, and the constructor throws.
 */
package unnamed;

/**
 * Where a mod's Thread.sleep calls are rerouted.
 */
public final class ThreadUtils {
	public static void sleep(long millis) throws InterruptedException {
		Thread.sleep(millis);
	}

	/**
	 * nanos must be 0..999999, or Thread.sleep throws.
	 */
	public static void sleep(long millis, int nanos) throws InterruptedException {
		Thread.sleep(millis, nanos);
	}

	private ThreadUtils() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

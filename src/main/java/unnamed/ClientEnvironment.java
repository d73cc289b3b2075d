package unnamed;

public final class ClientEnvironment {
	/**
	 * Not 0 on the staging branch: the start setting {@code -Dclient.staging=1}.
	 */
	public static int staging = Integer.getInteger("client.staging", 0);

	private ClientEnvironment() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

package unnamed;

/**
 * A reroute target of API calls that this build's API has not got; its members come with them.
 */
public final class BrowserLauncher {
	private BrowserLauncher() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

/*
 * Both overloads pass their arguments straight to Path.of, so results and exceptions match those
 * of Paths.get on the default file system.
 */
package unnamed;

import java.net.URI;
import java.nio.file.Path;

/**
 * Where a mod's Paths.get calls are rerouted.
 */
public final class PathsFactory {
	public static Path get(String first, String... more) {
		return Path.of(first, more);
	}

	public static Path get(URI uri) {
		return Path.of(uri);
	}

	private PathsFactory() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

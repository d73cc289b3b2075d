/*
 * Writes the text as UTF-8, creating any missing parent folders first, and reports an IOException
 * as false instead of throwing.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FileUtil {
	/**
	 * @return whether the text was written, folders made as needed.
	 */
	public static boolean writeFile(String path, String text) {
		try {
			Path file = Path.of(path);
			// A bare file name has no parent, so no folder is made for it.
			if (file.getParent() != null) {
				Files.createDirectories(file.getParent());
			}
			// With the default options an existing file is overwritten and a missing one created.
			Files.write(file, text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	private FileUtil() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

/*
 * Downloads a resource by URL and stores it on disk under a path built from its hash, reusing the
 * stored copy while its checksum still matches. loadCached fetches, checks and stores the bytes;
 * loadJson decodes the same bytes as UTF-8 JSON.
 */
package unnamed;

import dev.xdark.feder.GlobalSerializers;
import lombok.SneakyThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class CachedResourceLoader {
	abstract String getName();

	/**
	 * For name "x" and hash "abcdef" this gives ./cache/x/a/b/c/abcdef; a hash shorter than three
	 * characters makes charAt throw.
	 */
	protected String cachePath(String hash) {
		return String.format("./cache/%s/%s/%s/%s/%s", getName(), hash.charAt(0), hash.charAt(1), hash.charAt(2), hash);
	}

	@SneakyThrows
	protected byte[] loadCached(String url, String hash) {
		File f = new File(cachePath(hash));
		f.getParentFile().mkdirs();
		byte[] data = null;
		// A stored file whose checksum no longer matches yields null and is downloaded again and
		// overwritten.
		if (f.exists()) {
			data = readVerifiedFile(f, hash);
		}
		if (data == null) {
			// Was not cached
			data = SignatureUtil.download(url);
			if (!f.getParentFile().exists()) {
				if (!f.getParentFile().mkdir()) {
					System.err.println("Failed to create cache folder");
				}
			}
			// The download is checked before writing, so a mismatch throws and nothing is stored.
			if (!verifyHash(hash, data)) {
				throw new RuntimeException("hash is not correct");
			}
			Files.write(f.toPath(), data);
		}
		return data;
	}

	protected <T> T loadJson(String url, String hash, Class<T> cls) {
		byte[] data = loadCached(url, hash);
		return GlobalSerializers.fromJson(new String(data, StandardCharsets.UTF_8), cls);
	}

	private byte[] readVerifiedFile(File f, String hash) {
		try {
			byte[] data = Files.readAllBytes(f.toPath());
			if (!verifyHash(hash, data)) {
				return null;
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private boolean verifyHash(String hash, byte[] data) {
		return ChecksumUtil.hash(data).equals(hash);
	}
}

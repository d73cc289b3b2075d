/*
 * Tests the language loader end to end over file: URLs. Each test serves language files and a
 * signed index from web/<n>, points a LanguageManager at it and reads messages back through
 * translate. The index helper builds and signs the same concatenated text the loader verifies,
 * using the webdata.key test resource. cache/lang/lang.json and the hash-sharded cache under
 * cache/lang are shared on disk by all tests, which is why every file name and hash carries the
 * random n.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class LanguageManagerTest {
	/**
	 * Where a loaded index is kept as the offline copy. Tests compare it byte for byte with the
	 * served index, and a refused index must leave it unchanged.
	 */
	private static final Path OFFLINE = Path.of("cache/lang/lang.json");
	/** Makes this test's files, and so their hashes, its own. */
	private final String n = UUID.randomUUID().toString();

	@Test
	void translatesFromSignedIndex() throws Exception {
		// en_us gets two files. The first holds hi and two, with two written as a backslash
		// followed by n; the second holds only. en[3] is the first file's hash.
		String[] en = lang("en_us", "en-" + n, msg("Hello " + n) + ",\"two\":\"a\\\\nb\"}}", "{\"messages\":{\"only\":\"en\"}}");
		// The index names ru_ru as RU_ru, yet activating ru_ru below finds it, so language names
		// are matched without regard to case.
		String index = index("c-" + n, en, lang("RU_ru", "ru-" + n, msg("Privet " + n) + "}}"));
		LanguageManager lm = new LanguageManager();
		lm.loadData(serve("index.json", index));
		assertEquals("Hello " + n, await(lm, "Hello " + n));
		// The file stores a backslash then n, and translate returns a real line break.
		assertEquals("a\nb", lm.translate("two"));
		// 3 matches the distinct keys across en_us's two files: hi, two and only.
		assertEquals("3", lm.translate("i18n_count"));
		assertEquals("c-" + n, lm.translate("i18n_commit"));
		assertEquals("prod", lm.translate("i18n_branch"));
		assertNull(lm.translate("unknown"));
		// A verified index is written to the offline copy exactly as served.
		assertEquals(index, Files.readString(OFFLINE));
		assertTrue(Files.exists(cache(en[3])));

		// With ru_ru active, its hi wins, while only, which ru_ru lacks, still falls back to
		// en_us.
		lm.setActiveLanguages(List.of("en_us", "ru_ru"));
		assertEquals("Privet " + n, await(lm, "Privet " + n));
		assertEquals("en", lm.translate("only"));
		// 1 matches the single key in ru_ru's file.
		assertEquals("1", lm.translate("i18n_count"));
		// ClientEnvironment.staging is static, so it is reset in finally even when the assertion
		// fails.
		ClientEnvironment.staging = 1;
		try {
			assertEquals("staging", lm.translate("i18n_branch"));
		} finally {
			ClientEnvironment.staging = 0;
		}
	}

	@Test
	void refusedOrUnreachableIndexFallsBackToOfflineCopy() throws Exception {
		String good = index("ok-" + n, lang("en_us", "en-" + n, msg("Offline " + n) + "}}"));
		// Loading the good index first gives the failing managers below an offline copy to fall
		// back to.
		new LanguageManager().loadData(serve("good.json", good));
		// The signature covers the signed- commit, so renaming it afterwards leaves an index whose
		// signature no longer matches.
		String forged = index("signed-" + n, lang("en_us", "x-" + n, msg("Forged " + n) + "}}")).replace("signed-", "forged-");
		// characters moved from one signed value to the next
		String shifted = index("signed-" + n, lang("en_us", "x-" + n, msg("Forged " + n) + "}}"))
				.replace("signed-" + n, "signed-" + n + "e").replace("\"en_us\"", "\"n_us\"");
		LanguageManager refused = new LanguageManager(), moved = new LanguageManager(), offline = new LanguageManager();
		refused.loadData(serve("forged.json", forged));
		// Because each value is quoted, the signed text "signed-n""en_us" becomes
		// "signed-ne""n_us", so the bytes change and the check fails; unquoted, both would read
		// signed-nen_us.
		moved.loadData(serve("shifted.json", shifted));
		offline.refresh(); // the built-in URL cannot be reached here
		// Whatever the cause of failure, each manager ends up serving the good index's commit and
		// message.
		for (LanguageManager lm : List.of(refused, moved, offline)) {
			assertEquals("ok-" + n, lm.translate("i18n_commit"));
			assertEquals("Offline " + n, await(lm, "Offline " + n));
		}
		// Neither refused index overwrote the offline copy.
		assertEquals(good, Files.readString(OFFLINE));
	}

	@Test
	void languageFilesAreCheckedByHash() throws Exception {
		String[] en = lang("en_us", "en-" + n, msg("Cached " + n) + "}}");
		String url = en[2], hash = en[3], wrong = sha1(n.getBytes(UTF_8));
		LanguageManager lm = new LanguageManager();
		// A wrong hash throws, and the next line shows nothing was cached under it.
		assertThrows(RuntimeException.class, () -> lm.loadJson(url, wrong, LangData.class));
		assertFalse(Files.exists(cache(wrong)));

		assertEquals("Cached " + n, lm.loadJson(url, hash, LangData.class).getMessage("hi"));
		// A damaged cache entry is not returned as is: the next call still yields the right
		// message.
		Files.writeString(cache(hash), "damaged");
		assertEquals("Cached " + n, lm.loadJson(url, hash, LangData.class).getMessage("hi"));
		// With the source gone the cache is the only copy, so the previous call must have
		// rewritten the damaged entry.
		Files.delete(Path.of(URI.create(url)));
		assertEquals("Cached " + n, lm.loadJson(url, hash, LangData.class).getMessage("hi"));
	}

	/**
	 * Builds an unclosed messages object. Callers close it with }} or append more pairs first.
	 */
	private static String msg(String hi) {
		return "{\"messages\":{\"hi\":\"" + hi + "\"";
	}

	private String serve(String name, String text) throws Exception {
		Path file = Files.createDirectories(Path.of("web", n)).resolve(name);
		return Files.writeString(file, text).toUri().toString();
	}

	/** @return name, id, then each file's url and hash */
	private String[] lang(String name, String id, String... files) throws Exception {
		List<String> parts = new ArrayList<>(List.of(name, id));
		for (String file : files) {
			// The file's SHA-1 doubles as its served name, so a file's URL and hash agree.
			String hash = sha1(file.getBytes(UTF_8));
			parts.add(serve(hash, file));
			parts.add(hash);
		}
		return parts.toArray(new String[0]);
	}

	/** The index signed as the server signs it: the commit, then each language's parts in order, quoted, files in brackets. */
	private static String index(String commit, String[]... langs) throws Exception {
		// For commit c and language en_us with id e and one file, the signed text is
		// "c""en_us""e"["url""hash"], each value quoted by JsonPrimitive.
		StringBuilder text = new StringBuilder(new JsonPrimitive(commit).toString());
		List<Object> entries = new ArrayList<>();
		for (String[] lang : langs) {
			List<Object> files = new ArrayList<>();
			text.append(new JsonPrimitive(lang[0])).append(new JsonPrimitive(lang[1])).append('[');
			for (int i = 2; i < lang.length; i += 2) {
				files.add(Map.of("url", lang[i], "hash", lang[i + 1]));
				text.append(new JsonPrimitive(lang[i])).append(new JsonPrimitive(lang[i + 1]));
			}
			entries.add(Map.of("name", lang[0], "id", lang[1], "files", files));
			text.append(']');
		}
		// The key is PKCS#8 RSA in Base64, possibly with line breaks, hence the MIME decoder.
		byte[] key = Base64.getMimeDecoder().decode(LanguageManagerTest.class.getResourceAsStream("webdata.key").readAllBytes());
		Signature sign = Signature.getInstance("SHA256withRSA");
		sign.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
		sign.update(text.toString().getBytes(UTF_8));
		String signature = Base64.getEncoder().encodeToString(sign.sign());
		return new Gson().toJson(Map.of("commit", commit, "languages", entries, "sign", signature));
	}

	private static String sha1(byte[] data) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
	}

	private static Path cache(String hash) {
		// Shards by the first three hex digits, so a hash starting 3fa lands in
		// cache/lang/3/f/a/<hash>.
		return Path.of("cache/lang", hash.substring(0, 1), hash.substring(1, 2), hash.substring(2, 3), hash);
	}

	/** Languages load on Bootstrap.executor: waits a bounded time for "hi" to read as expected. */
	private static String await(LanguageManager lm, String expected) throws InterruptedException {
		// Reads up to 100 times 50 ms apart, about five seconds. The last read is returned so a
		// failed assertEquals shows the actual message.
		for (int i = 0; i < 100 && !expected.equals(lm.translate("hi")); i++) {
			Thread.sleep(50);
		}
		return lm.translate("hi");
	}
}

/*
 * Downloads bytes from a URL, trims JSON text, and checks Base64 SHA256withRSA signatures against
 * a public key read from a resource beside this class. verify returns false instead of throwing
 * for a null signature, malformed Base64, a key or algorithm failure or an I/O error.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public final class SignatureUtil {
	/**
	 * The web data's public key (X.509, Base64), a resource beside this class.
	 */
	private static final String KEY_RESOURCE = "webdata.pub";

	public static byte[] download(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole response into memory.
			return in.readAllBytes();
		}
	}

	public static String normalize(String json) {
		// Trims only leading and trailing whitespace; inner spacing stays as it is.
		return json.trim();
	}

	/**
	 * @return whether {@code sign} is the Base64 SHA256withRSA signature of the text under the web data key.
	 */
	public static boolean verify(String text, String sign) {
		if (sign == null) {
			return false;
		}
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(publicKey());
			// The signature must cover the same UTF-8 bytes, so any change to the text, even one
			// character, fails the check.
			signature.update(text.getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(sign));
		} catch (GeneralSecurityException | IllegalArgumentException | IOException ex) {
			return false;
		}
	}

	private static PublicKey publicKey() throws IOException, GeneralSecurityException {
		try (InputStream in = SignatureUtil.class.getResourceAsStream(KEY_RESOURCE)) {
			// The MIME decoder skips line breaks, so key text split across lines still decodes.
			byte[] key = Base64.getMimeDecoder().decode(in.readAllBytes());
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
		}
	}

	private SignatureUtil() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

/*
 * Digests the bytes once, then writes each digest byte as two hex digits, high half first, so the
 * 20-byte SHA-1 digest becomes 40 characters.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ChecksumUtil {
	/**
	 * @return the lower-case hex SHA-1 of the data.
	 */
	public static String hash(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
				// The mask drops the sign bits kept by the shift: byte 0xA3 (-93) >> 4 is -6, & 15
				// gives 10, which prints as a, then 3.
				hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private ChecksumUtil() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

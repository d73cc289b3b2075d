/*
 * Callback that receives a profile's UUID together with a signature and a value as raw bytes.
 */
package unnamed;

import java.util.UUID;

public interface ProfileDataHandler {

	void onData(UUID uuid, byte[] signature, byte[] value);
}

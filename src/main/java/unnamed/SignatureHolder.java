/*
 * Holds one string read by Gson from the JSON key "sign" and exposes it through getSignature.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.function.Consumer;

public class SignatureHolder {
    /**
     * Gson binds the JSON key "sign" to this field. If the key is absent, the field stays null and
     * getSignature returns null.
     */
    @SerializedName(value="sign")
    String signature;

    public String getSignature() {
        try {
            return this.signature;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

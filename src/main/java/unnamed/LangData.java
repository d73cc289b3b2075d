/*
 * Gson fills the map from the JSON object named messages, and getMessage reads a key straight from
 * it with no fallback.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One language file: {@code {"messages": {key: message}}}.
 */
public class LangData {
	@SerializedName("messages")
	final Map<String, String> messages;

	public LangData(Map<String, String> messages) {
		this.messages = messages;
	}

	public String getMessage(String key) {
		return messages.get(key);
	}
}

/*
 * One listed file: Gson fills its url and hash from the JSON keys of those names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LangFile {
	@SerializedName("url")
	String url;

	@SerializedName("hash")
	String hash;

	public String getUrl() {
		return url;
	}

	public String getHash() {
		return hash;
	}
}

package unnamed;

import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed index of the client's languages.
 */
public class LangIndex extends SignatureHolder {
	@SerializedName("commit")
	String commit;

	@SerializedName("languages")
	List<LangEntry> languages;

	public String getCommit() {
		return commit;
	}

	public List<LangEntry> getLanguages() {
		return languages;
	}

	/**
	 * @return the text the server signs: the commit, then each language's name, id and, in brackets, files' url and
	 * hash, each value a quoted JSON string, so that no characters move unseen from one value to the next.
	 */
	@Override
	public String toString() {
		// Quoting keeps the boundaries between values. Commit "ab" with name "c" and commit "a"
		// with name "bc" give different text here, where a plain join would read "abc" both times.
		StringBuilder text = new StringBuilder(quote(commit));
		for (LangEntry entry : languages) {
			text.append(quote(entry.getName())).append(quote(entry.getId())).append('[');
			for (LangFile file : entry.getFiles()) {
				text.append(quote(file.getUrl())).append(quote(file.getHash()));
			}
			// The closing bracket ends one language's files, so a file's values cannot pass for
			// the next language's name.
			text.append(']');
		}
		return text.toString();
	}

	private static String quote(String value) {
		return new JsonPrimitive(value).toString();
	}
}

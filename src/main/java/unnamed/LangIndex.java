package unnamed;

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
	 * @return the text the server signs: the commit, then each language's name, id and files' url and hash.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(commit);
		for (LangEntry entry : languages) {
			text.append(entry.getName()).append(entry.getId());
			for (LangFile file : entry.getFiles()) {
				text.append(file.getUrl()).append(file.getHash());
			}
		}
		return text.toString();
	}
}

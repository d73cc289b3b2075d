/*
 * One language entry that Gson fills from the JSON keys name, id and files, each field mapped to
 * the key of the same name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LangEntry {
	@SerializedName("name")
	String name;

	@SerializedName("id")
	String id;

	@SerializedName("files")
	List<LangFile> files;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public List<LangFile> getFiles() {
		return files;
	}
}

/*
 * Downloads JSON data, checks its signature, hands the parsed object to a subclass and caches the
 * checked text on disk. When the download or the check fails, it falls back to that cached copy.
 * Both paths go through parseData, which deserializes to dataClass, verifies the signature and
 * only then calls applyData.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dev.xdark.feder.GlobalSerializers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public abstract class WebDataLoader<T extends SignatureHolder> extends CachedResourceLoader {
	private final String name;
	private final String offlinePath;
	private final Class<? extends T> dataClass;

	public void loadData(String url) {
		try {
			String json = new String(SignatureUtil.download(url), StandardCharsets.UTF_8);
			String normalized = SignatureUtil.normalize(json);
			// A failure anywhere in download, normalize or parseData, including a rejected
			// signature, skips the write and falls back to the cached file.
			parseData(normalized);
			//Cache only correct and verified data
			if (!FileUtil.writeFile(getOfflinePath(), normalized)) {
				System.err.println("Failed save " + name + " offline data");
			}
		} catch (Exception ex) {
			System.err.println("Error load " + name + " from web, trying to load offline data");
			loadOfflineData();
		}
	}

	private void loadOfflineData() {
		try {
			Path path = Paths.get(getOfflinePath());
			//Invalid data may cause errors, need to catch
			if (Files.isReadable(path)) {
				parseData(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
				System.out.println("Successful " + name + " load from offline data");
			} else {
				System.err.println("Offline data for " + name + " is not found");
			}
		} catch (Exception ex) {
			System.err.println("Failed load " + name + " from offline data");
			ex.printStackTrace();
		}
	}

	private void parseData(String json) {
		T data = GlobalSerializers.fromJson(json, dataClass);
		// Verification runs on the same text that was deserialized, and applyData is reached only
		// if it passes.
		if (!verifySignature(json, data)) {
			throw new RuntimeException(name + " data is not correct");
		}
		applyData(data);
	}

	protected boolean verifySignature(String json, T data) {
		JsonObject object = GlobalSerializers.fromJson(json, JsonObject.class);
		// The signature covers everything except the sign field itself, so that field is removed
		// before flattening.
		object.remove("sign");
		return SignatureUtil.verify(flattenJson(object), data.getSignature());
	}

	// Keys and strings are quoted and escaped, arrays and objects bracketed and nulls written, so that
	// no characters move unseen from a key to a value or from one value to the next
	private String flattenJson(JsonElement element) {
		if (element.isJsonPrimitive()) {
			return element.toString();
		} else if (element.isJsonArray()) {
			StringBuilder flattened = new StringBuilder("[");
			for (JsonElement jsonElement : element.getAsJsonArray())
				flattened.append(flattenJson(jsonElement)).append(',');
			return flattened.append(']').toString();
		} else if (element.isJsonObject()) {
			StringBuilder flattened = new StringBuilder("{");
			// Each key is written quoted, with no separator before its value, in the order Gson
			// keeps, which is the order of the source text. For example, {"a":1} flattens to
			// {"a"1}.
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet())
				flattened.append(new JsonPrimitive(entry.getKey())).append(flattenJson(entry.getValue()));

			return flattened.append('}').toString();
		} else return element.toString();
	}

	/**
	 * Called only with data whose signature has already been checked.
	 */
	protected abstract void applyData(T data);

	@Override
	public String getName() {
		return name;
	}

	public String getOfflinePath() {
		return offlinePath;
	}

	public Class<? extends T> getDataClass() {
		return dataClass;
	}

	public WebDataLoader(String name, String offlinePath, Class<? extends T> dataClass) {
		this.name = name;
		this.offlinePath = offlinePath;
		this.dataClass = dataClass;
	}
}

/*
 * Holds a mod's descriptor, filled by Gson from JSON keys named in the @SerializedName
 * annotations, and exposes it through read-only getters. Nothing here assigns the fields, so they
 * hold whatever the deserializer wrote. Keys absent from the JSON leave the strings, lists and
 * side null and leave permanent false. Each getter returns the field itself, so the lists handed
 * out are the stored lists and not copies. Any Throwable is passed to ErrorHandler.listener before
 * being rethrown.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import dev.xdark.clientapi.Side;

import java.util.List;
import java.util.function.Consumer;

public class ModInfo {
	/**
	 * Mod name.
	 */
	@SerializedName("name")
	private String name;

	/**
	 * Mod name to be displayed.
	 */
	@SerializedName("displayName")
	private String displayName;

	/**
	 * Mod authors.
	 */
	@SerializedName("authors")
	private List<String> authors;

	/**
	 * Mod description.
	 */
	@SerializedName("description")
	private List<String> description;

	/**
	 * Mod side.
	 */
	@SerializedName("side")
	private Side side;

	/**
	 * If the mod is permanent.
	 */
	@SerializedName("permanent")
	private boolean permanent;

	/**
	 * Mod URL.
	 */
	@SerializedName("url")
	private String url;

	/**
	 * Mod hash.
	 */
	@SerializedName("hash")
	private String hash;

	/**
	 * The mod version.
	 */
	@SerializedName("version")
	private String version;

	public String getName() {
		try {
			return name;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	public String getDisplayName() {
		try {
			return displayName;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	/**
	 * Changes made through the returned list alter this ModInfo; the result is null when the JSON
	 * has no authors key.
	 */
	public List<String> getAuthors() {
		try {
			return authors;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	public List<String> getDescription() {
		try {
			return description;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	/**
	 * Gson maps the JSON string to a constant of the client API's Side enum; a value matching no
	 * constant leaves this null.
	 */
	public Side getSide() {
		try {
			return side;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	/**
	 * Returns false both when the JSON sets permanent to false and when the key is missing, since
	 * a primitive boolean cannot be null.
	 */
	public boolean isPermanent() {
		try {
			return permanent;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	public String getUrl() {
		try {
			return url;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	public String getHash() {
		try {
			return hash;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	public String getVersion() {
		try {
			return version;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}
}

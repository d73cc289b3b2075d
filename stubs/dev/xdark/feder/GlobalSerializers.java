// Stand-in for dev.xdark.feder, the client's utility library: only the members this platform calls.
package dev.xdark.feder;

import com.google.gson.Gson;

public final class GlobalSerializers {
	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> type) {
		return GSON.fromJson(json, type);
	}

	private GlobalSerializers() {
	}
}

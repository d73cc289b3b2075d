// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.entry;

import dev.xdark.clientapi.ClientApi;

public interface ModMain {
	void load(ClientApi api);

	void unload();
}

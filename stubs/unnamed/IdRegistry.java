// Stand-in for the game (the Minecraft client that loads this platform): its registry of items by id and name.
package unnamed;

import dev.xdark.clientapi.item.Item;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class IdRegistry {
	private final Int2ObjectMap<Item> byId = new Int2ObjectOpenHashMap<>();
	private final Map<String, Integer> ids = new ConcurrentHashMap<>();

	synchronized void register(int id, String name, Item item) {
		byId.put(id, item);
		ids.put(name, id);
	}

	synchronized Item get(int id) {
		return byId.get(id);
	}

	synchronized Item get(String name) {
		Integer id = ids.get(name);
		return id == null ? null : byId.get(id);
	}

	synchronized void unregister(int id) {
		byId.remove(id);
		ids.values().remove(id);
	}
}

// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.item;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.resource.ResourceLocation;

public interface ItemRegistry {
	Item getItem(int id);

	Item getItem(String name);

	void register(int id, ResourceLocation location, Item item);

	void register(Block block);
}

// Stand-in for the game (the Minecraft client that loads this platform): the item registry that its ClientApi hands out.
package unnamed;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.resource.ResourceLocation;

final class GameItemRegistry implements ItemRegistry {
	@Override
	public Item getItem(int id) {
		return GameRegistries.itemRegistry.get(id);
	}

	@Override
	public Item getItem(String name) {
		return GameRegistries.itemRegistry.get(name);
	}

	@Override
	public void register(int id, ResourceLocation location, Item item) {
		GameRegistries.itemRegistry.register(id, String.valueOf(location), item);
	}

	@Override
	public void register(Block block) {
		Item item = new GameItem();
		GameRegistries.blockItemMap.put(block, item);
		GameRegistries.itemRegistry.register(block.getId(), "block/" + block.getId(), item);
	}
}

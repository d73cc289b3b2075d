// Stand-in for the game (the Minecraft client that loads this platform): its registries.
package unnamed;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.item.Item;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

final class GameRegistries {
	static final IdRegistry itemRegistry = new IdRegistry();
	static final Reference2ReferenceMap<Block, Item> blockItemMap = Reference2ReferenceMaps.synchronize(new Reference2ReferenceOpenHashMap<>());

	private GameRegistries() {
	}
}

// Stand-in for the game (the Minecraft client that loads this platform): the blocks each tool is effective on, by block id.
package unnamed;

import dev.xdark.clientapi.block.Block;

import java.util.Set;

final class ToolBlockSets {
	// planks, log, chest, pumpkin
	static final Set<Block> AXE = Set.of(() -> 5, () -> 17, () -> 54, () -> 86);

	private ToolBlockSets() {
	}
}

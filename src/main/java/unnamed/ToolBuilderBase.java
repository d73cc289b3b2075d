/*
 * Tool settings on top of item builder state, read and written directly within the package.
 */
package unnamed;

import dev.xdark.clientapi.block.Block;

import java.util.Set;

abstract class ToolBuilderBase extends ItemBuilderBase {
	Object material;
	float attackDamage;
	Set<Block> effectiveBlocks;
}

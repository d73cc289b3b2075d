// Stand-in for the game (the Minecraft client that loads this platform): an axe; it keeps the tool's own properties.
package unnamed;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemAxe;

import java.util.Set;

final class AxeItem extends GameItem implements ItemAxe {
	final ToolMaterial material;
	final float attackDamage;
	final Set<Block> effectiveBlocks;

	AxeItem(int maxStackSize, int maxDamage, boolean hasSubtypes, boolean full3D, Item containerItem, Object creativeTab,
			Object useAction, int maxUseDuration, Object rightClickHandler, Object useOnBlockHandler, Object usingTickHandler,
			Object stoppedUsingHandler, Object finishUsingHandler, Object hitEntityHandler, Object blockDestroyedHandler,
			Object interactWithEntityHandler, Object updateHandler, Object craftedHandler, Object tooltipHandler,
			int enchantability, Object repairHandler, Object destroySpeedHandler, Object harvestCheckHandler,
			Object attributeModifiers, Object itemEntityHandler, ToolMaterial material, float attackDamage, Set<Block> effectiveBlocks) {
		this.material = material;
		this.attackDamage = attackDamage;
		this.effectiveBlocks = effectiveBlocks;
	}
}

/*
 * Holds an item's settings as plain fields for a builder to fill. The tab, use action, handlers
 * and attribute modifiers are typed Object, so nothing here checks what they hold. Numbers start
 * at 0, flags at false and references at null until set.
 */
package unnamed;

import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.resource.ResourceLocation;

/**
 * The properties an item builder hands to the game's item.
 */
abstract class ItemBuilderBase {
	int maxStackSize;
	int maxDamage;
	boolean hasSubtypes;
	boolean full3D;
	Item containerItem;
	Object creativeTab;
	Object useAction;
	int maxUseDuration;
	Object rightClickHandler;
	Object useOnBlockHandler;
	Object usingTickHandler;
	Object stoppedUsingHandler;
	Object finishUsingHandler;
	Object hitEntityHandler;
	Object blockDestroyedHandler;
	Object interactWithEntityHandler;
	Object updateHandler;
	Object craftedHandler;
	Object tooltipHandler;
	int enchantability;
	Object repairHandler;
	Object destroySpeedHandler;
	Object harvestCheckHandler;
	Object attributeModifiers;
	Object itemEntityHandler;
	ResourceLocation registryName;
	String translationKey;
}

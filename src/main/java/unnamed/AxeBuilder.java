/*
 * Builds axe items: the constructor presets the effective blocks, and build copies every
 * configured property into a new axe item, names it and hands it back as the API axe type.
 */
package unnamed;

import dev.xdark.clientapi.item.ItemAxe;

public final class AxeBuilder extends ToolBuilderBase implements ItemAxe.Builder {
    public AxeBuilder() {
        super.effectiveBlocks = ToolBlockSets.AXE;
    }

    @Override
    public ItemAxe build() {
        // The material is converted to the internal tool material type; registry name and
        // translation key are applied after construction rather than through the constructor.
        GameItem item = new AxeItem(maxStackSize, maxDamage, hasSubtypes, full3D, containerItem, creativeTab, useAction, maxUseDuration, rightClickHandler, useOnBlockHandler, usingTickHandler, stoppedUsingHandler, finishUsingHandler, hitEntityHandler, blockDestroyedHandler, interactWithEntityHandler, updateHandler, craftedHandler, tooltipHandler, enchantability, repairHandler, destroySpeedHandler, harvestCheckHandler, attributeModifiers, itemEntityHandler, (ToolMaterial) ClassNameResolver.convert(super.material), super.attackDamage, super.effectiveBlocks);
        item.setRegistryName(registryName);
        item.setTranslationKey(translationKey);
        return (ItemAxe) ClassNameResolver.convert(item);
    }
}

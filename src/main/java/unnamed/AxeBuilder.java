package unnamed;

import dev.xdark.clientapi.item.ItemAxe;

import java.util.Set;

public final class AxeBuilder extends ToolBuilderBase implements ItemAxe.Builder {
    public AxeBuilder() {
        super.effectiveBlocks = ToolBlockSets.AXE;
    }

    @Override
    public ItemAxe build() {
        GameItem item = new AxeItem(((ItemBuilderBase)this).maxStackSize, ((ItemBuilderBase)this).maxDamage, ((ItemBuilderBase)this).hasSubtypes, ((ItemBuilderBase)this).full3D, ((ItemBuilderBase)this).containerItem, ((ItemBuilderBase)this).creativeTab, ((ItemBuilderBase)this).useAction, ((ItemBuilderBase)this).maxUseDuration, ((ItemBuilderBase)this).rightClickHandler, ((ItemBuilderBase)this).useOnBlockHandler, ((ItemBuilderBase)this).usingTickHandler, ((ItemBuilderBase)this).stoppedUsingHandler, ((ItemBuilderBase)this).finishUsingHandler, ((ItemBuilderBase)this).hitEntityHandler, ((ItemBuilderBase)this).blockDestroyedHandler, ((ItemBuilderBase)this).interactWithEntityHandler, ((ItemBuilderBase)this).updateHandler, ((ItemBuilderBase)this).craftedHandler, ((ItemBuilderBase)this).tooltipHandler, ((ItemBuilderBase)this).enchantability, ((ItemBuilderBase)this).repairHandler, ((ItemBuilderBase)this).destroySpeedHandler, ((ItemBuilderBase)this).harvestCheckHandler, ((ItemBuilderBase)this).attributeModifiers, ((ItemBuilderBase)this).itemEntityHandler, (ToolMaterial) ClassNameResolver.convert(super.material), super.attackDamage, (Set)super.effectiveBlocks);
        item.setRegistryName(((ItemBuilderBase)this).registryName);
        item.setTranslationKey(((ItemBuilderBase)this).translationKey);
        return (ItemAxe) ClassNameResolver.convert(item);
    }
}

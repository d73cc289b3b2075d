/*
 * Mixin that makes TooltipFlags implement the client API TooltipFlag interface.
 */
package unnamed;

import dev.xdark.clientapi.item.TooltipFlag;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(TooltipFlags.class)
public interface TooltipFlagMixin extends TooltipFlag {

}

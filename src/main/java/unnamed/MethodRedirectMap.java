/*
 * Builds a fixed table of five call sites to rewrite. Each key is an instance method on
 * GameProfile, Inventory or InventoryPlayer. Each value is an INVOKESTATIC target in
 * GameProfileHelper or InventoryHelper whose descriptor takes the former receiver as its first
 * argument.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Object2ReferenceArrayMap;

import org.objectweb.asm.Opcodes;

final class MethodRedirectMap extends Object2ReferenceArrayMap<MemberReference, MemberReference> {

    /**
     * expectedSize only sizes the backing arrays. The five entries are added here in any case, so
     * a smaller value just makes the map grow.
     */
    MethodRedirectMap(int expectedSize) {
        super(expectedSize);
        String gameProfileHelper = ClassNameResolver.resolve(GameProfileHelper.class);
        String inventoryHelper = ClassNameResolver.resolve(InventoryHelper.class);
        // For example, getProperties with descriptor ()PropertyMap becomes static
        // getProperties(GameProfile)PropertyMap, so the receiver already on the operand stack is
        // taken as the first parameter.
        put(MemberReference.of("com/mojang/authlib/GameProfile", "getProperties", "()Lcom/mojang/authlib/properties/PropertyMap;"),
                MemberReference.of(Opcodes.INVOKESTATIC, gameProfileHelper, "getProperties",
                        "(Lcom/mojang/authlib/GameProfile;)Lcom/mojang/authlib/properties/PropertyMap;"
                ));

        // The original arguments keep their order after the receiver, so getStackInSlot(I) becomes
        // (Inventory, I).
        put(MemberReference.of("dev/xdark/clientapi/inventory/Inventory", "getStackInSlot", "(I)Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(Opcodes.INVOKESTATIC, inventoryHelper, "getStackInSlot",
                        "(Ldev/xdark/clientapi/inventory/Inventory;I)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/InventoryPlayer", "getCurrentItem", "()Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(Opcodes.INVOKESTATIC, inventoryHelper, "getCurrentItem",
                        "(Ldev/xdark/clientapi/inventory/InventoryPlayer;)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/InventoryPlayer", "getItemStack", "()Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(Opcodes.INVOKESTATIC, inventoryHelper, "getItemStack",
                        "(Ldev/xdark/clientapi/inventory/InventoryPlayer;)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/InventoryPlayer", "armorItemInSlot", "(I)Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(Opcodes.INVOKESTATIC, inventoryHelper, "armorItemInSlot",
                        "(Ldev/xdark/clientapi/inventory/InventoryPlayer;I)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));
    }
}

package unnamed;

import it.unimi.dsi.fastutil.objects.Object2ReferenceArrayMap;

final class MethodRedirectMap extends Object2ReferenceArrayMap<MemberReference, MemberReference> {

    MethodRedirectMap(int expectedSize) {
        super(expectedSize);
        String gameProfileHelper = ClassNameResolver.resolve(GameProfileHelper.class);
        String inventoryHelper = ClassNameResolver.resolve(InventoryHelper.class);
        // 184 is the invokestatic opcode
        put(MemberReference.of("com/mojang/authlib/GameProfile", "getProperties", "()Lcom/mojang/authlib/properties/PropertyMap;"),
                MemberReference.of(184, gameProfileHelper, "getProperties",
                        "(Lcom/mojang/authlib/GameProfile;)Lcom/mojang/authlib/properties/PropertyMap;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/Inventory", "getStackInSlot", "(I)Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(184, inventoryHelper, "getStackInSlot",
                        "(Ldev/xdark/clientapi/inventory/Inventory;I)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/InventoryPlayer", "getCurrentItem", "()Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(184, inventoryHelper, "getCurrentItem",
                        "(Ldev/xdark/clientapi/inventory/InventoryPlayer;)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/InventoryPlayer", "getItemStack", "()Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(184, inventoryHelper, "getItemStack",
                        "(Ldev/xdark/clientapi/inventory/InventoryPlayer;)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));

        put(MemberReference.of("dev/xdark/clientapi/inventory/InventoryPlayer", "armorItemInSlot", "(I)Ldev/xdark/clientapi/inventory/ItemStack;"),
                MemberReference.of(184, inventoryHelper, "armorItemInSlot",
                        "(Ldev/xdark/clientapi/inventory/InventoryPlayer;I)Ldev/xdark/clientapi/inventory/ItemStack;"
                ));
    }
}

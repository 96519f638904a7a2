/*
 * Keeps the server-side entity name cache in step with anvil renames of LivingEntityItem stacks.
 * Two injections into AnvilMenu.setItemName watch the result slot. One fires where a component is
 * removed from the result and clears the cached name. The other fires where a component is set and
 * stores the new name. Both read the UUID from the stack's entity data and use the cache picked by
 * the item's getKey, which LivingEntityItem.getName later reads.
 */
package com.lansavik.alexandria.mixins;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.registry.CommonRegistry;

import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin extends ItemCombinerMenu {
    public AnvilMenuMixin(@Nullable MenuType<?> menuType, int i, Inventory inventory, ContainerLevelAccess containerLevelAccess) {
        super(menuType, i, inventory, containerLevelAccess);
    }

    /**
     * Runs just before setItemName removes a component from the result. It stores an empty name
     * for the UUID and ignores the incoming string.
     */
    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;remove(Lnet/minecraft/core/component/DataComponentType;)Ljava/lang/Object;"), method = "setItemName(Ljava/lang/String;)Z")
    private void setItemName_reset_alexandria(String string, CallbackInfoReturnable<Boolean> cir) {
        // The client is skipped so only the server cache changes.
        if (!this.player.level().isClientSide && this.getSlot(AnvilMenu.RESULT_SLOT).hasItem() && this.getSlot(AnvilMenu.RESULT_SLOT).getItem().getItem() instanceof  LivingEntityItem<?> item) {
            ItemStack stack = this.getSlot(AnvilMenu.RESULT_SLOT).getItem();
            // A stack without the entity data component, or whose tag has no UUID, leaves the
            // cache unchanged.
            if (stack.has(CommonRegistry.ENTITY_DATA_COMPONENT.get())) {
                var entityData = stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get());
                if (entityData != null && entityData.getTag().hasUUID("UUID")) {
                    CachedEntities.getCache(item.getKey()).setEntityName(entityData.getTag().getUUID("UUID"), "");
                }
            }
        }
    }

    /**
     * Runs just before setItemName sets a component on the result. The name the player typed is
     * passed through validate and cached under the stack's UUID.
     */
    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;set(Lnet/minecraft/core/component/DataComponentType;Ljava/lang/Object;)Ljava/lang/Object;"), method = "setItemName(Ljava/lang/String;)Z")
    private void setItemName_set_alexandria(String string, CallbackInfoReturnable<Boolean> cir) {
        if (!this.player.level().isClientSide && this.getSlot(AnvilMenu.RESULT_SLOT).hasItem() && this.getSlot(AnvilMenu.RESULT_SLOT).getItem().getItem() instanceof  LivingEntityItem<?> item) {
            ItemStack stack = this.getSlot(AnvilMenu.RESULT_SLOT).getItem();
            if (stack.has(CommonRegistry.ENTITY_DATA_COMPONENT.get())) {
                var entityData = stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get());
                if (entityData != null && entityData.getTag().hasUUID("UUID")) {
                    String validName = validate(string);
                    CachedEntities.getCache(item.getKey()).setEntityName(entityData.getTag().getUUID("UUID"), validName);
                }
            }
        }
    }

    /**
     * filterText drops characters that are not allowed in text. A name still longer than
     * MAX_NAME_LENGTH after filtering becomes an empty string rather than being cut short, so a
     * name one character over the limit is stored as empty.
     */
    private static String validate(String string) {
        String filtered = StringUtil.filterText(string);
        return filtered.length() <= AnvilMenu.MAX_NAME_LENGTH ? filtered : "";
    }

}

/*
 * Migrates item stacks as they are loaded from NBT. After ItemStack.parse returns, a
 * LivingEntityItem stack that lacks the entity data component is passed to its cache's
 * updateOldStack.
 */
package com.lansavik.alexandria.mixins;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.registry.CommonRegistry;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    @Inject(at = @At("RETURN"), method = "parse(Lnet/minecraft/core/HolderLookup$Provider;Lnet/minecraft/nbt/Tag;)Ljava/util/Optional;")
    private static void parse_alexandria(HolderLookup.Provider provider, Tag tag, CallbackInfoReturnable<Optional<ItemStack>> cir) {
        // A failed parse gives an empty Optional. Falling back to ItemStack.EMPTY makes the item
        // check below fail instead of throwing.
        var stack = cir.getReturnValue().orElse(ItemStack.EMPTY);
        if (stack.getItem() instanceof LivingEntityItem<?> livingEntityItem &&
                !stack.has(CommonRegistry.ENTITY_DATA_COMPONENT.get())) {
            CachedEntities.getCache(livingEntityItem.getKey()).updateOldStack(stack, null);
        }
    }
}

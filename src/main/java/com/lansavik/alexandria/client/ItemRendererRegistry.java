/*
 * Client-only registry linking items to custom renderers. register maps an item to a
 * DynamicItemRenderer, and get returns it or null when none is registered. A renderer draws a
 * stack for a display context with the given pose, buffers and light. The shared INSTANCE is an
 * ItemRendererRegistryImpl.
 */
package com.lansavik.alexandria.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public interface ItemRendererRegistry {
    ItemRendererRegistry INSTANCE = new ItemRendererRegistryImpl();

    void register(ItemLike item, DynamicItemRenderer renderer);

    @Nullable
    DynamicItemRenderer get(ItemLike item);

    interface DynamicItemRenderer {
        void render(ItemStack stack, ItemDisplayContext mode, PoseStack poseStack, MultiBufferSource bufferSource, int light);
    }
}

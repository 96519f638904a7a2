/*
 * Maps each item to one dynamic renderer on the client; register and get both key by asItem(), so
 * any ItemLike that resolves to the same item shares one entry.
 */
package com.lansavik.alexandria.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ItemRendererRegistryImpl implements ItemRendererRegistry {
    private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

    @Override
    public void register(ItemLike item, DynamicItemRenderer renderer) {
        // Registering an item again replaces its renderer.
        renderers.put(item.asItem(), renderer);
    }

    @Override
    public DynamicItemRenderer get(ItemLike item) {
        return renderers.get(item.asItem());
    }
}

package com.lansavik.alexandria;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.alexandria.registry.CommonRegistry;

import launcher.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeClientTest {
    @BeforeAll
    static void start() throws Exception {
        Launcher.start("neoforge", "client");
    }

    @Test
    void loadsWithClientSetupAndMixins() {
        LoadTest.assertLoaded(true);
        assertInstanceOf(EntityAccessor.class, Launcher.player);
    }

    @Test
    void itemRenderersAreKeptPerItem() {
        ItemRendererRegistry.DynamicItemRenderer renderer = (stack, mode, poseStack, bufferSource, light) -> { };
        ItemRendererRegistry.INSTANCE.register(CommonRegistry.TAB.get().getIconItem().getItem(), renderer);
        assertSame(renderer, ItemRendererRegistry.INSTANCE.get(CommonRegistry.TAB.get().getIconItem().getItem()));
        assertNull(ItemRendererRegistry.INSTANCE.get(() -> null));
    }
}

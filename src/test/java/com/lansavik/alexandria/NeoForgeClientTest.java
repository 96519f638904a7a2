/*
 * Launches a NeoForge client once for all tests here, then checks the shared load assertions plus
 * client-only parts: mixins applied to the player, the item renderer registry, and the creative
 * tab's title, icon item and icon assets.
 */
package com.lansavik.alexandria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.alexandria.registry.CommonRegistry;

import launcher.Launcher;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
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
		// The player implementing EntityAccessor shows that the mixins were applied.
		assertInstanceOf(EntityAccessor.class, Launcher.player);
	}

	@Test
	void itemRenderersAreKeptPerItem() {
		// A renderer that draws nothing; only its identity is checked.
		ItemRendererRegistry.DynamicItemRenderer renderer = (stack, mode, poseStack, bufferSource, light) -> { };
		ItemRendererRegistry.INSTANCE.register(CommonRegistry.TAB.get().getIconItem().getItem(), renderer);
		assertSame(renderer, ItemRendererRegistry.INSTANCE.get(CommonRegistry.TAB.get().getIconItem().getItem()));
		// An ItemLike that resolves to null has no entry, so get gives null rather than throwing.
		assertNull(ItemRendererRegistry.INSTANCE.get(() -> null));
	}

	@Test
	void creativeTabShowsItsTitleAndIcon() {
		CreativeModeTab tab = CommonRegistry.TAB.get();
		assertEquals("Alexandria", tab.getDisplayName().getString());
		assertSame(Registry.of(Registries.ITEM).entries.get(LoadTest.id("icon")), tab.getIconItem().getItem());
		// The model and texture must be on the classpath under the mod's asset path.
		assertNotNull(getClass().getResource("/assets/alexandria/models/item/icon.json"));
		assertNotNull(getClass().getResource("/assets/alexandria/textures/item/icon.png"));
	}
}

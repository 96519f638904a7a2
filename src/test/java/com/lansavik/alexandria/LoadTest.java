/*
 * Holds the shared checks run after a launch: the registered item, creative tab and data
 * component, the network codecs and receivers, the getnbt command and the raw key listener. The
 * client flag decides which client-only pieces must be present.
 */
package com.lansavik.alexandria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.networking.NetworkManager;

import java.util.List;
import java.util.Map;

import launcher.Launcher;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** What every start of the mod must show, whatever the loader and side. */
class LoadTest {
	static void assertLoaded(boolean client) {
		assertTrue(Registry.of(Registries.ITEM).entries.containsKey(id("icon")));
		assertTrue(Registry.of(Registries.CREATIVE_MODE_TAB).entries.containsKey(id("alexandria_tab")));
		assertTrue(Registry.of(Registries.DATA_COMPONENT_TYPE).entries.containsKey(id("entity_custom_data")));
		assertTrue(NetworkManager.CODECS.keySet().containsAll(List.of(id("update"), id("remove"), id("request"), id("input"))));
		// Compared as lists, so the three server-bound receivers must iterate in exactly this
		// order.
		assertEquals(List.of(id("remove"), id("request"), id("input")), List.copyOf(NetworkManager.RECEIVERS.get(NetworkManager.c2s()).keySet()));
		// A dedicated server only knows the update's type: it has no client to receive it.
		assertEquals(client, NetworkManager.RECEIVERS.getOrDefault(NetworkManager.s2c(), Map.of()).containsKey(id("update")));
		assertTrue(Launcher.server.getCommands().getDispatcher().commands.containsKey("getnbt"));
		// A client has exactly one raw key listener and a server has none.
		assertEquals(client ? 1 : 0, ClientRawInputEvent.KEY_PRESSED.listeners.size());
	}

	static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("alexandria", path);
	}
}

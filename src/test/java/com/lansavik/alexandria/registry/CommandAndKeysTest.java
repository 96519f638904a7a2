/*
 * Tests the getnbt command's reply and the key registration path through ClientRegistry, on a
 * NeoForge client.
 */
package com.lansavik.alexandria.registry;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;

import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandAndKeysTest {
	@BeforeAll
	static void start() throws Exception {
		Launcher.start("neoforge", "client");
	}

	@Test
	void getnbtSendsTheHeldComponentsToCopy() throws Exception {
		var player = Launcher.player;
		ItemStack book = CommonRegistry.TAB.get().getIconItem();
		// Naming the tab's icon stack gives it one component to show; the empty hand is tried
		// second.
		book.set(DataComponents.CUSTOM_NAME, Component.literal("Book"));
		for (ItemStack held : List.of(book, ItemStack.EMPTY)) {
			player.getInventory().items.set(0, held);
			Launcher.server.getCommands().getDispatcher().execute("getnbt", new CommandSourceStack(player));
			// The reply is the last message the player received.
			Component message = (Component) player.received.get(player.received.size() - 1);
			// The reply lists the held stack's components, or {} for an empty hand, and clicking
			// it copies that same text.
			assertEquals(held == book ? "{minecraft:custom_name=>Book}" : "{}", message.getString());
			assertEquals("Click to copy", message.getStyle().getHoverEvent().getValue().getString());
			assertEquals(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, message.getString()), message.getStyle().getClickEvent());
		}
	}

	@Test
	void aKeyCallsEveryListenerOfItsTypeOnly() {
		Minecraft client = Minecraft.getInstance();
		List<String> heard = new ArrayList<>();
		// Two listeners share key 80 and one has key 76; key 65 has no registration.
		ClientRegistry.registerKey("pickup", 80, (instance, action) -> heard.add("a " + (instance == client) + " " + action));
		ClientRegistry.registerKey("pickup", 80, (instance, action) -> heard.add("b " + action));
		ClientRegistry.registerKey("other", 76, (instance, action) -> heard.add("c " + action));
		// Only one key mapping per name is created, each in the Alexandria category.
		assertEquals(List.of("key.alexandria.pickup Alexandria", "key.alexandria.other Alexandria"),
				client.keyMappings.stream().map(key -> key.getName() + " " + Component.translatable(key.getCategory()).getString()).toList());
		for (int key : new int[]{80, 76, 65}) {
			client.keyboardHandler.keyPress(0, key, 0, 1, 0);
		}
		// Pressing 80 calls both of its listeners in registration order, 76 calls its own, and 65
		// calls none; each receives action 1.
		assertEquals(List.of("a true 1", "b 1", "c 1"), heard);
		// The raw key listener returns pass even for a handled key.
		assertSame(EventResult.pass(), ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(client, 80, 0, 1, 0));
	}
}

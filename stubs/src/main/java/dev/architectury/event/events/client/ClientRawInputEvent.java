// Stand-in for Architectury's raw client input events, fired for each key the window gets.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;

import net.minecraft.client.Minecraft;

public interface ClientRawInputEvent {
	Event<KeyPressed> KEY_PRESSED = EventFactory.createLoop();

	interface KeyPressed {
		EventResult keyPressed(Minecraft client, int keyCode, int scanCode, int action, int modifiers);
	}
}

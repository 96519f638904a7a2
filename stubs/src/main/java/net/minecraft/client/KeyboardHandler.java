// Stand-in for Minecraft's keyboard handler: a key from the window goes to the raw input listeners first.
package net.minecraft.client;

import dev.architectury.event.events.client.ClientRawInputEvent;

public class KeyboardHandler {
	private final Minecraft minecraft;

	public KeyboardHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
		ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(minecraft, key, scanCode, action, modifiers);
	}
}

// Stand-in for Minecraft's client: its level, player, keys and keyboard. No window or renderer.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

import java.util.ArrayList;
import java.util.List;

public class Minecraft {
	private static Minecraft instance;

	public ClientLevel level;
	public LocalPlayer player;
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);

	public Minecraft() {
		instance = this;
	}

	/** Null on a dedicated server. */
	public static Minecraft getInstance() {
		return instance;
	}
}

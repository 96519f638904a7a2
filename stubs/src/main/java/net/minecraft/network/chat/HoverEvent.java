// Stand-in for Minecraft's hover event of a text.
package net.minecraft.network.chat;

public record HoverEvent(Action getAction, Component getValue) {
	public enum Action {
		SHOW_TEXT
	}
}

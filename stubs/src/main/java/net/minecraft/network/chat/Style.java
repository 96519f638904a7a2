// Stand-in for Minecraft's text style: the hover and click events of a text.
package net.minecraft.network.chat;

public record Style(HoverEvent getHoverEvent, ClickEvent getClickEvent) {
	public Style withHoverEvent(HoverEvent hoverEvent) {
		return new Style(hoverEvent, getClickEvent);
	}

	public Style withClickEvent(ClickEvent clickEvent) {
		return new Style(getHoverEvent, clickEvent);
	}
}

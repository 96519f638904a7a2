// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

public interface Component {
	/** The text a player reads: a translation key resolved through the lang files. */
	String getString();

	Style getStyle();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, false);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(key, true);
	}

	static MutableComponent empty() {
		return literal("");
	}
}

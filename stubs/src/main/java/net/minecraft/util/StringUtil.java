// Stand-in for Minecraft's text helpers.
package net.minecraft.util;

public class StringUtil {
	public static boolean isBlank(String text) {
		return text == null || text.isBlank();
	}

	/** Drops the characters a player may not type: control characters and the formatting sign. */
	public static String filterText(String text) {
		return text.codePoints().filter(c -> c >= ' ' && c != 127 && c != '\u00a7')
				.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
	}
}

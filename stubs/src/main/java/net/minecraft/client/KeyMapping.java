// Stand-in for Minecraft's key mapping: a named key in a category of the controls screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public record KeyMapping(String getName, InputConstants.Type type, int key, String getCategory) {
	public boolean matches(int keyCode, int scanCode) {
		return keyCode == key;
	}
}

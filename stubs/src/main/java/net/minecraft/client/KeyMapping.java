// Stand-in for Minecraft's key mapping: a named key in a category of the controls screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean matches(int keyCode, int scanCode) {
        return keyCode == key;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}

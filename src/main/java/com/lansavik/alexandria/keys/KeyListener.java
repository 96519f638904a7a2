/*
 * Callback that InputKey.invoke calls once for each subscribed listener when its key fires.
 */
package com.lansavik.alexandria.keys;

import net.minecraft.client.Minecraft;

public interface KeyListener {
    void onKeyPressed(Minecraft instance, int action);
}

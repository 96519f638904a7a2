/*
 * Pairs a KeyMapping with listeners that invoke notifies in subscription order, passing the client
 * and an action code. The list is created on the first subscribe, so unsubscribe and invoke do
 * nothing before then.
 */
package com.lansavik.alexandria.keys;

import java.util.ArrayList;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class InputKey {
    public KeyMapping keyMapping;
    private ArrayList<KeyListener> listeners;

    public InputKey(KeyMapping keyMapping) {
        this.keyMapping = keyMapping;
    }

    public void subscribe(KeyListener keyListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(keyListener);
    }

    public void unsubscribe(KeyListener keyListener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(keyListener);
    }

    public void invoke(Minecraft instance, int action) {
        if (listeners == null) {
            return;
        }
        // Every listener is called. Unlike PlayerInteractEvent, no return value stops the loop
        // early.
        for (var listener : listeners) {
            listener.onKeyPressed(instance, action);
        }
    }
}

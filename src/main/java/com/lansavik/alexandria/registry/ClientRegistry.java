/*
 * Keeps one key mapping per key type string and lets several listeners share it. The first
 * registration for a type creates and registers the mapping; later ones only add their listener to
 * it.
 */
package com.lansavik.alexandria.registry;

import com.mojang.blaze3d.platform.InputConstants;
import com.lansavik.alexandria.keys.InputKey;
import com.lansavik.alexandria.keys.KeyListener;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.util.TreeMap;

import net.minecraft.client.KeyMapping;

public class ClientRegistry {

    public static TreeMap<String, InputKey> KEYS = new TreeMap<>();

    public static void registerKey(String keyType, int defaultKey, KeyListener listener) {
        // Each type registers its KeyMapping once; a repeated type reuses the tracked key, and the
        // defaultKey of that later call is ignored.
        if (!KEYS.containsKey(keyType)) {
            KeyMapping key = new KeyMapping("key.alexandria." + keyType, InputConstants.Type.KEYSYM, defaultKey, "category.alexandria.mod");
            InputKey trackedKey = new InputKey(key);
            trackedKey.subscribe(listener);
            KeyMappingRegistry.register(key);
            KEYS.put(keyType, trackedKey);
        } else {
            KEYS.get(keyType).subscribe(listener);
        }
    }

}

/*
 * Fabric main entry point that forwards mod startup straight to Alexandria.init and does nothing
 * else.
 */
package com.lansavik.alexandria.fabric;

import com.lansavik.alexandria.Alexandria;

import net.fabricmc.api.ModInitializer;

public class AlexandriaFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        Alexandria.init();
    }
}

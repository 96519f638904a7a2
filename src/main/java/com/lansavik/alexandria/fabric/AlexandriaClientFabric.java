/*
 * Fabric client entry point that hands client-side startup to AlexandriaClient.init_client,
 * keeping no logic of its own.
 */
package com.lansavik.alexandria.fabric;

import com.lansavik.alexandria.AlexandriaClient;

import net.fabricmc.api.ClientModInitializer;

public class AlexandriaClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        AlexandriaClient.init_client();
    }
}

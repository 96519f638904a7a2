/*
 * Hooks the shared client initialisation into NeoForge: when the client setup event fires on the
 * mod bus, AlexandriaClient.init_client runs.
 */
package com.lansavik.alexandria.neoforge;

import com.lansavik.alexandria.AlexandriaClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Bus.MOD is where FMLClientSetupEvent is posted, and Dist.CLIENT keeps this subscriber from being
 * registered on a dedicated server.
 */
@EventBusSubscriber(modid = "alexandria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AlexandriaClientNeoForge {
    @SubscribeEvent
    public static void clientSetup(final FMLClientSetupEvent event) {
        AlexandriaClient.init_client();
    }
}

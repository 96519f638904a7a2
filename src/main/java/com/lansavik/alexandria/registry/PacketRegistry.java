/*
 * Registers the mod's four payload types and their handlers in one call. It must run before any of
 * them is sent or received.
 */
package com.lansavik.alexandria.registry;

import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.network.PickupPacket;
import com.lansavik.alexandria.network.RemoveEntityPacket;
import com.lansavik.alexandria.network.RequestUpdatePacket;

public class PacketRegistry {

    public static void register() {
        RemoveEntityPacket.register();
        RequestUpdatePacket.register();
        ClientUpdatePacket.register();
        PickupPacket.register();
    }

}

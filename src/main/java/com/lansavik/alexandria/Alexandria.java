/*
 * Runs common setup by registering the shared registries, packets and commands. It then ties the
 * cached entity data to server lifecycle events: the cache is cleared before a server starts,
 * loaded whenever a level loads and saved whenever a level saves. Loading and saving both use the
 * world's "data" folder.
 */
package com.lansavik.alexandria;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.registry.CommandRegistry;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.alexandria.registry.PacketRegistry;

import dev.architectury.event.events.common.LifecycleEvent;

import net.minecraft.world.level.storage.LevelResource;

public class Alexandria {
    public static final String MOD_ID = "alexandria";
    /**
     * Written into each container block entity's saved tag under "version" by
     * ContainerBlockEntity.saveAdditional.
     */
    public static int VERSION = 3;

    public static void init() {
        CommonRegistry.register();
        PacketRegistry.register();
        CommandRegistry.register();

        // This fires once for each server level, so loadAll runs again for every dimension that
        // loads, with the same folder each time.
        LifecycleEvent.SERVER_LEVEL_LOAD.register(serverLevel -> CachedEntities.loadAll(serverLevel.getServer().getWorldPath(new LevelResource("data")), serverLevel.getServer()));
        LifecycleEvent.SERVER_LEVEL_SAVE.register(serverLevel -> CachedEntities.saveAll(serverLevel.getServer().getWorldPath(new LevelResource("data"))));
        LifecycleEvent.SERVER_BEFORE_START.register(minecraftServer -> CachedEntities.clearData());
    }
}

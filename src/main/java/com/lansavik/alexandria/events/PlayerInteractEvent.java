/*
 * Carries one player-on-entity interaction and hands it to a static listener list shared by every
 * instance. Callers build the event with the level, the player, the target and whether a key
 * triggered it, then call invoke.
 */
package com.lansavik.alexandria.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
    private static final List<Function<PlayerInteractEvent, Boolean>> listeners = new ArrayList<>();
    public Level level;
    public Player player;
    public LivingEntity entity;
    public boolean isFromKey;

    public PlayerInteractEvent(Level level, Player player, LivingEntity entity, boolean isFromKey) {
        this.level = level;
        this.player = player;
        this.entity = entity;
        this.isFromKey = isFromKey;
    }

    /**
     * Returns the same function so the caller can keep it and later pass it to unsubscribe.
     */
    public static Function<PlayerInteractEvent, Boolean> subscribe(Function<PlayerInteractEvent, Boolean> listener) {
        listeners.add(listener);
        return listener;
    }

    public static void unsubscribe(Function<PlayerInteractEvent, Boolean> listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run in subscription order and the loop stops at the first one that returns true,
     * so later listeners never see an event that was already handled. With no listeners it returns
     * false.
     */
    public boolean invoke() {
        for (var listener : listeners) {
            if (listener.apply(this)) {
                return true;
            }
        }
        return false;
    }
}

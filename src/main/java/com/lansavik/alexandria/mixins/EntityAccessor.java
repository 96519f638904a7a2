/*
 * Mixin accessor for Entity's level setter and removal reason field. LivingEntityItem.place uses
 * them to put a cached entity into a level as a live entity before adding it.
 */
package com.lansavik.alexandria.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface EntityAccessor {

    @Accessor
    void setRemovalReason(Entity.RemovalReason reason);

    @Invoker
    void invokeSetLevel(Level level);
}

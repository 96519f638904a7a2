/*
 * Mixin accessor that generates setters for the speedOld and position fields of
 * WalkAnimationState.
 */
package com.lansavik.alexandria.mixins;

import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(WalkAnimationState.class)
public interface WalkAnimationStateAccessor {
    @Accessor
    void setSpeedOld(float speedOld);

    @Accessor
    void setPosition(float position);
}

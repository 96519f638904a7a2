/*
 * Defines storage of living entities of type T. It checks whether an entity is acceptable, adds
 * one given an item stack, player and server level, removes one as an item stack, drops all stored
 * entities at a position, and reports how many are held.
 */
package com.lansavik.alexandria.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface EntityContainer<T extends LivingEntity> {
    boolean isValidEntity(LivingEntity livingEntity);

    InteractionResult addEntity(T entity, ItemStack itemStack, ServerPlayer player, ServerLevel level);

    ItemStack removeEntity();

    void dropEntities(Level level, BlockPos pos);
    int getEntityCount();
}

/*
 * Item that stands for a living entity kept in a CachedEntities cache and tied to the stack by a
 * UUID in its entity data. On the server, using it on a block hands the entity to an
 * EntityContainer block entity if that container accepts it. Otherwise it schedules spawning the
 * entity at the clicked spot. Destroying a dropped copy drops the cache entry. The display name
 * and tooltip read the cache and flag stacks whose data is missing or whose UUID the cache no
 * longer holds. getKey picks the cache for every lookup.
 */
package com.lansavik.alexandria.items;

import com.lansavik.alexandria.blocks.EntityContainer;
import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.mixins.EntityAccessor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class LivingEntityItem<T extends LivingEntity> extends Item {
    public LivingEntityItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        // Any player that is not a ServerPlayer, including a client-side call or a null player,
        // gets SUCCESS without anything happening. Placement runs only on the server.
        if (!(ctx.getPlayer() instanceof ServerPlayer player)) {
            return InteractionResult.SUCCESS;
        }
        // Off-hand use fails, so only the main hand can place or store the entity.
        if (ctx.getHand() != InteractionHand.MAIN_HAND) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = ctx.getItemInHand();
        ServerLevel level = (ServerLevel) player.level();
        // Gets the entity stored for this stack from the cache chosen by getKey(). The cast to T
        // is unchecked.
        T entity = (T) CachedEntities.getCache(getKey()).getEntity(stack, level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        var blockPos = ctx.getClickedPos();
        var blockState = level.getBlockState(blockPos);
        var direction = ctx.getClickedFace();
        var blockEntity = level.getBlockEntity(blockPos);
        // A block entity that is an EntityContainer and accepts this entity takes it instead of
        // placement, and its result is returned as is.
        if (blockEntity instanceof EntityContainer<?> entityContainer && entityContainer.isValidEntity(entity)) {
            return ((EntityContainer<T>) entityContainer).addEntity(entity, stack, player, level);
        }
        return place(entity, stack, blockPos, blockState, direction, player, level);
    }
    /**
     * Every cache lookup here, in AnvilMenuMixin and in ItemStackMixin goes through this key, so
     * overriding it switches the cache for all of them.
     */
    public String getKey() {
        return "";
    }

    /**
     * Rechecks for null because this protected method can be called other than through useOn.
     */
    protected InteractionResult place(T entity, ItemStack stack, BlockPos blockPos, BlockState blockState, Direction direction, ServerPlayer player, ServerLevel level) {
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        level.getProfiler().push("placeEntity");
        // Move out of a solid block; placing below needs two steps to leave room for the entity
        var spawnPos = !blockState.getCollisionShape(level, blockPos).isEmpty() ? blockPos.relative(direction, direction == Direction.DOWN ? 2 : 1) : blockPos;
        // Clicking the top face of a solid block at y=64 spawns at y=65. Clicking its bottom face
        // spawns at y=62.
        // Spawning runs later on the server thread, so SUCCESS does not mean the entity was added.
        // The stack is removed and the cache entry dropped only if addFreshEntity succeeds.
        level.getServer().execute(() -> {
            ((EntityAccessor) entity).invokeSetLevel(level);
            // The level is set before positioning and the removal reason is cleared after it, so
            // the cached entity joins this level as a live entity. For example, atCenterOf turns
            // spawnPos (10, 65, -3) into (10.5, 65.5, -2.5).
            entity.setPos(Vec3.atCenterOf(spawnPos));
            ((EntityAccessor) entity).setRemovalReason(null);
            if (!level.addFreshEntity(entity)) {
                return;
            }
            // Runs only after the entity is in the world, so the player keeps the stack if
            // spawning is refused.
            player.getInventory().removeItem(stack);
            // The entity now lives in the level, so its cache entry is dropped by UUID.
            CachedEntities.getCache(getKey()).uncache(entity.getUUID(), level);
        });
        // Closes the section opened by push, which times only the scheduling, since the lambda
        // runs later.
        level.getProfiler().pop();
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onDestroyed(ItemEntity itemEntity) {
        super.onDestroyed(itemEntity);
        if (itemEntity.level().isClientSide) {
            return;
        }
        var level = (ServerLevel) itemEntity.level();
        var data = CachedEntities.getCache(getKey()).getData(itemEntity.getItem(), level);
        if (data == null) {
            return;
        }
        var tag = data.getTag();
        if (tag.hasUUID("UUID")) {
            CachedEntities.getCache(getKey()).uncache(tag.getUUID("UUID"), level);
        }
    }

    @Override
    public Component getName(ItemStack itemStack) {
        // A custom name on the stack wins over the cached entity name.
        if (itemStack.has(DataComponents.CUSTOM_NAME)) {
            return itemStack.getHoverName();
        }
        EntityDataComponent entityData = EntityDataComponent.get(itemStack, null);
        if (entityData == null) {
            return super.getName(itemStack);
        }
        var tag = entityData.getTag();
        if (!tag.hasUUID("UUID")) {
            return super.getName(itemStack);
        }
        // The name comes from the cache by UUID, so a rename recorded by AnvilMenuMixin shows
        // here.
        return CachedEntities.getCache(getKey()).getEntityName(tag.getUUID("UUID"));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> list,
                                TooltipFlag tooltipFlag) {
        super.appendHoverText(itemStack, tooltipContext, list, tooltipFlag);
        // Reads the client's level, and adds nothing beyond the default lines while no level is
        // loaded.
        if (Minecraft.getInstance().level == null) {
            return;
        }
        var level = Minecraft.getInstance().level;
        var data = CachedEntities.getCache(getKey()).getData(itemStack, level);
        // Missing data and an empty tag both show the "old" and "report" lines and skip the extra
        // text.
        if (data == null) {
            list.add(Component.translatable("tooltip.alexandria.old"));
            list.add(Component.translatable("tooltip.alexandria.report"));
            return;
        }
        var tag = data.getTag();
        if (tag.isEmpty()) {
            list.add(Component.translatable("tooltip.alexandria.old"));
            list.add(Component.translatable("tooltip.alexandria.report"));
            return;
        }
        // A UUID that the cache does not hold shows "borked". Tags without a UUID skip this check
        // and go straight to appendExtraText.
        if (tag.hasUUID("UUID")) {
            if (!CachedEntities.getCache(getKey()).hasEntity(tag.getUUID("UUID"))) {
                list.add(Component.translatable("tooltip.alexandria.borked"));
                list.add(Component.translatable("tooltip.alexandria.report"));
                return;
            }
        }
        appendExtraText(list, data, itemStack);
    }

    /**
     * Extension point for more tooltip lines. It is reached only when the checks above pass, and
     * adds nothing here.
     */
    @OnlyIn(Dist.CLIENT)
    protected void appendExtraText(List<Component> list, EntityDataComponent data, ItemStack itemStack) {

    }
}

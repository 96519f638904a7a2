/*
 * Base block entity for a sided item container. Slots listed in SLOTS_FOR_UP take items only from
 * above, and slots in SLOTS_FOR_DOWN give items only downward. Subclasses supply items, the slot
 * arrays and displayName, and can override isValidInput and resetIfNeed. resetIfNeed runs when an
 * input slot becomes empty. Content changes go through markUpdated, which marks the entity dirty,
 * sends a block update and, on the server, syncs data to clients. The full item list is saved with
 * a version number, and the same save is reused as the client update tag.
 */
package com.lansavik.alexandria.blocks;

import com.lansavik.alexandria.Alexandria;

import dev.architectury.hooks.block.BlockEntityHooks;
import dev.architectury.registry.menu.ExtendedMenuProvider;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ContainerBlockEntity extends BlockEntity implements WorldlyContainer, ExtendedMenuProvider {
    /**
     * Input slot indexes for the top face; empty by default, so the base class exposes no input
     * slots.
     */
    protected int[] SLOTS_FOR_UP = new int[]{};
    /**
     * Output slot indexes, returned for every face except UP, including the sides.
     */
    protected int[] SLOTS_FOR_DOWN = new int[]{};

    /**
     * Not assigned here, so a subclass must create it before any slot method or load runs, because
     * loadAdditional sizes the new list from it.
     */
    protected NonNullList<ItemStack> items;
    protected NonNullList<Item> validInputs;

    protected MutableComponent displayName;

    public ContainerBlockEntity(BlockEntityType<? extends BlockEntity> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    public boolean isInputEmpty() {
        // True when at least one input slot is empty, not only when all are; with no input slots
        // it returns false.
        return Arrays.stream(SLOTS_FOR_UP).anyMatch((value) -> items.get(value).isEmpty());
    }

    public boolean isOutputFull() {
        // True only when every output slot holds items; with no output slots allMatch yields true.
        return Arrays.stream(SLOTS_FOR_DOWN).allMatch((value) -> !items.get(value).isEmpty());
    }

    /**
     * Hook run when an input slot is left empty by a removal or a set.
     */
    protected void resetIfNeed() {
        // Do nothing
    }

    protected boolean isValidInput(int slot, ItemStack stack) {
        return true;
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    /**
     * Splits up to amount off the slot. Only when this empties an input slot does the reset hook
     * run and an update go out, so partial takes and output takes send nothing here.
     */
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = ContainerHelper.removeItem(items, slot, amount);
        if(Arrays.stream(SLOTS_FOR_UP).anyMatch(value -> value == slot) && items.get(slot).isEmpty()) {
            resetIfNeed();
            markUpdated();
        }
        return stack;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack, then applies the same input-slot check as removeItem.
        ItemStack stack = ContainerHelper.takeItem(items, slot);
        if(Arrays.stream(SLOTS_FOR_UP).anyMatch(value -> value == slot) && items.get(slot).isEmpty()) {
            resetIfNeed();
            markUpdated();
        }
        return stack;
    }

    public void setItem(int slot, ItemStack stack) {
        // The stack is stored before clamping, so the clamp shrinks the stored stack itself.
        // Unlike the removals, an update is sent on every set.
        items.set(slot, stack);
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        if(Arrays.stream(SLOTS_FOR_UP).anyMatch(value -> value == slot) && items.get(slot).isEmpty()) {
            resetIfNeed();
        }
        markUpdated();
    }

    /**
     * Merges stack into the slot and returns what did not fit; with simulate true the slot is left
     * unchanged. Example: max size 64 with 50 already in the slot gives a limit of 14, so
     * inserting 20 adds 14 and returns a copy of 6. A different item or different components
     * returns the whole stack untouched.
     */
    protected ItemStack insert(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        } else {
            ItemStack existingStack = items.get(slot);

            int limit = stack.getMaxStackSize();

            if (!existingStack.isEmpty()) {
                if (!ItemStack.isSameItemSameComponents(stack, existingStack)) {
                    return stack;
                }

                limit -= existingStack.getCount();
            }

            if (limit <= 0) {
                return stack;
            }

            boolean reachedLimit = stack.getCount() > limit;

            if (!simulate) {
                if (existingStack.isEmpty()) {
                    // When everything fits, the caller's own stack object goes into the slot
                    // rather than a copy.
                    items.set(slot, reachedLimit ? stack.copyWithCount(limit) : stack);
                } else {
                    existingStack.grow(reachedLimit ? limit : stack.getCount());
                }
            }

            return reachedLimit ? stack.copyWithCount(stack.getCount() - limit) : ItemStack.EMPTY;
        }
    }

    public void clearContent() {
        // Empties the list without calling resetIfNeed or markUpdated.
        items.clear();
    }

    public boolean stillValid(Player player) {
        if (this.level == null || this.level.getBlockEntity(this.worldPosition) != this) {
            return false;
        } else {
            // 64.0 is a squared distance, so a player keeps access only within 8 blocks of the
            // block centre.
            return player.distanceToSqr(
                    this.worldPosition.getX() + 0.5,
                    this.worldPosition.getY() + 0.5,
                    this.worldPosition.getZ() + 0.5
            ) <= 64.0;
        }
    }

    public boolean isEmpty() {
        for(ItemStack itemstack : items) {
            if (!itemstack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public int[] getSlotsForFace(Direction direction) {
        return direction == Direction.UP ? SLOTS_FOR_UP : SLOTS_FOR_DOWN;
    }

    public boolean canPlaceItemThroughFace(int slot, ItemStack itemStack, @Nullable Direction direction) {
        // Accepts only through the top face, only into input slots, and only if the subclass hook
        // allows the item; a null direction is refused.
        return direction == Direction.UP && Arrays.stream(SLOTS_FOR_UP).anyMatch(value -> value == slot) && isValidInput(slot, itemStack);
    }

    public boolean canTakeItemThroughFace(int slot, ItemStack itemStack, Direction direction) {
        // Items leave only downward and only from output slots.
        return direction == Direction.DOWN && Arrays.stream(SLOTS_FOR_DOWN).anyMatch(value -> value == slot);
    }

    public int getContainerSize() {
        return items.size();
    }

    protected void loadAdditional(CompoundTag compoundTag, HolderLookup.Provider provider) {
        super.loadAdditional(compoundTag, provider);

        if (compoundTag == null) {
            return;
        }

        // The list is rebuilt at its current size before loading, so slots absent from the tag end
        // up empty.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        if (compoundTag.contains("Items")) {
            ContainerHelper.loadAllItems(compoundTag, items, provider);
        }
    }

    protected void saveAdditional(CompoundTag compoundTag, HolderLookup.Provider provider) {
        super.saveAdditional(compoundTag, provider);

        // Stored on every save, though loadAdditional never reads it back.
        compoundTag.putInt("version", Alexandria.VERSION);

        ContainerHelper.saveAllItems(compoundTag, items, provider);
    }

    protected void markUpdated() {
        this.setChanged();
        // Contents must only change once the entity is in a level; the assert checks this only
        // when assertions are enabled.
        assert this.level != null;
        this.level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        // On the client the work stops after the block update; only the server pushes data to
        // clients.
        if (this.level.isClientSide) return;
        this.level.getProfiler().push("syncData");
        BlockEntityHooks.syncData(this);
        this.level.getProfiler().pop();
    }

    @Override
    public void saveExtraData(FriendlyByteBuf buf) {
        // Menu opening data is just this block's position.
        buf.writeBlockPos(getBlockPos());
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The update tag reuses the full save, so clients receive every slot plus the version.
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Component getDisplayName() {
        return this.displayName;
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        return null;
    }
}

/*
 * Tests ContainerBlockEntity's slot rules, its input reset and sync, face access, reach and saving
 * through a two-slot subclass placed in the test mod's overworld. It then checks how chunk claims
 * decide OPACChecker's permission for an entity. The test mod is launched once on a NeoForge
 * client, and each press sits at its own position so tests do not share block entities.
 */
package com.lansavik.alexandria.blocks;

import static com.lansavik.alexandria.TestMod.item;
import static com.lansavik.alexandria.TestMod.level;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.TestMod;
import com.lansavik.alexandria.compat.OPACChecker;
import com.lansavik.alexandria.registry.CommonRegistry;

import java.util.List;
import java.util.UUID;

import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import xaero.pac.common.server.api.OpenPACServerAPI;

class ContainerAndClaimsTest {

	@BeforeAll
	static void start() throws Exception {
		TestMod.start("neoforge", "client");
	}

	/** A caller's container: one input slot on top that takes the held item, one output slot below. */
	static class Press extends ContainerBlockEntity {
		/**
		 * Counts resetIfNeed calls, so tests can see when emptying an input triggers a reset.
		 */
		int resets;

		Press(BlockPos pos) {
			super(null, pos, Blocks.STONE.defaultBlockState());
			// Slot 0 is the input and slot 1 the output, matching the face arrays below.
			items = NonNullList.withSize(2, ItemStack.EMPTY);
			SLOTS_FOR_UP = new int[]{0};
			SLOTS_FOR_DOWN = new int[]{1};
			// Putting the press into the level is what ties it to a position the player's reach
			// and syncing use.
			TestMod.level.setBlockEntity(this);
		}

		@Override
		protected void resetIfNeed() {
			resets++;
		}

		@Override
		protected boolean isValidInput(int slot, ItemStack stack) {
			return stack.getItem() == item;
		}
	}

	@Test
	void insertFillsAnInputUpToTheStackMax() {
		Press press = new Press(new BlockPos(1, 0, 0));
		// 70 into an empty slot: 64 fit, and the 6 left over come back.
		assertEquals(6, press.insert(0, new ItemStack(item, 70), false).getCount());
		assertEquals(64, press.getItem(0).getCount());
		press.setItem(0, new ItemStack(item, 60));
		// Simulating with 60 already present: 4 fit, 6 come back, and the slot keeps its 60.
		assertEquals(6, press.insert(0, new ItemStack(item, 10), true).getCount());
		assertEquals(60, press.getItem(0).getCount());
		ItemStack icon = CommonRegistry.TAB.get().getIconItem();
		// An item the press does not accept comes back as the same stack instance.
		assertSame(icon, press.insert(0, icon, false));
	}

	@Test
	void emptyingAnInputResetsAndSyncs() {
		Press press = new Press(new BlockPos(2, 0, 0));
		press.setItem(0, new ItemStack(item, 2));
		press.setItem(1, new ItemStack(item, 100));
		// setItem caps the output at the stack maximum of 64.
		assertEquals(64, press.getItem(1).getCount());
		press.removeItem(0, 1);
		press.removeItemNoUpdate(1);
		// Taking one of two inputs and emptying the output through removeItemNoUpdate both leave
		// the input non-empty, so no reset has happened yet.
		assertEquals(0, press.resets);
		Launcher.player.received.clear();
		press.removeItem(0, 1);
		assertEquals(1, press.resets);
		// Only the removal that empties the input resets and sends the player exactly one block
		// entity update packet, carrying the current update tag.
		assertEquals(List.of(new ClientboundBlockEntityDataPacket(press.getBlockPos(), press.getUpdateTag(null))), Launcher.player.received);
		assertTrue(press.isInputEmpty());
		assertFalse(press.isOutputFull());
	}

	@Test
	void facesReachAndSavedData() {
		Press press = new Press(new BlockPos(3, 0, 0));
		ItemStack stack = new ItemStack(item);
		assertTrue(press.canPlaceItemThroughFace(0, stack, Direction.UP));
		assertFalse(press.canPlaceItemThroughFace(0, stack, Direction.DOWN));
		assertFalse(press.canPlaceItemThroughFace(1, stack, Direction.UP));
		assertFalse(press.canPlaceItemThroughFace(0, CommonRegistry.TAB.get().getIconItem(), Direction.UP));
		assertTrue(press.canTakeItemThroughFace(1, stack, Direction.DOWN));
		assertFalse(press.canTakeItemThroughFace(0, stack, Direction.DOWN));
		// A side face gives the output slot only.
		assertArrayEquals(new int[]{1}, press.getSlotsForFace(Direction.NORTH));
		assertTrue(press.stillValid(Launcher.player));
		// At (8, 0, 0) the press is out of the player's reach, while the one at (3, 0, 0) is in
		// reach.
		assertFalse(new Press(new BlockPos(8, 0, 0)).stillValid(Launcher.player));

		press.setItem(1, stack);
		CompoundTag saved = press.saveWithoutMetadata(null);
		assertEquals(Alexandria.VERSION, saved.getInt("version"));
		// The update tag equals the full saved tag, version included.
		assertEquals(saved, press.getUpdateTag(null));
		Press loaded = new Press(press.getBlockPos());
		// Placing the second press at the same position replaced this one in the level, so this
		// one is no longer valid.
		assertFalse(press.stillValid(Launcher.player));
		loaded.loadWithComponents(saved, null);
		assertTrue(ItemStack.isSameItemSameComponents(stack, loaded.getItem(1)) && loaded.getItem(0).isEmpty());
		FriendlyByteBuf buf = new FriendlyByteBuf();
		press.saveExtraData(buf);
		// The extra data begins with the block position.
		assertEquals(press.getBlockPos(), buf.readBlockPos());
	}

	@Test
	void claimsDecideWhoMayActOnAnEntity() {
		LivingEntity pig = TestMod.pig(level, 40, 64, 40);
		assertTrue(OPACChecker.hasPermission(Launcher.player, pig));
		OpenPACServerAPI claims = OpenPACServerAPI.get(Launcher.server);
		// The pig at x and z 40 lies in chunk (2, 2), since 40 / 16 = 2. Claiming that chunk for
		// the player keeps the permission; claiming it for another UUID takes it away.
		claims.claim(level.dimension().location(), new ChunkPos(2, 2), Launcher.player.getUUID());
		assertTrue(OPACChecker.hasPermission(Launcher.player, pig));
		claims.claim(level.dimension().location(), new ChunkPos(2, 2), UUID.randomUUID());
		assertFalse(OPACChecker.hasPermission(Launcher.player, pig));
	}
}

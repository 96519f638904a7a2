/*
 * Tests the test mod's living entity item on a NeoForge client. Using it on a block releases the
 * held pig beside the clicked face or hands it to an entity container. Destroying it drops the
 * cache entry, and its name and tooltip follow the cached entity, the stack's custom name, and
 * missing data. Each use puts the stack in inventory slot 0 before calling useOn.
 */
package com.lansavik.alexandria.items;

import static com.lansavik.alexandria.TestMod.cache;
import static com.lansavik.alexandria.TestMod.calls;
import static com.lansavik.alexandria.TestMod.held;
import static com.lansavik.alexandria.TestMod.item;
import static com.lansavik.alexandria.TestMod.level;
import static com.lansavik.alexandria.TestMod.pig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.TestMod;
import com.lansavik.alexandria.blocks.EntityContainer;

import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LivingEntityItemTest {

	@BeforeAll
	static void start() throws Exception {
		TestMod.start("neoforge", "client");
	}

	static InteractionResult use(Player user, InteractionHand hand, ItemStack stack, BlockPos pos, Direction face) {
		user.getInventory().items.set(0, stack);
		return item.useOn(new UseOnContext(user, hand, pos, face));
	}

	@Test
	void releasesTheEntityNextToTheClickedBlock() {
		// Each case is a block, a face and the expected pig y for a block at y 64: on stone, 65.5
		// above or 62.5 below; on air, 64.5. The x and z values land on the block centre, 10 * i +
		// 0.5 and 0.5.
		Object[][] cases = {{Blocks.STONE, Direction.UP, 65.5}, {Blocks.STONE, Direction.DOWN, 62.5}, {Blocks.AIR, Direction.UP, 64.5}};
		for (int i = 0; i < cases.length; i++) {
			BlockPos pos = new BlockPos(10 * i, 64, 0);
			level.setBlock(pos, ((Block) cases[i][0]).defaultBlockState(), 3);
			// Picked up in another level, and removed from it.
			LivingEntity pig = pig(new ServerLevel(Launcher.server), 0, 0, 0);
			ItemStack stack = held(pig);
			// The pig is discarded from another level, so release must bring that same instance
			// into this level.
			pig.discard();
			assertEquals(InteractionResult.SUCCESS, use(Launcher.player, InteractionHand.MAIN_HAND, stack, pos, (Direction) cases[i][1]));
			assertSame(pig, level.getEntity(pig.getUUID()));
			assertSame(level, pig.level());
			assertEquals(new Vec3(10 * i + 0.5, (double) cases[i][2], 0.5), pig.position());
			// The used stack leaves the selected slot empty, and the pig leaves the cache.
			assertTrue(Launcher.player.getInventory().getSelected().isEmpty());
			assertTrue(!cache.hasEntity(pig.getUUID()));
		}
	}

	@Test
	void offHandFailsAndClientDoesNothing() {
		LivingEntity pig = pig(level, 0, 0, 0);
		// The off hand fails; the client player's use reports success but releases nothing, so the
		// pig stays cached and absent from the level.
		assertEquals(InteractionResult.FAIL, use(Launcher.player, InteractionHand.OFF_HAND, held(pig), new BlockPos(0, 70, 0), Direction.UP));
		assertEquals(InteractionResult.SUCCESS, use(Minecraft.getInstance().player, InteractionHand.MAIN_HAND, held(pig), new BlockPos(0, 70, 0), Direction.UP));
		assertTrue(cache.hasEntity(pig.getUUID()));
		assertEquals(null, level.getEntity(pig.getUUID()));
	}

	/**
	 * An entity container that keeps every entity given to it and answers PASS, so the test can
	 * see the item hand over the pig.
	 */
	static class Kennel extends BlockEntity implements EntityContainer<LivingEntity> {
		final List<LivingEntity> entities = new ArrayList<>();

		Kennel(BlockPos pos) {
			super(null, pos, Blocks.STONE.defaultBlockState());
		}

		public boolean isValidEntity(LivingEntity livingEntity) {
			return true;
		}

		public InteractionResult addEntity(LivingEntity entity, ItemStack itemStack, ServerPlayer player, ServerLevel level) {
			entities.add(entity);
			return InteractionResult.PASS;
		}

		public ItemStack removeEntity() {
			return ItemStack.EMPTY;
		}

		public void dropEntities(Level level, BlockPos pos) {
		}

		public int getEntityCount() {
			return entities.size();
		}
	}

	@Test
	void anEntityContainerTakesTheEntityInstead() {
		Kennel kennel = new Kennel(new BlockPos(0, 80, 0));
		level.setBlockEntity(kennel);
		LivingEntity pig = pig(level, 0, 0, 0);
		// The item returns the container's PASS and does not add the pig to the level.
		assertEquals(InteractionResult.PASS, use(Launcher.player, InteractionHand.MAIN_HAND, held(pig), kennel.getBlockPos(), Direction.UP));
		assertEquals(List.of(pig), kennel.entities);
		assertEquals(null, level.getEntity(pig.getUUID()));
	}

	@Test
	void destroyingTheItemDropsTheCacheEntry() {
		LivingEntity pig = pig(level, 0, 0, 0);
		// An item entity destroyed with the stack uncaches the pig.
		item.onDestroyed(new ItemEntity(level, 0, 0, 0, held(pig)));
		assertTrue(!cache.hasEntity(pig.getUUID()));
	}

	/**
	 * Collects the item's hover text as plain strings, using an empty tooltip context and the
	 * normal flag.
	 */
	static List<String> tooltip(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		item.appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
		return lines.stream().map(Component::getString).toList();
	}

	@Test
	void nameAndTooltipComeFromTheCachedEntity() {
		LivingEntity pig = pig(level, 0, 0, 0);
		ItemStack stack = held(pig);
		// The name falls back in order: the stack's custom name, then the cached entity's name,
		// then the pig type's translation key.
		assertEquals("entity.minecraft.pig", item.getName(stack).getString());
		cache.setEntityName(pig.getUUID(), "Babe");
		assertEquals("Babe", item.getName(stack).getString());
		stack.set(DataComponents.CUSTOM_NAME, Component.literal("Anvil name"));
		assertEquals("Anvil name", item.getName(stack).getString());
		// With a cached entity, the tooltip holds only the test mod's extra line.
		assertEquals(List.of("extra"), tooltip(stack));

		ItemStack empty = new ItemStack(item);
		// A stack with no entity data shows the item's own key and an older-version warning.
		assertEquals("item.testmod.held_pig", item.getName(empty).getString());
		assertEquals(List.of("Made by an older version: it holds no creature.", "Please report this."), tooltip(empty));

		cache.uncache(pig.getUUID(), level);
		stack.remove(DataComponents.CUSTOM_NAME);
		calls.clear();
		// Uncached and unnamed, the name is empty and exactly one update request goes out; the
		// tooltip then reports the creature missing.
		assertEquals("", item.getName(stack).getString());
		assertEquals(List.of("request"), calls);
		assertEquals(List.of("The stored creature could not be found.", "Please report this."), tooltip(stack));

		var clientLevel = Minecraft.getInstance().level;
		// With no client level, the empty stack gets no tooltip lines; the level is restored so
		// later tests still see it.
		Minecraft.getInstance().level = null;
		assertEquals(List.of(), tooltip(empty));
		Minecraft.getInstance().level = clientLevel;
	}
}

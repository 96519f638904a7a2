/*
 * Tests behaviour the mod adds to game classes and its server lifecycle hooks, on a NeoForge
 * client. It covers anvil renaming of a held pig, stack parsing that asks old stacks to update,
 * the component's saved form, and the cache's reset, level load and save on lifecycle events.
 */
package com.lansavik.alexandria.mixins;

import static com.lansavik.alexandria.TestMod.cache;
import static com.lansavik.alexandria.TestMod.calls;
import static com.lansavik.alexandria.TestMod.held;
import static com.lansavik.alexandria.TestMod.item;
import static com.lansavik.alexandria.TestMod.level;
import static com.lansavik.alexandria.TestMod.pig;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.alexandria.TestMod;
import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.registry.CommonRegistry;

import dev.architectury.event.events.common.LifecycleEvent;

import java.nio.file.Path;
import java.util.List;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinsAndLifecycleTest {

	@BeforeAll
	static void start() throws Exception {
		TestMod.start("neoforge", "client");
	}

	@Test
	void anvilRenameRenamesTheCachedEntityOnTheServer() {
		LivingEntity pig = pig(level, 0, 0, 0);
		AnvilMenu anvil = new AnvilMenu(0, Launcher.player.getInventory());
		anvil.getSlot(2).set(held(pig));
		// The section sign is stripped, so the pig is named Wilbur.
		anvil.setItemName("Wil\u00a7bur");
		assertEquals("Wilbur", pig.getCustomName().getString());
		// A blank name clears the pig's name.
		anvil.setItemName(" ");
		assertNull(pig.getCustomName());
		anvil.setItemName("Wilbur");
		// After Wilbur was set, a 51-character name also leaves the pig unnamed.
		anvil.setItemName("x".repeat(51));
		assertNull(pig.getCustomName());

		AnvilMenu clientAnvil = new AnvilMenu(0, Minecraft.getInstance().player.getInventory());
		clientAnvil.getSlot(2).set(anvil.getSlot(2).getItem());
		// Renaming in the client player's anvil does not touch the server-side pig.
		clientAnvil.setItemName("Client");
		assertNull(pig.getCustomName());
	}

	@Test
	void parsingAStackWithoutEntityDataAsksItsCacheToUpdateIt() {
		calls.clear();
		ItemStack.parse(null, new ItemStack(item).save(null));
		ItemStack.parse(null, held(pig(level, 0, 0, 0)).save(null));
		ItemStack.parse(null, CommonRegistry.TAB.get().getIconItem().save(null));
		// Only the item stack without entity data triggers updateOldStack; a held pig and an
		// unrelated item do not.
		assertEquals(List.of("updateOldStack"), calls);
	}

	@Test
	void componentIsSavedAsItsTag() {
		ItemStack stack = held(pig(level, 0, 0, 0));
		var type = CommonRegistry.ENTITY_DATA_COMPONENT.get();
		assertEquals(stack.get(type), ItemStack.parse(null, stack.save(null)).get().get(type));
		CompoundTag tag = stack.get(type).getTag();
		tag.putInt("VERSION", 2);
		// A VERSION entry in the saved tag becomes the component's version on parsing.
		assertEquals(new EntityDataComponent(tag, 2), ItemStack.parse(null, stack.save(null)).get().get(type));
	}

	@Test
	void cachesFollowTheServerLifecycle() {
		LivingEntity pig = pig(level, 0, 0, 0);
		ItemStack stack = held(pig);
		calls.clear();
		// The before-start event empties the cache.
		LifecycleEvent.SERVER_BEFORE_START.invoker().stateChanged(Launcher.server);
		assertFalse(cache.hasEntity(pig.getUUID()));
		cache.cache(pig);
		// Before a level loads, getEntity with a null level gives null even for a cached pig; once
		// the overworld loads, it returns the pig.
		assertNull(cache.getEntity(stack, null));
		LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(level);
		assertSame(pig, cache.getEntity(stack, null));
		LifecycleEvent.SERVER_LEVEL_SAVE.invoker().act(level);
		Path data = Path.of("run", "world", "data");
		// Load and save both use the world's data folder, and load finds the overworld already
		// set.
		assertEquals(List.of("load " + data + " true", "save " + data), calls);
	}
}

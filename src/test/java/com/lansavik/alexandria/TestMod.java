/*
 * Sets up a test mod for the other tests: start registers a pig-holding item under the testmod
 * namespace and a cache named "test", then launches the game and keeps the overworld. The cache's
 * overrides append to calls before delegating. Tests make pigs with pig and wrap them with held.
 */
package com.lansavik.alexandria;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.data.EntityInfo;
import com.lansavik.alexandria.items.LivingEntityItem;

import dev.architectury.registry.registries.DeferredRegister;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import launcher.Launcher;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * What a mod built on this library does: it registers an item holding pigs and the cache behind it,
 * then the game starts through the launcher. The cache notes the calls the library makes on it.
 */
public class TestMod {
	/**
	 * Names of cache methods in the order they were called; tests clear it before the step they
	 * check.
	 */
	public static final List<String> calls = new ArrayList<>();
	public static LivingEntityItem<LivingEntity> item;
	public static CachedEntities<LivingEntity, EntityInfo<LivingEntity>> cache;
	/** The server's overworld, once started. */
	public static ServerLevel level;

	@SuppressWarnings("unchecked")
	public static void start(String loader, String side) throws Exception {
		DeferredRegister<Item> items = DeferredRegister.create("testmod", Registries.ITEM);
		var heldPig = items.register("held_pig", () -> new LivingEntityItem<LivingEntity>(new Item.Properties()) {
			@Override
			public String getKey() {
				return "test";
			}

			@Override
			protected void appendExtraText(List<Component> list, EntityDataComponent data, ItemStack itemStack) {
				list.add(Component.literal("extra"));
			}
		});
		// Entries are registered before the launch, so the item exists once the game starts.
		items.register();
		// The cast, covered by the annotation on start, narrows the registered Item back to the
		// anonymous item's type.
		item = (LivingEntityItem<LivingEntity>) heldPig.get();
		// The registry name and getKey are both "test", the same key that the item reports and
		// that the packets in the tests name.
		cache = CachedEntities.registerCache("test", new CachedEntities<>(EntityInfo::new) {
			@Override
			public String getKey() {
				return "test";
			}

			@Override
			public void updateOldStack(ItemStack stack, Level level) {
				calls.add("updateOldStack");
			}

			@Override
			public void save(Path savePath) {
				calls.add("save " + savePath);
			}

			@Override
			public void load(Path savePath, MinecraftServer server) {
				// Records whether overworldLevel already points at the server's overworld when
				// load runs; the lifecycle test expects true.
				calls.add("load " + savePath + " " + (overworldLevel == server.overworld()));
			}

			@Override
			protected void requestUpdate(UUID entityID) {
				calls.add("request");
				// The recording overrides still call super, so the real request and removal
				// behaviour runs.
				super.requestUpdate(entityID);
			}

			@Override
			public void receiveRemoveEntity(UUID entityID) {
				calls.add("remove");
				super.receiveRemoveEntity(entityID);
			}
		});
		Launcher.start(loader, side);
		// Read after the launch, because the server only exists from then on.
		level = Launcher.server.overworld();
	}

	/**
	 * Creates a pig in the given level without adding it to the world.
	 */
	public static LivingEntity pig(Level level, double x, double y, double z) {
		LivingEntity pig = EntityType.PIG.create(level);
		pig.setPos(new Vec3(x, y, z));
		return pig;
	}

	/** A cached pig, put in a new stack of the item. */
	public static ItemStack held(LivingEntity pig) {
		// The pig is cached first, then createItemStack stores the pig's data in the fresh stack.
		cache.cache(pig);
		return cache.createItemStack(pig, new ItemStack(item));
	}
}

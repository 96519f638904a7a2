/*
 * Tests the cache the test mod registers, on a NeoForge client launched once. It covers the pickup
 * packet's reach check, how the server cache keeps and rebuilds the entity behind a stack, how
 * packets keep the client cache in step, the component's network encoding, and EntityInfo's posing
 * and saving.
 */
package com.lansavik.alexandria.data;

import static com.lansavik.alexandria.TestMod.cache;
import static com.lansavik.alexandria.TestMod.calls;
import static com.lansavik.alexandria.TestMod.held;
import static com.lansavik.alexandria.TestMod.level;
import static com.lansavik.alexandria.TestMod.pig;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.TestMod;
import com.lansavik.alexandria.events.PlayerInteractEvent;
import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.network.PickupPacket;
import com.lansavik.alexandria.network.RemoveEntityPacket;
import com.lansavik.alexandria.registry.CommonRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntityCacheTest {

	@BeforeAll
	static void start() throws Exception {
		TestMod.start("neoforge", "client");
	}

	@Test
	void pickupKeyRaisesTheInteractionForAnEntityInReach() {
		LivingEntity near = pig(level, 1, 0, 0), far = pig(level, 5, 0, 0);
		level.addFreshEntity(near);
		level.addFreshEntity(far);
		List<String> heard = new ArrayList<>();
		PlayerInteractEvent.subscribe(event -> heard.add((event.entity == near) + " " + event.isFromKey + " " + (event.player == Launcher.player)));
		PlayerInteractEvent.subscribe(event -> heard.add("second"));
		// Only one of these five sends for the near pig raises the event, since the assertion
		// below allows a single entry.
		for (float distance : new float[]{10, Float.NaN, -1, Float.POSITIVE_INFINITY, 0.1f}) {
			PickupPacket.sendToServer(near.getUUID(), distance);
		}
		// A pig five blocks off and an unknown UUID raise nothing, even at distance 10.
		PickupPacket.sendToServer(far.getUUID(), 10);
		PickupPacket.sendToServer(UUID.randomUUID(), 10);
		// The second subscriber never adds "second" here, although the first one heard the event.
		assertEquals(List.of("true true true"), heard);
	}

	@Test
	void serverCacheKeepsTheEntityBehindItsStack() {
		LivingEntity pig = pig(level, 1, 2, 3);
		pig.setCustomName(Component.literal("Babe"));
		ItemStack stack = held(pig);
		CompoundTag tag = pig.saveWithoutId(new CompoundTag());
		// The stack holds the pig's saved tag with the current version, and the pig's custom name
		// becomes the stack's name.
		assertEquals(new EntityDataComponent(tag, Alexandria.VERSION), stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get()));
		assertEquals("Babe", stack.getHoverName().getString());
		// While the pig is cached, getEntity returns the same instance.
		assertSame(pig, cache.getEntity(stack, level));
		cache.setEntityName(pig.getUUID(), "Wilbur");
		assertEquals("Wilbur", cache.getEntityName(pig.getUUID()).getString());

		calls.clear();
		cache.uncache(pig.getUUID(), level);
		// Uncaching records one remove call through the overridden receiveRemoveEntity.
		assertEquals(List.of("remove"), calls);
		// Not cached: the stack's tag builds the entity again when it names its type.
		tag = stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get()).getTag();
		// Without an entity_type entry, the tag cannot rebuild the pig, so the result is null.
		assertNull(cache.getEntity(stack, level));
		tag.putString("entity_type", "minecraft:pig");
		stack.set(DataComponents.CUSTOM_NAME, Component.literal("Anvil name"));
		// Rebuilt from the tag: a new instance with the same UUID, and the stack's custom name
		// wins over the saved one.
		LivingEntity rebuilt = cache.getEntity(stack, level);
		assertNotSame(pig, rebuilt);
		assertEquals(pig.getUUID(), rebuilt.getUUID());
		assertEquals("Anvil name", rebuilt.getCustomName().getString());
		cache.uncache(pig.getUUID(), level);
		// A tag with a removing key gives null even though it names a type.
		tag.putString("removing", "");
		assertNull(cache.getEntity(stack, level));
	}

	@Test
	void clientCacheFollowsTheServerThroughThePackets() {
		LivingEntity pig = pig(level, 0, 0, 0);
		cache.cache(pig);
		// On this client run, requestUpdate fills the entry with a fresh copy of the pig loaded
		// into the client level.
		cache.requestUpdate(pig.getUUID());
		LivingEntity loaded = cache.getEntityInfo(pig.getUUID()).getEntity();
		assertNotSame(pig, loaded);
		assertEquals(pig.getUUID(), loaded.getUUID());
		assertSame(Minecraft.getInstance().level, loaded.level());
		// An update with an empty tag removes the entry from the cache.
		ClientUpdatePacket.sendToPlayer(pig.getUUID(), new CompoundTag(), "test", Launcher.player);
		assertFalse(cache.hasEntity(pig.getUUID()));

		cache.cache(pig);
		// The removal request is ignored while the player holds no stack of that pig; once the
		// pig's stack is in the off hand, the same request uncaches it.
		RemoveEntityPacket.sendToServer(pig.getUUID(), "test");
		assertTrue(cache.hasEntity(pig.getUUID()));
		Launcher.player.getInventory().offhand.set(0, held(pig));
		RemoveEntityPacket.sendToServer(pig.getUUID(), "test");
		assertFalse(cache.hasEntity(pig.getUUID()));
	}

	@Test
	void componentTravelsAsItsTagThenItsVersion() {
		CompoundTag tag = pig(level, 0, 0, 0).saveWithoutId(new CompoundTag());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		// Version 2 is written after the tag and read back as an int.
		EntityDataComponent.STREAM_CODEC.encode(buf, new EntityDataComponent(tag, 2));
		assertEquals(tag, buf.readNbt());
		assertEquals(2, buf.readInt());
	}

	@Test
	void entityInfoHoldsAStillPoseAndSavesItsType() {
		LivingEntity pig = pig(level, 1, 2, 3);
		pig.yBodyRot = pig.yHeadRot = pig.attackAnim = 30;
		pig.setYRot(30);
		pig.deathTime = 5;
		pig.walkAnimation.setSpeed(1);
		pig.xo = 1;
		// Wrapping a pig in EntityInfo zeroes its rotations, swing, walk speed, death time and
		// previous x, leaving a still pose.
		EntityInfo<LivingEntity> info = new EntityInfo<>(pig);
		assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0, 0.0), List.of(pig.yBodyRot, pig.yHeadRot, pig.attackAnim, pig.getYRot(), pig.walkAnimation.speed(), pig.deathTime, pig.xo));

		CompoundTag saved = info.save(new CompoundTag());
		assertEquals("minecraft:pig", saved.getString("entity_type"));
		UUID uuid = UUID.randomUUID();
		EntityInfo<LivingEntity> loaded = new EntityInfo<>(null);
		assertEquals("", loaded.getName().getString());
		// An info with no entity has an empty name, and save hands back the same tag instance it
		// was given.
		assertSame(saved, loaded.save(saved));
		// load builds the type named by entity_type and gives the entity the passed UUID.
		loaded.load(uuid, saved, level);
		assertSame(EntityType.PIG, loaded.getEntity().getType());
		assertEquals(uuid, loaded.getEntity().getUUID());
	}
}

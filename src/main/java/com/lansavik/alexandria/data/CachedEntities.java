/*
 * Keeps, for each cache type, a map from entity UUID to an info object that wraps a living entity
 * rebuilt from an item stack's saved data, and syncs those entries from the server to clients.
 * Caches are registered by string key in a static map that clearData, saveAll and loadAll walk
 * over. loadAll sets the shared overworld level. Most methods fall back to that level when given a
 * null one, and give up when it is also null. On the server a missing entry is built from the
 * stack's tag and cached. On a client the same miss sends an update request instead, and the
 * answer arrives through receiveCachedEntity.
 */
package com.lansavik.alexandria.data;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.network.RequestUpdatePacket;
import com.lansavik.alexandria.registry.CommonRegistry;

import dev.architectury.platform.Platform;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class CachedEntities<L extends LivingEntity, E extends EntityInfo<L>> {
	/**
	 * Registered caches by type key; a second registration under the same key replaces the first.
	 */
	private static final Map<String, CachedEntities<?, ?>> CACHES = new HashMap<>();
	
	protected TreeMap<UUID, E> cachedEntities = new TreeMap<>();
	protected Function<L, E> entityInfoFactory;
	/**
	 * Shared by every cache; it is set by loadAll and cleared by clearData.
	 */
	protected static Level overworldLevel;
	
	public CachedEntities(Function<L, E> entityInfoFactory) {
		this.entityInfoFactory = entityInfoFactory;
	}

	/**
	 * The key travels with update requests and client updates as the cache they belong to.
	 */
	public String getKey() {
		return "";
	}
	
	protected void loadExtraData(L entity, CompoundTag savedData) {}
	
	/**
	 * Hook run on a stack before its data is read; the base returns the stack unchanged.
	 */
	protected ItemStack fixIfNeeded(ItemStack stack, Level level) {
        return stack;
    }
	
	public void updateOldStack(ItemStack stack, Level level) {}
	
	public void save(Path savePath) {}
	
	public void load(Path savePath, MinecraftServer server) {}
	
	/**
	 * An ID that is already cached keeps its info object and only swaps in the new entity;
	 * otherwise the factory builds a fresh info.
	 */
	public void cache(L entity) {
		UUID entityID = entity.getUUID();
		if (cachedEntities.containsKey(entityID)) {
			cachedEntities.get(entityID).updateEntity(entity);
		}
		else {
			cachedEntities.put(entityID, createEntityInfo(entity));
		}
	}
	
	/**
	 * Clients are told of a removal only when the ID was cached, so unknown IDs send nothing.
	 */
	public void uncache(UUID entityID, @Nullable Level level) {
		if (!cachedEntities.containsKey(entityID)) {
			return;
		}
		
		cachedEntities.remove(entityID);
		
		sendRemoveEntity(level, entityID);
	}
	
	public E createEntityInfo(L entity) {
		return entityInfoFactory.apply(entity);
	}
	
	public E getEntityInfo(UUID entityID) {
		if (!cachedEntities.containsKey(entityID)) {
			return null;
		}
		return cachedEntities.get(entityID);
	}
	
	/**
	 * Example: a LivingEntityItem stack with no entity component gets an empty one attached by
	 * getData. Its tag has no UUID, so null comes back and nothing is cached.
	 */
	public E getEntityInfo(ItemStack stack, Level level) {
		if (level == null) {
			if (overworldLevel == null) {
				return null;
			}
			level = overworldLevel;
		}
		
		if (stack.isEmpty()) {
			return null;
		}

		stack = fixIfNeeded(stack, level);

		EntityDataComponent data = getData(stack, level);
		if (data == null) {
			return null;
		}
		CompoundTag savedData = data.getTag();

		if (!savedData.hasUUID("UUID")) {
			return null;
		}
		UUID entityID = savedData.getUUID("UUID");
		// A cache miss rebuilds the entity from the stack's tag; on a client this returns null
		// after asking the server.
		if (!cachedEntities.containsKey(entityID)) {
			return createEntity(stack, savedData, entityID, level);
		}
		return cachedEntities.get(entityID);
	}
	
	public L getEntity(ItemStack stack, Level level) {
		EntityInfo<L> entityInfo = getEntityInfo(stack, level);
		if (entityInfo == null) {
			return null;
		}
		return entityInfo.getEntity();
	}
	
	public Component getEntityName(UUID entityID) {
		if (!cachedEntities.containsKey(entityID)) {
			// Only the client asks the server for the missing entry; the name stays empty until a
			// reply fills the cache.
			if (Platform.getEnvironment().toPlatform() == Dist.CLIENT) {
				requestUpdate(entityID);
			}
			return Component.empty();
		}
		return cachedEntities.get(entityID).getName();
	}
	
	
	public void setEntityName(UUID entityID, String name) {
		if (!cachedEntities.containsKey(entityID)) {
			if (Platform.getEnvironment().toPlatform() == Dist.CLIENT) {
				requestUpdate(entityID);
			}
			return;
		}
		cachedEntities.get(entityID).setName(name);
	}

	public E createEntity(ItemStack stack, CompoundTag tag, UUID uuid, Level level) {
		if (level == null) {
			if (overworldLevel == null) {
				return null;
			}
			level = overworldLevel;
		}
		
		if (!(level instanceof ServerLevel)) {
			requestUpdate(uuid);
			return null;
		}
		
		L entity = createEntity(uuid, tag, level);
		if (entity == null) {
			return null;
		}
		level.getProfiler().push("createEntity");
		// A stack with a custom name gives its hover name to the entity as its custom name.
		if (stack.has(DataComponents.CUSTOM_NAME)){
			entity.setCustomName(stack.getHoverName());
		}
		
		cache(entity);
		
		level.getProfiler().pop();
		
		// The other createEntity sets the built entity's UUID to uuid, so cache stores it under
		// the same key that is read back here.
		return cachedEntities.get(uuid);
	}
	
	public L createEntity(UUID entityID, CompoundTag tag, Level level) {
		if (level == null) {
			if (overworldLevel == null) {
				return null;
			}
			level = overworldLevel;
		}
		
		if (tag.contains("removing")) {
			return null;
		}
		if (!(level instanceof ServerLevel)) {
			requestUpdate(entityID);
			return null;
		}
		Optional<EntityType<?>> entityType = EntityType.byString(tag.getString("entity_type"));
		if (entityType.isEmpty()) {
			return null;
		}
		// The cast is unchecked; extraChecks then lets a cache refuse the created entity before
		// any saved data is loaded into it.
		L entity = (L) entityType.get().create(level);
		if (entity == null) {
			return null;
		}
		if (!extraChecks(entity)) {
			return null;
		}
		entity.load(tag);
		entity.readAdditionalSaveData(tag);
		// Set after load so the caller's ID overrides any UUID held in the tag.
		entity.setUUID(entityID);
		
		loadExtraData(entity, tag);
		
		return entity;
	}
	
	protected boolean extraChecks(L entity) {
		return true;
	}
	
	protected void requestUpdate(UUID entityID) {
		RequestUpdatePacket.sendToServer(entityID, getKey());
	}
	
	public EntityDataComponent getData(ItemStack stack, @Nullable Level level) {
		if (level == null) {
			if (overworldLevel == null) {
				return null;
			}
			level = overworldLevel;
		}
		stack = fixIfNeeded(stack, level);
		return EntityDataComponent.get(stack, level);
	}
	
	/**
	 * Writes the entity's saved state and the current version into the stack's component. A custom
	 * name also goes on the stack, and createEntity later copies it back to the entity.
	 */
	public ItemStack createItemStack(L entity, ItemStack stack) {
		var savedData = new CompoundTag();
		entity.saveWithoutId(savedData);
		EntityDataComponent data = new EntityDataComponent(savedData, Alexandria.VERSION);
		stack.set(CommonRegistry.ENTITY_DATA_COMPONENT.get(), data);
		
		if (entity.hasCustomName()) {
			stack.set(DataComponents.CUSTOM_NAME, entity.getCustomName());
		}
		
		return stack;
	}
	
	public ItemStack recreateItemStack(CompoundTag tag, HolderLookup.Provider registryAccess, @Nullable Level level) {
		// parseOptional yields an empty stack for an empty tag, and that stack is returned
		// untouched.
		ItemStack stack = ItemStack.parseOptional(registryAccess, tag);
		if (stack.isEmpty()) {
			return stack;
		}
		if (!(stack.getItem() instanceof LivingEntityItem)) {
			return stack;
		}
		if (level == null) {
			if (overworldLevel == null) {
				return stack;
			}
			level = overworldLevel;
		}
		stack = fixIfNeeded(stack, level);
		// Because of the LivingEntityItem check above, get returns a component here, attaching an
		// empty one if none is present.
		EntityDataComponent.get(stack, level).update(stack, level);
		
		return stack;
	}
	
	public void sendToAll(Level level, UUID entityID) {
		if (level == null) {
			if (overworldLevel == null) {
				return;
			}
			level = overworldLevel;
		}
		// Only a server level syncs, and only for IDs in this cache; the cast in the loop relies
		// on the players being server-side.
		if (level.isClientSide || !cachedEntities.containsKey(entityID)) {
			return;
		}
		
		level.players().forEach(player -> sendCachedEntity((ServerPlayer) player, entityID));
	}
	
	public void sendCachedEntity(ServerPlayer player, UUID entityID) {
		if (!cachedEntities.containsKey(entityID)) {
			return;
		}
		// The entry's info is saved to a fresh tag that carries entity_type, so the client can
		// rebuild the entity.
		ClientUpdatePacket.sendToPlayer(entityID, cachedEntities.get(entityID).save(new CompoundTag()), this.getKey(), player);
	}
	
	@OnlyIn(value = Dist.CLIENT)
	public boolean receiveCachedEntity(UUID entityID, CompoundTag tag, Level level) {
		if (tag == null) {
			cachedEntities.remove(entityID);
			return false;
		}

		// The factory is given null, so the info starts empty and load builds the entity from the
		// tag. An empty tag has no entity_type, so it leaves the entity null and the entry is
		// removed.
		E info = entityInfoFactory.apply(null);
		info.load(entityID, tag, level);
		
		if (info.getEntity() == null) {
			cachedEntities.remove(entityID);
			return false;
		}
	
		cachedEntities.put(entityID, info);
		
		return true;
	}
	
	public void sendRemoveEntity(Level level, UUID entityID) {
		if (level == null) {
			if (overworldLevel == null) {
				return;
			}
			level = overworldLevel;
		}
		if (level.isClientSide) {
			return;
		}
		// Each player gets an empty tag under this cache's key to mark the removal.
		level.players().forEach(player -> ClientUpdatePacket.sendToPlayer(entityID, new CompoundTag(), getKey(), (ServerPlayer) player));
	}
	
	@OnlyIn(value = Dist.CLIENT)
	public void receiveRemoveEntity(UUID entityID) {
		 cachedEntities.remove(entityID);
	}
	
	public boolean hasEntity(UUID uuid) {
		return cachedEntities.containsKey(uuid);
	}
	
	public static <L extends LivingEntity, E extends EntityInfo<L>> CachedEntities<L, E> registerCache(String cacheType, CachedEntities<L, E> serverCache) {
		CACHES.put(cacheType, serverCache);
		return serverCache;
	}
	
	public static void clearData() {
		// Every registered cache is emptied and the shared level is dropped, so later null-level
		// calls return null until loadAll runs again.
		CACHES.forEach((key, cache) -> {
			cache.cachedEntities.clear();
			cache.cachedEntities = new TreeMap<>();
		});
		overworldLevel = null;
	}

	public static <L extends LivingEntity, E extends EntityInfo<L>> CachedEntities<L, E> getCache(String cacheKey) {
		// Unchecked cast: the caller's type parameters must match the registered cache. An unknown
		// key gives null.
		return (CachedEntities<L, E>) CACHES.get(cacheKey);
	}
	
	public static void saveAll(Path savePath) {
		CACHES.forEach((key, cache) -> cache.save(savePath));
	}
	
	public static void loadAll(Path savePath, MinecraftServer server) {
		// Stored before the caches load, so null-level calls made while loading already fall back
		// to it.
		overworldLevel = server.overworld();
		CACHES.forEach((key, cache) -> cache.load(savePath, server));
	}
}

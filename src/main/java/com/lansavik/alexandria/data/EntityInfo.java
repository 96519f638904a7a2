/*
 * Wraps a living entity shown from cached data, resets it to a fixed, still pose, and moves it to
 * and from a tag. It may start with a null entity, as when a client fills it from a server tag
 * through load. getName and save then return empty results.
 */
package com.lansavik.alexandria.data;

import com.lansavik.alexandria.mixins.WalkAnimationStateAccessor;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EntityInfo<T extends LivingEntity> {
	protected T entity;
	
	public EntityInfo(T entity) {
		if (entity != null) {
			this.entity = entity;
			
			setupPose();
		}
	}
	
	public T getEntity() {
		return entity;
	}
	
	public void updateEntity(T entity) {
		this.entity = entity;
	}
	
	public Component getName() {
		if (entity == null) {
			return Component.empty();
		}
		return entity.getDisplayName();
	}
	
	public void setName(String name) {
		if (StringUtil.isBlank(name)) {
			// A blank name clears the custom name, so the display name falls back to the entity's
			// default. The entity must not be null here.
			entity.setCustomName(null);
		}
		else {
			entity.setCustomName(Component.literal(name));
		}
	}
	
	protected void setupPose() {
		if (entity == null) {
			return;
		}
		entity.level().getProfiler().push("setupPose");
		// Rotations, walk animation, previous x and z, death time and attack swing are all zeroed,
		// so every shown entity faces the same way and stands still.
		entity.yBodyRot = 0;
		entity.yBodyRotO = 0;
	    entity.yRotO = 0;
	    entity.xRotO = 0;
	    entity.setYRot(0);
	    entity.setXRot(0);
		entity.yHeadRot = 0;
		entity.yHeadRotO = 0;
		entity.deathTime = 0;
		((WalkAnimationStateAccessor) entity.walkAnimation).setSpeedOld(0);
		entity.walkAnimation.setSpeed(0);
		((WalkAnimationStateAccessor) entity.walkAnimation).setPosition(0);
		entity.xo = 0;
		entity.zo = 0;
		entity.attackAnim = 0.0f;
		entity.level().getProfiler().pop();
	}
	
	public CompoundTag save(CompoundTag savedData) {
		if (entity == null) {
			return savedData;
		}
		savedData = entity.saveWithoutId(savedData);
		// saveWithoutId leaves out the type, so it is stored under entity_type for load and
		// createEntity to read back.
		savedData.putString("entity_type", EntityType.getKey(entity.getType()).toString());
		return savedData;
	}
	
	public void load(UUID entityID, CompoundTag tag, Level level) {
		if (!tag.contains("entity_type")) {
			return;
		}
		
		Optional<EntityType<?>> entityType = EntityType.byString(tag.getString("entity_type"));
		if (entityType.isEmpty()) {
			return;
		}
		
		entity = (T) entityType.get().create(level);
		
		if (entity == null) {
			return;
		}
		
		level.getProfiler().push("loadEntity");
		entity.load(tag);
		
		// Set after load so the cache's ID wins over any UUID in the tag; setupPose then resets
		// the rotations the tag restored.
		entity.setUUID(entityID);
		
		setupPose();
		level.getProfiler().pop();
	}
}

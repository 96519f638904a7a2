// Stand-in for Minecraft's entity: id, type, level, position, rotation and custom name, saved and loaded.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public class Entity {
	private final EntityType<?> type;
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	public double xo, zo;
	private float yRot, xRot;
	public float yRotO, xRotO;
	private Component customName;
	private RemovalReason removalReason;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	private void setLevel(Level level) {
		this.level = level;
	}

	public MinecraftServer getServer() {
		return level.getServer();
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public boolean isLocalPlayer() {
		return false;
	}

	public void setPos(Vec3 pos) {
		x = pos.x();
		y = pos.y();
		z = pos.z();
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public AABB getBoundingBox() {
		// Every entity gets a 0.6 by 1.8 box here; vanilla sizes it from the entity type's
		// dimensions.
		return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
	}

	public ChunkPos chunkPosition() {
		return new ChunkPos((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
	}

	public double distanceToSqr(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	public Component getCustomName() {
		return customName;
	}

	public void setCustomName(Component customName) {
		this.customName = customName;
	}

	public Component getDisplayName() {
		return hasCustomName() ? customName : Component.translatable(EntityType.getKey(type).toLanguageKey("entity"));
	}

	public void discard() {
		removalReason = RemovalReason.DISCARDED;
	}

	public boolean isRemoved() {
		return removalReason != null;
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Only UUID, position and name are saved here; vanilla also saves rotation, motion and
		// more.
		tag.putUUID("UUID", uuid);
		ListTag pos = new ListTag();
		pos.add(x);
		pos.add(y);
		pos.add(z);
		tag.put("Pos", pos);
		if (customName != null) {
			// Saved as plain text here; vanilla stores the name as serialized JSON text.
			tag.putString("CustomName", customName.getString());
		}
		return tag;
	}

	public void load(CompoundTag tag) {
		if (tag.hasUUID("UUID")) {
			uuid = tag.getUUID("UUID");
		}
		ListTag pos = tag.getList("Pos", 6);
		if (pos.size() == 3) {
			setPos(new Vec3((double) pos.get(0), (double) pos.get(1), (double) pos.get(2)));
		}
		customName = tag.contains("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
	}

	public enum RemovalReason {
		DISCARDED
	}
}

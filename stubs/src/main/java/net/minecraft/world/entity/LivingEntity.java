// Stand-in for Minecraft's living entity: its pose fields and walk animation.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO, attackAnim;
	public int deathTime;
	public final WalkAnimationState walkAnimation = new WalkAnimationState();

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	/** The stand-in keeps no data beyond the entity's own. */
	public void readAdditionalSaveData(CompoundTag tag) {
	}
}

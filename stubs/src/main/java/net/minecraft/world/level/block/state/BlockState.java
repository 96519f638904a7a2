// Stand-in for Minecraft's block state: a full or an empty collision shape.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(boolean hasCollision) {
	public VoxelShape getCollisionShape(Level level, BlockPos pos) {
		return new VoxelShape(!hasCollision);
	}
}

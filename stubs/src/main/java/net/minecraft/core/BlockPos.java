// Stand-in for Minecraft's block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
	public BlockPos relative(Direction direction, int steps) {
		return new BlockPos(getX + direction.x * steps, getY + direction.y * steps, getZ + direction.z * steps);
	}
}

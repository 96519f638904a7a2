// Stand-in for Minecraft's collision shape: empty or not.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}

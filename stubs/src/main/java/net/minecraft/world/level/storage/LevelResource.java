// Stand-in for Minecraft's named folder of a world.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
}

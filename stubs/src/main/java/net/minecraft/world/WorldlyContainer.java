// Stand-in for Minecraft's container with slots per face.
package net.minecraft.world;

public interface WorldlyContainer extends Container {
}

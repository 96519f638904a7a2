// Stand-in for Minecraft's item display context of a renderer.
package net.minecraft.world.item;

public enum ItemDisplayContext {
	GUI
}

// Stand-in for Minecraft's container: its stack size limit.
package net.minecraft.world;

public interface Container {
	default int getMaxStackSize() {
		return 64;
	}
}

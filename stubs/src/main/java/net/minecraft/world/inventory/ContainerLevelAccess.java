// Stand-in for Minecraft's access to the level a menu was opened in.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
	ContainerLevelAccess NULL = new ContainerLevelAccess() {
	};
}

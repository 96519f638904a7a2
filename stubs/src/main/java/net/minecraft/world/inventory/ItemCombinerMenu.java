// Stand-in for Minecraft's two-input menu: input, addition and result slots, and its player.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final Player player;

	public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(menuType, containerId);
		player = inventory.player;
		for (int i = 0; i < 3; i++) {
			slots.add(new Slot());
		}
	}
}

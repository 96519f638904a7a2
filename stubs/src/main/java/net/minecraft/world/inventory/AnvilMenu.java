// Stand-in for Minecraft's anvil menu: renaming the stack in its result slot.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
	public AnvilMenu(int containerId, Inventory inventory) {
		super(null, containerId, inventory, ContainerLevelAccess.NULL);
	}

	/** A blank name takes the custom name off the result; any other becomes it. */
	public boolean setItemName(String name) {
		if (!getSlot(2).hasItem()) {
			return false;
		}
		ItemStack result = getSlot(2).getItem();
		if (StringUtil.isBlank(name)) {
			result.remove(DataComponents.CUSTOM_NAME);
		} else {
			result.set(DataComponents.CUSTOM_NAME, Component.literal(name));
		}
		return true;
	}
}

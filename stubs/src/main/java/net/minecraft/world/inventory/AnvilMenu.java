// Stand-in for Minecraft's anvil menu: renaming the stack in its result slot.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
	public static final int RESULT_SLOT = 2;
	public static final int MAX_NAME_LENGTH = 50;

	public AnvilMenu(int containerId, Inventory inventory) {
		super(null, containerId, inventory, ContainerLevelAccess.NULL);
	}

	/** A blank name takes the custom name off the result; any other becomes it. */
	public boolean setItemName(String name) {
		if (!getSlot(RESULT_SLOT).hasItem()) {
			return false;
		}
		ItemStack result = getSlot(RESULT_SLOT).getItem();
		if (StringUtil.isBlank(name)) {
			result.remove(DataComponents.CUSTOM_NAME);
		} else {
			result.set(DataComponents.CUSTOM_NAME, Component.literal(name));
		}
		return true;
	}
}

// Stand-in for Minecraft's menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
	private ItemStack item = ItemStack.EMPTY;

	public ItemStack getItem() {
		return item;
	}

	public boolean hasItem() {
		return !item.isEmpty();
	}

	/**
	 * Changes no container, unlike vanilla.
	 */
	public void set(ItemStack stack) {
		item = stack;
	}
}

// Stand-in for Minecraft's player inventory: the main slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import java.util.List;

public class Inventory {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	/** Takes out that very stack, wherever it is. */
	public void removeItem(ItemStack stack) {
		for (List<ItemStack> list : List.of(items, offhand)) {
			list.replaceAll(held -> held == stack ? ItemStack.EMPTY : held);
		}
	}
}

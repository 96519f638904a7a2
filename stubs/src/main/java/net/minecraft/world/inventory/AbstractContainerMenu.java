// Stand-in for Minecraft's container menu: its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();

	/**
	 * Ignores both arguments; vanilla stores them.
	 */
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}
}

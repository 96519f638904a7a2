// Stand-in for Minecraft's creative tab: its title and icon.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public record CreativeModeTab(Component getDisplayName, Supplier<ItemStack> icon) {
	public ItemStack getIconItem() {
		return icon.get();
	}
}

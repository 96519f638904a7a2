// Stand-in for Architectury's creative tab builder.
package dev.architectury.registry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import java.util.function.Supplier;

public class CreativeTabRegistry {
	public static CreativeModeTab create(Component title, Supplier<ItemStack> icon) {
		return new CreativeModeTab(title, icon);
	}
}

// Stand-in for Minecraft's vanilla data component types, the one the mod reads.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DataComponents {
	public static final DataComponentType<Component> CUSTOM_NAME = DataComponentType.<Component>builder().build();

	static {
		Registry.of(Registries.DATA_COMPONENT_TYPE).register(ResourceLocation.withDefaultNamespace("custom_name"), CUSTOM_NAME);
	}
}

// Stand-in for Architectury's key mapping registry: adds the mapping to the client's key list.
package dev.architectury.registry.client.keymappings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class KeyMappingRegistry {
	public static void register(KeyMapping mapping) {
		Minecraft.getInstance().keyMappings.add(mapping);
	}
}

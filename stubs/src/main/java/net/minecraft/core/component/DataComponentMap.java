// Stand-in for Minecraft's component map of an item stack.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.stream.Collectors;

public class DataComponentMap extends LinkedHashMap<DataComponentType<?>, Object> {
	/** Each component as its type id and value, as the game prints it. */
	@Override
	public String toString() {
		return entrySet().stream().map(entry -> entry.getKey() + "=>" + entry.getValue()).collect(Collectors.joining(", ", "{", "}"));
	}
}

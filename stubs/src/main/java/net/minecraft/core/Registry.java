// Stand-in for Minecraft's registries: entries by id, one registry per registry key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
	public static final Map<ResourceKey<?>, Registry<?>> ROOT = new LinkedHashMap<>();

	public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> of(ResourceKey<Registry<T>> key) {
		return (Registry<T>) ROOT.computeIfAbsent(key, k -> new Registry<>());
	}

	public T register(ResourceLocation id, T value) {
		// A repeated id silently overwrites the old entry here, whereas Minecraft's registry
		// rejects a duplicate key.
		entries.put(id, value);
		return value;
	}

	public ResourceLocation getKey(Object value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}

// Stand-in for Architectury's deferred register: entries go into the registry when register() is called.
package dev.architectury.registry.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class DeferredRegister<T> {
	private final String modId;
	private final Registry<T> registry;
	private final Map<ResourceLocation, Supplier<? extends T>> pending = new LinkedHashMap<>();

	private DeferredRegister(String modId, Registry<T> registry) {
		this.modId = modId;
		this.registry = registry;
	}

	public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
		return new DeferredRegister<>(modId, Registry.of(key));
	}

	public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
		return register(ResourceLocation.fromNamespaceAndPath(modId, id), supplier);
	}

	@SuppressWarnings("unchecked")
	public <R extends T> RegistrySupplier<R> register(ResourceLocation id, Supplier<? extends R> supplier) {
		pending.put(id, supplier);
		return () -> (R) registry.entries.get(id);
	}

	public void register() {
		// Entries are created and registered right away here, whereas Architectury creates them
		// during the loader's registration phase.
		pending.forEach((id, supplier) -> registry.register(id, supplier.get()));
	}
}

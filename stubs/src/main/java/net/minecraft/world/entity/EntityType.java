// Stand-in for Minecraft's entity types: a few vanilla living ones, found by id and created in a level.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

public class EntityType<T extends Entity> {
	private static final Map<ResourceLocation, EntityType<?>> TYPES = new HashMap<>();
	/**
	 * Only pig and cow are registered, so byString finds no other id.
	 */
	public static final EntityType<LivingEntity> PIG = register("pig", LivingEntity::new);
	public static final EntityType<LivingEntity> COW = register("cow", LivingEntity::new);

	private final ResourceLocation id;
	private final BiFunction<EntityType<T>, Level, T> factory;

	private EntityType(ResourceLocation id, BiFunction<EntityType<T>, Level, T> factory) {
		this.id = id;
		this.factory = factory;
	}

	private static <T extends Entity> EntityType<T> register(String path, BiFunction<EntityType<T>, Level, T> factory) {
		EntityType<T> type = new EntityType<>(ResourceLocation.withDefaultNamespace(path), factory);
		TYPES.put(type.id, type);
		return type;
	}

	public static Optional<EntityType<?>> byString(String id) {
		return Optional.ofNullable(TYPES.get(ResourceLocation.parse(id)));
	}

	public static ResourceLocation getKey(EntityType<?> type) {
		return type.id;
	}

	public T create(Level level) {
		return factory.apply(this, level);
	}
}

// Stand-in for Minecraft's typed key of a registry entry or a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}

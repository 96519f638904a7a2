// Stand-in for Minecraft's registry lookups, handed through saving and loading.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}

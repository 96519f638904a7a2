// Stand-in for Minecraft's NBT tag: the common type of the tags below.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
	int TAG_COMPOUND = 10;
}

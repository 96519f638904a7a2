// Stand-in for Minecraft's block: solid or not, and the update flags.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public static final int UPDATE_ALL = 3;

	private final BlockState defaultState;

	public Block(boolean hasCollision) {
		defaultState = new BlockState(hasCollision);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}
}

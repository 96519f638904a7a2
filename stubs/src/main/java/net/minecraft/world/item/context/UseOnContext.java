// Stand-in for Minecraft's item use on a block: who, which hand, the clicked block and face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockPos getClickedPos, Direction getClickedFace) {
	public ItemStack getItemInHand() {
		return getPlayer.getItemInHand(getHand);
	}
}

// Stand-in for Architectury's block entity hooks.
package dev.architectury.hooks.block;

import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityHooks {
	/** Sends the block entity's update to every player in its level. */
	public static void syncData(BlockEntity blockEntity) {
		blockEntity.getLevel().players().forEach(player -> ((ServerPlayer) player).received.add(ClientboundBlockEntityDataPacket.create(blockEntity)));
	}
}

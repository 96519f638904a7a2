// Stand-in for Minecraft's client-side player, joined to its player on the integrated server.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	/** The server end of this player's connection. */
	public final ServerPlayer serverPlayer;

	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(level);
		this.serverPlayer = serverPlayer;
		setUUID(serverPlayer.getUUID());
	}

	@Override
	public boolean isLocalPlayer() {
		return true;
	}
}

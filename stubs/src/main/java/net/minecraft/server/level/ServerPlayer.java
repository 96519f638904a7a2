// Stand-in for Minecraft's server-side player: it keeps what the server sent it.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer extends Player {
	/** Chat messages and packets, in the order they arrived. */
	public final List<Object> received = new ArrayList<>();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public void sendSystemMessage(Component message) {
		received.add(message);
	}
}

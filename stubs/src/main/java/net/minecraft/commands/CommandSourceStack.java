// Stand-in for Minecraft's command source: the player who ran the command.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public record CommandSourceStack(ServerPlayer getPlayer) {
	public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
		getPlayer.sendSystemMessage(message.get());
	}
}

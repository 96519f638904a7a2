// Stand-in for Minecraft's command source: the player who ran the command, or null for the console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public record CommandSourceStack(ServerPlayer getPlayer) {
	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (getPlayer == null) {
			throw new CommandSyntaxException("A player is required to run this command here");
		}
		return getPlayer;
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
		getPlayer.sendSystemMessage(message.get());
	}
}

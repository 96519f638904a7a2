// Stand-in for Minecraft's server-side level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import java.util.List;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	/**
	 * Vanilla's constructor also takes the dimension, storage and level data.
	 */
	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ServerPlayer> players() {
		return (List<ServerPlayer>) super.players();
	}
}

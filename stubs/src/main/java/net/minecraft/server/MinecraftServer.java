// Stand-in for Minecraft's server: one overworld, its commands and its world folder.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

import java.nio.file.Path;

public class MinecraftServer {
	private final Path worldFolder;
	private final ServerLevel overworld = new ServerLevel(this);
	private final Commands commands = new Commands();

	public MinecraftServer(Path worldFolder) {
		this.worldFolder = worldFolder;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Commands getCommands() {
		return commands;
	}

	public Path getWorldPath(LevelResource resource) {
		return worldFolder.resolve(resource.id());
	}

	/** Runs the task on the server thread, which here is the caller's. */
	public void execute(Runnable task) {
		task.run();
	}
}

// Stand-in for Brigadier's dispatcher: literal commands, run by their name.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.TreeMap;

public class CommandDispatcher<S> {
	public final Map<String, LiteralArgumentBuilder<S>> commands = new TreeMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		commands.put(command.literal, command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> command = commands.get(input.trim());
		if (command == null) {
			// An unknown command throws IllegalArgumentException here, whereas Brigadier throws
			// CommandSyntaxException.
			throw new IllegalArgumentException("Unknown command: " + input);
		}
		return command.command.run(new CommandContext<>(source));
	}
}

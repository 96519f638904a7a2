// Stand-in for Minecraft's registry context of command building.
package net.minecraft.commands;

public interface CommandBuildContext {
}

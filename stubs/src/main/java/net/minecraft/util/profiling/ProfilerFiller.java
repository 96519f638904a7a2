// Stand-in for Minecraft's profiler: the stand-in measures nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	void pop();
}

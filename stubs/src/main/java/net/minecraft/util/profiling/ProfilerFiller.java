// Stand-in for Minecraft's profiler: it measures nothing and keeps only its open sections, so a pop
// with no matching push fails.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public class ProfilerFiller {
	private final Deque<String> sections = new ArrayDeque<>();

	public void push(String name) {
		sections.push(name);
	}

	public void pop() {
		sections.pop();
	}
}

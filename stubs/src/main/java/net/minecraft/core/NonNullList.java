// Stand-in for Minecraft's fixed-size list with a default element.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

public class NonNullList<E> extends ArrayList<E> {
	private final E defaultValue;

	private NonNullList(int size, E defaultValue) {
		super(Collections.nCopies(size, defaultValue));
		this.defaultValue = defaultValue;
	}

	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		return new NonNullList<>(size, defaultValue);
	}

	/** Keeps the size: every element goes back to the default. */
	@Override
	public void clear() {
		replaceAll(element -> defaultValue);
	}
}

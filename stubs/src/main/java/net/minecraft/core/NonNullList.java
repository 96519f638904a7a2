// Stand-in for Minecraft's fixed-size list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final E[] elements;
    private final E defaultValue;

    private NonNullList(E[] elements, E defaultValue) {
        this.elements = elements;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        Object[] elements = new Object[size];
        Arrays.fill(elements, defaultValue);
        return new NonNullList<>((E[]) elements, defaultValue);
    }

    @Override
    public E get(int index) {
        return elements[index];
    }

    @Override
    public E set(int index, E element) {
        E old = elements[index];
        elements[index] = element;
        return old;
    }

    @Override
    public int size() {
        return elements.length;
    }

    /** Keeps the size: every element goes back to the default. */
    @Override
    public void clear() {
        Arrays.fill(elements, defaultValue);
    }
}

// Stand-in for Architectury's event factory.
package dev.architectury.event;

public class EventFactory {
	@SafeVarargs
	@SuppressWarnings("unchecked")
	public static <T> Event<T> createLoop(T... typeGetter) {
		// Elements passed in are ignored here, whereas Architectury throws unless the array is
		// empty.
		return new Event<>((Class<T>) typeGetter.getClass().getComponentType());
	}
}

// Stand-in for Architectury's event: listeners in order, called through one invoker.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class Event<T> {
	public final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/** Calls each listener; the first result that is not a pass ends the loop and is returned. */
	@SuppressWarnings("unchecked")
	Event(Class<T> type) {
		invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			for (T listener : listeners) {
				try {
					Object result = method.invoke(listener, args);
					if (result instanceof EventResult eventResult && eventResult != EventResult.pass()) {
						return result;
					}
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
			return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
		});
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}

// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.event;

import java.util.function.Consumer;

public interface EventBus<E> {
	Listener createListener();

	E fire(E event);

	void fireAndForget(E event);

	<V> RegisteredListener register(Listener listener, Class<V> type, Consumer<V> consumer, int priority);

	RegisteredListener register(Listener listener, Consumer<E> consumer, int priority);

	<V> void unregister(Class<V> type, Consumer<V> consumer);

	void unregisterAll(Listener listener);

	<V> V post(Class<V> type, V event);

	boolean anyListeners(Class<?> type);
}

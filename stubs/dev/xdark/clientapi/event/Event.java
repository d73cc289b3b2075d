// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.event;

public interface Event {
	static <E extends Event> EventBus<E> bus(Class<E> type) {
		throw new UnsupportedOperationException("Rerouted by the platform");
	}
}

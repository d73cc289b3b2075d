package unnamed;

import dev.xdark.clientapi.event.Listener;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

final class ListenerRegistry {
	private static final Map<Listener, ListenerImpl> LISTENERS = Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * @return the registrations of the listener: the listener itself when it is a {@link ListenerImpl}.
	 */
	static ListenerImpl find(Listener listener) {
		if (listener instanceof ListenerImpl) {
			return (ListenerImpl) listener;
		}
		return LISTENERS.computeIfAbsent(listener, l -> new ListenerImpl());
	}

	private ListenerRegistry() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

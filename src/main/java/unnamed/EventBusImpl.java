/*
 * Keeps one bus's registrations in priority order; fire walks them without a lock and hands the
 * event to each consumer, while register and removal lock the bus. Each registration is also added
 * to its listener's ListenerImpl so it can be removed with that listener. Methods taking a class
 * act on that type's bus, found through EventBusLookup.
 */
package unnamed;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.Listener;
import dev.xdark.clientapi.event.RegisteredListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The bus of one event type: consumers are called in ascending priority, in order of registration on a tie.
 */
public final class EventBusImpl<E extends Event> implements EventBus<E> {
	/**
	 * Stays sorted because register inserts in place; copy-on-write lets fire iterate while
	 * registrations change.
	 */
	private final List<Registration> registrations = new CopyOnWriteArrayList<>();

	@Override
	public Listener createListener() {
		return new ListenerImpl();
	}

	@Override
	public E fire(E event) {
		for (Registration registration : registrations) {
			// Cancellation is not checked here, so every consumer runs even after one cancels the
			// event.
			registration.consumer.accept(event);
		}
		return event;
	}

	@Override
	public void fireAndForget(E event) {
		fire(event);
	}

	@Override
	public <V> RegisteredListener register(Listener listener, Class<V> type, Consumer<V> consumer, int priority) {
		return bus(type).register(listener, (Consumer) consumer, priority);
	}

	@Override
	public synchronized RegisteredListener register(Listener listener, Consumer<E> consumer, int priority) {
		Registration registration = new Registration(consumer, priority);
		// Steps back past entries of higher priority, so the new one lands after all of equal
		// priority: in [0, 5, 5, 9] a new 5 stops at index 3, giving [0, 5, 5, new 5, 9].
		int i = registrations.size();
		while (i > 0 && registrations.get(i - 1).priority > priority) i--;
		registrations.add(i, registration);
		// Recorded per listener so that unregisterAll can find it later.
		ListenerRegistry.find(listener).registrations.add(registration);
		return registration;
	}

	@Override
	public <V> void unregister(Class<V> type, Consumer<V> consumer) {
		EventBusImpl<Event> bus = bus(type);
		synchronized (bus) {
			// Matches by identity and removes every registration using that consumer object,
			// whatever its priority, under the same lock that register takes.
			bus.registrations.removeIf(registration -> registration.consumer == consumer);
		}
	}

	@Override
	public void unregisterAll(Listener listener) {
		new LegacyEventBus().unregisterAll(listener);
	}

	@Override
	public <V> V post(Class<V> type, V event) {
		return (V) bus(type).fire((Event) event);
	}

	@Override
	public boolean anyListeners(Class<?> type) {
		return !bus(type).registrations.isEmpty();
	}

	private static EventBusImpl<Event> bus(Class<?> type) {
		return (EventBusImpl<Event>) EventBusLookup.bus((Class) type);
	}

	private final class Registration implements RegisteredListener, dev.xdark.ssbus.RegisteredListener {
		final Consumer<E> consumer;
		final int priority;

		Registration(Consumer<E> consumer, int priority) {
			this.consumer = consumer;
			this.priority = priority;
		}

		@Override
		public void unregister() {
			// Locks the owning bus, the same monitor that register and unregister use.
			synchronized (EventBusImpl.this) {
				registrations.remove(this);
			}
		}
	}
}

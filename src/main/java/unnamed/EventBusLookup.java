/*
 * Finds the event bus of an event class by reading its BUS field through reflection. A class that
 * is not an Event, or that has no public BUS field, yields IllegalStateException.
 */
package unnamed;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;

import java.lang.reflect.Field;

public final class EventBusLookup {
	private EventBusLookup() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	public static <E extends Event> EventBus<E> bus(Class<E> cls) {
		if (!Event.class.isAssignableFrom(cls))
			throw new IllegalStateException("Not an event type");
		Field field;
		try {
			// getField sees only public fields, but it includes inherited ones, so a subclass
			// without its own BUS gets its parent's bus.
			field = cls.getField("BUS");
		} catch (NoSuchFieldException ex) {
			throw new IllegalStateException("No bus found for: " + cls.getName());
		}
		try {
			return (EventBus<E>) field.get(null);
		} catch (IllegalAccessException ex) {
			throw sneakyThrow(ex);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

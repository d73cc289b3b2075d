/*
 * Adapts the generic EventBus<Event> interface onto per-event-class buses. register and post look
 * up the public static BUS field of the given type and forward to that bus. fire, fireAndForget
 * and the raw register throw UnsupportedOperationException. Listener cleanup goes through the
 * registrations that ListenerRegistry keeps for each listener.
 */
package unnamed;

import dev.xdark.clientapi.event.Event;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.Listener;
import dev.xdark.clientapi.event.RegisteredListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

@Deprecated
public final class LegacyEventBus implements EventBus<Event> {

    @Override
    public Listener createListener() {
        return new ListenerImpl();
    }

    @Override
    public Event fire(Event event) {
        throw new UnsupportedOperationException("old bus, consider updating");
    }

    @Override
    public void fireAndForget(Event event) {
        throw new UnsupportedOperationException("old bus, consider updating");
    }

    @Override
    public <V> RegisteredListener register(Listener listener, Class<V> type, Consumer<V> consumer, int priority) {
        // The raw Class cast lets any type through to lookupBus. A type without a public BUS field
        // gives IllegalStateException.
        return lookupBus((Class) type).register(listener, consumer, priority);
    }

    @Override
    public RegisteredListener register(Listener listener, Consumer raw, int priority) {
        throw new UnsupportedOperationException("old bus, consider updating");
    }

    @Override
    public <V> void unregister(Class<V> type, Consumer<V> consumer) {
    }

    @Override
    public void unregisterAll(Listener listener) {
        // Each registration is undone in turn, then the list is emptied, so a second call finds
        // nothing left to undo.
        List<dev.xdark.ssbus.RegisteredListener> registrations = ListenerRegistry.find(listener).registrations;
        for (int i = 0, j = registrations.size(); i < j; i++) {
            registrations.get(i).unregister();
        }
        registrations.clear();
    }

    @Override
    public <V> V post(Class<V> type, V event) {
        // Fires on the type's own bus. The cast to Event throws ClassCastException when the event
        // is not an Event.
        return (V) lookupBus((Class) type).fire((Event) event);
    }

    @Override
    public boolean anyListeners(Class<?> type) {
        // Reports listeners for every type without checking any bus.
        return true;
    }

    private static <E extends Event> EventBus<E> lookupBus(Class<E> cls) {
        Field field;
        try {
            field = cls.getField("BUS");
        } catch (NoSuchFieldException ex) {
            throw new IllegalStateException(ex);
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

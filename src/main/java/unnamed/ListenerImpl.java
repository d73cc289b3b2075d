package unnamed;

import dev.xdark.clientapi.event.Listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener and the registrations made with it, on every bus.
 */
final class ListenerImpl implements Listener {
	final List<dev.xdark.ssbus.RegisteredListener> registrations = new CopyOnWriteArrayList<>();
}

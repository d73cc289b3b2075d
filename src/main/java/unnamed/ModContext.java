/*
 * Hands one mod the game's ClientApi behind hooks. Every accessor calls ensureActive first, so the
 * first call runs initialize and any call after shutdown throws IllegalStateException. The item
 * registry and class definer reach the mod through wrappers built at construction, while minecraft
 * is passed straight through. On shutdown, cleanup unregisters every listener recorded for the mod
 * from all buses, then shuts both wrappers down.
 */
package unnamed;

import dev.xdark.clientapi.ClientApi;
import dev.xdark.clientapi.Side;
import dev.xdark.clientapi.entry.ModMain;
import dev.xdark.clientapi.event.Listener;
import dev.xdark.clientapi.game.Minecraft;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.jvm.ClassDefiner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The api one mod is handed: the game's services behind hooks that end with the mod.
 */
final class ModContext extends AbstractHook implements ClientApi {
	/**
	 * Collects the listeners the mod registers, so cleanup can unregister them.
	 */
	final ModListeners eventBus = new ModListeners();
	private final ClientApi api;
	private final TrackingItemRegistry itemRegistry;
	private final GuardedClassDefiner classDefiner;

	ModContext(Side side, ClientApi api, ModMain main) {
		this.api = api;
		this.itemRegistry = new TrackingItemRegistry(api.minecraft(), api.itemRegistry());
		this.classDefiner = new GuardedClassDefiner(api.classDefiner());
	}

	@Override
	public Minecraft minecraft() {
		ensureActive();
		return api.minecraft();
	}

	@Override
	public ItemRegistry itemRegistry() {
		ensureActive();
		return itemRegistry;
	}

	@Override
	public ClassDefiner classDefiner() {
		ensureActive();
		return classDefiner;
	}

	@Override
	protected void cleanup() {
		LegacyEventBus buses = new LegacyEventBus();
		for (Listener listener : eventBus.listeners) {
			buses.unregisterAll(listener);
		}
		// Emptied after unregistering, so the context stops holding the mod's listeners.
		eventBus.listeners.clear();
		itemRegistry.shutdown();
		classDefiner.shutdown();
	}

	/**
	 * The mod's listeners, whose registrations end with the mod.
	 */
	static final class ModListeners {
		/**
		 * Copy-on-write, so cleanup's loop walks a snapshot even if a listener is added while it
		 * runs.
		 */
		private final List<Listener> listeners = new CopyOnWriteArrayList<>();

		void register(Listener listener) {
			listeners.add(listener);
		}
	}
}

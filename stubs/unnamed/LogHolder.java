// Stand-in for the game (the Minecraft client that loads this platform): its main class, which starts the platform.
package unnamed;

import dev.xdark.clientapi.ClientApi;
import dev.xdark.clientapi.game.Minecraft;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.jvm.ClassDefiner;

import org.apache.logging.log4j.LogManager;

public final class LogHolder implements Minecraft, ClientApi {
	static final Object logger = LogManager.getLogger("Minecraft");
	private final ItemRegistry itemRegistry = new GameItemRegistry();
	private final ClassDefiner classDefiner = new GameClassDefiner();
	volatile int registryChanges;

	void onRegistryChanged() {
		registryChanges++;
	}

	@Override
	public Minecraft minecraft() {
		return this;
	}

	@Override
	public ItemRegistry itemRegistry() {
		return itemRegistry;
	}

	@Override
	public ClassDefiner classDefiner() {
		return classDefiner;
	}
}

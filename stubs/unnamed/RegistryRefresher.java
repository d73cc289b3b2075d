// Stand-in for the game (the Minecraft client that loads this platform): rebuilds what depends on the registries (search trees, models).
package unnamed;

final class RegistryRefresher {
	static volatile int refreshes;

	static void refresh() {
		refreshes++;
	}

	private RegistryRefresher() {
	}
}

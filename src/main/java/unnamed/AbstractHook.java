package unnamed;

/**
 * Base of the hooks a mod is handed: initialized on first use, refused once shut down.
 */
abstract class AbstractHook {
	static volatile String unloadingModId;
	private volatile boolean initialized;
	private volatile boolean shut;

	protected void initialize() {
	}

	protected void cleanup() {
	}

	final void shutdown() {
		synchronized (this) {
			if (shut) return;
			shut = true;
		}
		cleanup();
	}

	final void ensureActive() {
		if (shut) {
			throw new IllegalStateException(getClass().getSimpleName() + " is shut down");
		}
		if (!initialized) {
			synchronized (this) {
				if (!initialized) {
					initialize();
					initialized = true;
				}
			}
		}
	}
}

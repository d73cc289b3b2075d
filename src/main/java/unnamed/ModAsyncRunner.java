/*
 * Runs a task on CompletableFuture's default asynchronous executor, and ties any task whose class
 * comes from a ModClassLoader to that mod's loaded state.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class ModAsyncRunner {
	public static CompletableFuture<Void> runAsync(Runnable runnable) {
		try {
			ClassLoader classLoader = runnable.getClass().getClassLoader();
			// Tasks from a mod's class loader are accepted only while the mod is loaded; otherwise
			// a RuntimeException is thrown at once and no future is returned.
			if (classLoader instanceof ModClassLoader) {
				ModClassLoader modClassLoader = (ModClassLoader) classLoader;
				LazyModMainProxy mod = modClassLoader.getMod();
				if (mod.isLoaded()) {
					return CompletableFuture.runAsync(() -> {
						try {
							// the mod may have been unloaded before the task started
							if (mod.isLoaded()) {
								runnable.run();
							}
						} catch (Throwable e) {
							Object listener = ErrorHandler.listener;
							if (listener != null) {
								((Consumer) listener).accept(e);
							}
							throw e;
						}
					});
				}
				throw new RuntimeException("mod is unloaded");
			}
			// Tasks from any other class loader run with no loaded-state check.
			return CompletableFuture.runAsync(runnable);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}
}

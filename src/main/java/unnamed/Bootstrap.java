/*
 * Runs start-up in a fixed order: attribute injection, then the translations, then each mod in
 * list order, logging each step and its time through log and complete. A mod whose load throws is
 * reported to standard error and left out of the returned list, and the mods after it still load.
 */
package unnamed;

import dev.xdark.clientapi.ClientApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The platform's start, which the game calls.
 */
public final class Bootstrap {
	/**
	 * Worker threads are daemons, so neither pool keeps the JVM alive at exit.
	 */
	private static final ThreadFactory DAEMONS = task -> {
		Thread thread = new Thread(task, "Platform worker");
		thread.setDaemon(true);
		return thread;
	};
	public static final ExecutorService executor = Executors.newCachedThreadPool(DAEMONS);
	public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(DAEMONS);
	/** The translations that the game reads. */
	public static LanguageManager languageManager;
	/**
	 * Shared by log and complete: complete reports whichever step was logged last, so each
	 * complete must follow its own log.
	 */
	private static String step;
	private static long stepStart;

	/**
	 * Starts the platform: the game's attributes, the translations, then the mods.
	 *
	 * @return the loaded mods.
	 */
	public static List<LazyModMainProxy> start(ClientApi api, List<ModInfo> mods) {
		AttributeInjector.inject();
		log("Translations");
		languageManager = new LanguageManager();
		languageManager.start();
		complete();
		List<LazyModMainProxy> loaded = new ArrayList<>();
		for (ModInfo info : mods) {
			log("Mod " + info.getName());
			try {
				loaded.add(new ModLoaderImpl(info).load(api));
				// Reached only when the load succeeded, so a failed mod prints no done line.
				complete();
			} catch (Exception ex) {
				System.err.println("Could not load mod " + info.getName() + ": " + ex);
			}
		}
		return loaded;
	}

	public static synchronized void log(String step) {
		Bootstrap.step = step;
		stepStart = System.nanoTime();
		System.out.println("[Platform] " + step + "...");
	}

	public static synchronized void complete() {
		// Nanoseconds divided by 1_000_000 give whole milliseconds, rounded down: 2_500_000 ns
		// prints 2 ms.
		System.out.println("[Platform] " + step + " done in " + (System.nanoTime() - stepStart) / 1_000_000 + " ms");
	}

	private Bootstrap() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}

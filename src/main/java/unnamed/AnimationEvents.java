/*
 * Keeps one shared list of end callbacks and, on each onEnd call, passes the given animation to
 * every callback in the order they were added.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Tells whoever listens that a camera animation ended.
 */
public final class AnimationEvents {
	private static final AnimationEvents INSTANCE = new AnimationEvents();
	/**
	 * Copy-on-write, so onEnd walks a snapshot: a callback added while onEnd runs is first called
	 * on the next end.
	 */
	private final List<Consumer<Object>> endListeners = new CopyOnWriteArrayList<>();

	public static AnimationEvents getInstance() {
		return INSTANCE;
	}

	public void addEndListener(Consumer<Object> listener) {
		endListeners.add(listener);
	}

	public void onEnd(Object animation) {
		for (Consumer<Object> listener : endListeners) {
			listener.accept(animation);
		}
	}

	private AnimationEvents() {
	}
}

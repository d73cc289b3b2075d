/*
 * A new event starts uncancelled; any listener may set or clear the flag.
 */
package unnamed;

import dev.xdark.clientapi.event.Cancellable;

public abstract class CancellableEvent implements Cancellable {
	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

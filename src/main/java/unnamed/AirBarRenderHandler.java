/*
 * Provides a single shared event object for the air bar render whose cancelled flag is set or
 * cleared through fluent methods that return the same instance. The render-interface methods
 * cancelRender and resetRender delegate to withCancelled and resetCancelled. Every method passes
 * any Throwable to ErrorHandler.listener when one is set, then rethrows it.
 */
package unnamed;

import dev.xdark.clientapi.event.render.AirBarRender;

import java.util.function.Consumer;

public final class AirBarRenderHandler extends CancellableEvent implements AirBarRender, CancellableRender {
	/**
	 * Created once in the static block, and the constructor is private, so this is the only
	 * instance and every caller shares its cancelled flag.
	 */
	public static final AirBarRenderHandler INSTANCE;

	static {
		try {
			INSTANCE = new AirBarRenderHandler();
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	/**
	 * Same as withCancelled(false).
	 */
	public AirBarRenderHandler resetCancelled() {
		try {
			setCancelled(false);
			return this;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	public AirBarRenderHandler withCancelled(boolean cancelled) {
		try {
			setCancelled(cancelled);
			return this;
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	private AirBarRenderHandler() {
	}

	@Override
	public CancellableRender cancelRender(boolean cancelled) {
		try {
			return withCancelled(cancelled);
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}

	@Override
	public CancellableRender resetRender() {
		try {
			return resetCancelled();
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}
}

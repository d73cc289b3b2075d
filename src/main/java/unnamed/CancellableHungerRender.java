/*
 * Provides one shared, cancellable hunger-render event object that callers reuse instead of
 * building new events. The CancellableRender methods cancelRender and resetRender route to
 * setCancelledChain and resetCancelled. Those set the inherited cancelled flag and return the same
 * instance, so calls can be chained. Every method passes any throwable to ErrorHandler.listener,
 * when one is set, and then rethrows it unchanged.
 */
package unnamed;

import dev.xdark.clientapi.event.render.HungerRender;

import java.util.function.Consumer;

public final class CancellableHungerRender extends CancellableEvent implements HungerRender, CancellableRender {
    /**
     * This is the only instance, since the constructor is private. Because it is shared, a cancel
     * set during one use stays set until resetCancelled or resetRender clears it.
     */
    public static final CancellableHungerRender INSTANCE;

    static {
        try {
            // A failure here is reported and then rethrown, so class initialisation fails and
            // INSTANCE never becomes usable.
            INSTANCE = new CancellableHungerRender();
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public CancellableHungerRender resetCancelled() {
        try {
            this.setCancelled(false);
            return this;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public CancellableHungerRender setCancelledChain(boolean cancel) {
        try {
            this.setCancelled(cancel);
            return this;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    private CancellableHungerRender() {
    }

    @Override
    public CancellableRender cancelRender(boolean cancel) {
        try {
            // Narrows nothing: it returns this same singleton, typed as CancellableRender for the
            // interface.
            return this.setCancelledChain(cancel);
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    @Override
    public CancellableRender resetRender() {
        try {
            return this.resetCancelled();
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at each call site and erased at runtime, so the original throwable
        // propagates without a real cast or wrapping. The RuntimeException return type only lets
        // callers write "throw rethrow(t)" so the compiler treats that path as ending.
        throw (T) thrown;
    }
}

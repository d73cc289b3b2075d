/*
 * Describes one click in an inventory window: window id, slot, mouse button and click type, all
 * fixed at construction. Handlers read these through the WindowClick getters and can cancel the
 * click through the inherited CancellableEvent flag. Every getter passes any throwable to
 * ErrorHandler.listener, if set, and rethrows it.
 */
package unnamed;

import dev.xdark.clientapi.event.inventory.WindowClick;
import dev.xdark.clientapi.inventory.ClickType;

import java.util.function.Consumer;

public final class WindowClickEvent extends CancellableEvent implements WindowClick {
    /**
     * All four fields are final and set only by the constructor, so each event instance carries
     * one click for its whole life.
     */
    private final int windowId;
    private final int slot;
    private final int mouseButton;
    private final ClickType clickType;

    public int getWindowId() {
        try {
            return this.windowId;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public int getSlot() {
        try {
            return this.slot;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public int getMouseButton() {
        try {
            return this.mouseButton;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public ClickType getClickType() {
        try {
            return this.clickType;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    /**
     * Stores the values as given, with no range or null checks. A slot or button outside the
     * window's range, or a null clickType, reaches handlers unchanged.
     */
    public WindowClickEvent(int windowId, int slot, int mouseButton, ClickType clickType) {
        this.windowId = windowId;
        this.slot = slot;
        this.mouseButton = mouseButton;
        this.clickType = clickType;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the throwable propagates unwrapped. The return type only allows "throw
        // rethrow(t)" at call sites.
        throw (T) thrown;
    }
}

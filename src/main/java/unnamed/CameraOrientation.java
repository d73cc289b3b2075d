/*
 * One shared camera-orientation event is refilled with partial ticks and reset to not cancelled by
 * each fromPartialTicks call, so its state lasts only until the next call.
 */
package unnamed;

import dev.xdark.clientapi.event.render.OrientCamera;

public final class CameraOrientation extends CancellableEvent implements OrientCamera {

    private static final CameraOrientation INSTANCE = new CameraOrientation();
    private float partialTicks;

    private CameraOrientation() {
    }

    public float getPartialTicks() {
        return this.partialTicks;
    }

    public static CameraOrientation fromPartialTicks(float partialTicks) {
        INSTANCE.partialTicks = partialTicks;
        INSTANCE.setCancelled(false);
        return INSTANCE;
    }
}

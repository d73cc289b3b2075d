/*
 * Window-resize event backed by one shared instance: getInstance stores the given scaled
 * resolution and returns it, so each call overwrites what earlier holders see.
 */
package unnamed;

import dev.xdark.clientapi.event.window.WindowResize;
import dev.xdark.clientapi.render.ScaledResolution;

public final class ResolutionTracker implements WindowResize {
    public static final ResolutionTracker INSTANCE = new ResolutionTracker();

    private ResolutionTracker() {
    }

    private ScaledResolution resolution;


    @Override
    public ScaledResolution getResolution() {
        return this.resolution;
    }

    public static ResolutionTracker getInstance(ScaledResolution resolution) {
        INSTANCE.resolution = resolution;
        return INSTANCE;
    }
}

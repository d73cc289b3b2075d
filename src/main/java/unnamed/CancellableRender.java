package unnamed;

/**
 * A render event whose part of the HUD a listener may hide.
 */
public interface CancellableRender {
	CancellableRender cancelRender(boolean cancelled);

	CancellableRender resetRender();
}

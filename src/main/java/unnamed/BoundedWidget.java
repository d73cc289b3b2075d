/*
 * Subclass of BoundedElement that forwards every constructor argument unchanged and exposes the
 * inherited owner() value through a public getOwner.
 */
package unnamed;

import java.util.function.Consumer;

final class BoundedWidget extends BoundedElement {

	BoundedWidget(ResourceLocationImpl owner, float mouseX, float mouseY, int id, ElementManager manager, boolean active) {
		super(owner, mouseX, mouseY, id, manager, active);
	}

	public ResourceLocationImpl getOwner() {
		try {
			return owner();
		} catch (Throwable e) {
			Object listener = ErrorHandler.listener;
			if (listener != null) {
				((Consumer) listener).accept(e);
			}
			throw e;
		}
	}
}

package unnamed;

/**
 * A widget with bounds on screen; only its owner is read here.
 */
abstract class BoundedElement {
	private final ResourceLocationImpl owner;

	BoundedElement(ResourceLocationImpl owner, float mouseX, float mouseY, int id, ElementManager manager, boolean active) {
		this.owner = owner;
	}

	ResourceLocationImpl owner() {
		return owner;
	}
}

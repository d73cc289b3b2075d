/*
 * Read-only float 3D vector with indexed access and Euclidean distance built on the getters.
 */
package unnamed;

public interface Vec3 {
	float getX();

	float getY();

	float getZ();

	/**
	 * @param axis 0 for x, 1 for y, 2 for z.
	 */
	default float component(int axis) {
		// Indexes outside 0..2 throw.
		return switch (axis) {
			case 0 -> getX();
			case 1 -> getY();
			case 2 -> getZ();
			default -> throw new IllegalArgumentException("axis " + axis);
		};
	}

	default double distanceTo(Vec3 other) {
		// Each difference is taken in float, then widened; (0,0,0) to (3,4,0) gives 5.
		double dx = other.getX() - getX();
		double dy = other.getY() - getY();
		double dz = other.getZ() - getZ();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}

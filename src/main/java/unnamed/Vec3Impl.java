/*
 * Float record implementing Vec3; equality and hashing come from x, y and z.
 */
package unnamed;

public record Vec3Impl(float x, float y, float z) implements Vec3 {
	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getZ() {
		return z;
	}
}

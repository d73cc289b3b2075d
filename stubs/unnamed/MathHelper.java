// Stand-in for the game (the Minecraft client that loads this platform): its math helpers.
package unnamed;

final class MathHelper {
	static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	private MathHelper() {
	}
}

package unnamed;

/**
 * A camera position and rotation on a spline.
 */
public record SplinePoint(Vec3 position, Vec3 rotation) {
}

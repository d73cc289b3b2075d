/*
 * Moves along a list of points in wall-clock time. Each call to advance measures the milliseconds
 * since lastTick and divides the distance from the current point to the next by speed to get the
 * segment's duration. It then blends position and rotation across the four points around index.
 * When a segment's time runs out, index steps forward and lastTick restarts, so advance is meant
 * to be called repeatedly. Reaching the last point reports the end to AnimationEvents, and the
 * static helpers compute each axis with one of four curve modes.
 */
package unnamed;

import java.util.List;

public class TimedSpline {
    private final List<SplinePoint> points;
    private final double speed;
    private final long startTime;
    private int index;
    /**
     * The clock for the first segment starts when the object is built, not at the first advance
     * call.
     */
    private long lastTick = System.currentTimeMillis();

    public TimedSpline(List<SplinePoint> points, double speed, long startTime) {
        this.points = points;
        this.speed = speed;
        this.startTime = startTime;
    }

    /* INTERPOLATORS */

    private long elapsedSinceLastTick() { return System.currentTimeMillis() - lastTick; }

    /**
     * The result is in milliseconds, since advance compares it with elapsed milliseconds; distance
     * 10 at speed 0.5 gives 20, and the cast truncates, so distance 1 at speed 3 gives 0. Unlike
     * getPoint, these indices are not wrapped.
     */
    public int durationBetween(int startIndex, int endIndex) {
        SplinePoint start = points.get(startIndex);
        SplinePoint end = points.get(endIndex);
        return (int) (start.position().distanceTo(end.position()) / speed);
    }

    // Wraps the index around the point list, also for negative values.
    public SplinePoint getPoint(int pointIndex) {
        // Java's remainder keeps the dividend's sign, so with 4 points -5 becomes -1 here and 3 on
        // the next line, while 5 becomes 1; -1 skips this step and still ends as 3.
        if (Math.abs(pointIndex) >= points.size()) pointIndex %= points.size();
        if (pointIndex < 0) pointIndex += points.size();
        return points.get(pointIndex);
    }

    public SplinePoint advance(int interpolationMode) {
        // The neighbours wrap around the list, so the first segment borrows the last point as p0,
        // and the second-to-last segment uses the first point as p3.
        SplinePoint p0 = getPoint(index - 1);
        SplinePoint p1 = getPoint(index);
        SplinePoint p2 = getPoint(index + 1);
        SplinePoint p3 = getPoint(index + 2);

        // On the last point index stays put, so each later call comes back here, calls onEnd again
        // and returns that last point unchanged.
        if (index + 1 == points.size()) {
            AnimationEvents.getInstance().onEnd(null);
            return p1;
        }

        long t = elapsedSinceLastTick();
        int segmentDuration = durationBetween(index, index + 1);

        // The points above were fetched before this step, so the call that finishes a segment
        // still blends the old one with progress clamped to 1, landing on p2 for modes 0 to 3.
        // Time beyond segmentDuration is dropped when lastTick restarts.
        if (t >= segmentDuration) {
            index = (index + 1) % points.size();
            lastTick = System.currentTimeMillis();
        }

        // a segment too short to last a millisecond is already passed
        float progress = segmentDuration == 0 ? 1.0F : MathHelper.clamp((float) t / segmentDuration, 0.0F, 1.0F);

        // For example, t = 10 ms of a 20 ms segment gives progress 0.5. Rotation components pass
        // through the same curve as position.
        Vec3Impl position = interpolatePoint(interpolationMode, p0.position(), p1.position(), p2.position(), p3.position(), progress);
        Vec3Impl rotation = interpolatePoint(interpolationMode, p0.rotation(), p1.rotation(), p2.rotation(), p3.rotation(), progress);

        return new SplinePoint(position, rotation);
    }

    /**
     * Gives the signed shortest turn from a to b in degrees, within [-180, 180). For a = 170, b =
     * -170 the line gives -160 % 360 - 180 = -340, which is raised to 20; for a = 10, b = 350 it
     * gives 520 % 360 - 180 = -20.
     */
    public static float angleDelta(float a, float b) {
        float delta = (b - a + 180) % 360 - 180;
        if (delta < -180) {
            delta += 360;
        }

        return delta;
    }

    public static Vec3Impl interpolatePoint(
            int mode,
            Vec3 p0,
            Vec3 p1,
            Vec3 p2,
            Vec3 p3,
            float progress
    ) {
        // Mode 0 is linear between p1 and p2, modes 1 to 3 also use p0 and p3 to shape the curve,
        // and any other mode holds at p1. Modes 0 to 3 all give p1 at progress 0 and p2 at
        // progress 1.
        return switch (mode) {
            case 0 -> new Vec3Impl(
                    p1.getX() + (p2.getX() - p1.getX()) * progress,
                    p1.getY() + (p2.getY() - p1.getY()) * progress,
                    p1.getZ() + (p2.getZ() - p1.getZ()) * progress
            );
            case 1 -> new Vec3Impl(
                    interpolateAxis(0, p0, p1, p2, p3, progress),
                    interpolateAxis(1, p0, p1, p2, p3, progress),
                    interpolateAxis(2, p0, p1, p2, p3, progress)
            );
            case 2 -> new Vec3Impl(
                    cubicInterpolate(0, p0, p1, p2, p3, progress),
                    cubicInterpolate(1, p0, p1, p2, p3, progress),
                    cubicInterpolate(2, p0, p1, p2, p3, progress)
            );
            case 3 -> new Vec3Impl(
                    hermiteInterpolate(0, p0, p1, p2, p3, progress),
                    hermiteInterpolate(1, p0, p1, p2, p3, progress),
                    hermiteInterpolate(2, p0, p1, p2, p3, progress)
            );
            default -> new Vec3Impl(p1.getX(), p1.getY(), p1.getZ());
        };
    }

    private static float interpolateAxis(
            int axis,
            Vec3 p0,
            Vec3 p1,
            Vec3 p2,
            Vec3 p3,
            float progress
    ) {
        float cp0 = p0.component(axis);
        float cp1 = p1.component(axis);
        float cp2 = p2.component(axis);
        float cp3 = p3.component(axis);

        return catmullRom(progress, cp0, cp1, cp2, cp3);
    }

    private static float catmullRom(float t, float p0, float p1, float p2, float p3) {
        float t2 = t * t;
        float t3 = t2 * t;

        // At t = 0 this gives p1, and at t = 1 the terms sum to 2 * p2, halved to p2. The end
        // tangents are half of p2 - p0 and half of p3 - p1.
        return 0.5F * (2.0F * p1 + (-p0 + p2) * t + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * t2 + (-p0 + 3.0F * p1 - 3.0F * p2 + p3) * t3);
    }

    private static float cubicInterpolate(
            int axis,
            Vec3 p0,
            Vec3 p1,
            Vec3 p2,
            Vec3 p3,
            float progress
    ) {
        float p0C = p0.component(axis);
        float p1C = p1.component(axis);
        float p2C = p2.component(axis);
        float p3C = p3.component(axis);
        float t2 = progress * progress;

        // With p0C = 0, p1C = 0, p2C = 1 and p3C = 1, A is 0 and the result reduces to progress
        // itself, a straight ramp; at progress 1 the terms always sum to p2C.
        float A = p3C - p2C - p0C + p1C;
        return A * progress * t2 + (p0C - p1C - A) * t2 + (p2C - p0C) * progress + p1C;
    }

    private static float hermiteInterpolate(
            int axis,
            Vec3 p0,
            Vec3 p1,
            Vec3 p2,
            Vec3 p3,
            float progress
    ) {
        float tension = 0.0F;
        CurveMode mode = CurveMode.Normal;
        float p0C = p0.component(axis);
        float p1C = p1.component(axis);
        float p2C = p2.component(axis);
        float p3C = p3.component(axis);
        // progress * progress is computed in float before widening to double.
        double t2 = progress * progress;
        double t3 = t2 * progress;
        // h1 and h4 weigh the end values and h2, h3 the tangents; h1 is 1 at progress 0 and h4 is
        // 1 at progress 1, so the curve passes through p1C and p2C whatever the tangents are.
        double h1 = 2.0 * t3 - 3.0 * t2 + 1.0;
        double h2 = t3 - 2.0 * t2 + progress;
        double h3 = t3 - t2;
        double h4 = -2.0 * t3 + 3.0 * t2;

        // With tension fixed at 0, these tangents reduce to (p2C - p0C) and (p3C - p1C), each
        // scaled by (1 - mode.value) / 2.
        double m1 = (p1C - p0C) * (1.0 + tension) * (1 - mode.value) / 2.0 + (p2C - p1C) * (1.0 - tension) * (1 - mode.value) / 2.0;
        double m2 = (p2C - p1C) * (1.0 + tension) * (1 - mode.value) / 2.0 + (p3C - p2C) * (1.0 - tension) * (1 - mode.value) / 2.0;

        return (float)(h1 * p1C + h2 * m1 + h3 * m2 + h4 * p2C);
    }

    /* ACCESSORS */

    public List<SplinePoint> getPoints() {
        // Returns the list the constructor received, not a copy, so changes through it change the
        // points advance reads.
        return this.points;
    }

    public double getSpeed() {
        return this.speed;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getIndex() {
        return this.index;
    }

    public long getLastTick() {
        return this.lastTick;
    }

    /**
     * advance passes index to points.get through durationBetween without wrapping, so index must
     * stay within 0 to size - 1; the last index ends the spline.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Setting this to the current time restarts the clock for the current segment, so progress
     * starts again from 0.
     */
    public void setLastTick(long lastTick) {
        this.lastTick = lastTick;
    }
}

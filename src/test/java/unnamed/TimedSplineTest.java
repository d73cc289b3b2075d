/*
 * Drives TimedSpline over four points along x at a speed of 0.0001. Tests set the last tick back
 * by hand, so the elapsed time, not real waiting, decides how far advance moves. Index wrapping in
 * getPoint is checked separately.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TimedSplineTest {
	private static SplinePoint point(float x) {
		// Position and rotation carry the same number, so one value checks both.
		return new SplinePoint(new Vec3Impl(x, 0, 0), new Vec3Impl(0, x, 0));
	}

	// x 0, 10, 20, 40; from point 1 to 2 takes 10 / 0.0001 = 100000 ms
	private final List<SplinePoint> points = List.of(point(0), point(10), point(20), point(40));
	private final TimedSpline spline = new TimedSpline(points, 0.0001, 0);

	@Test
	void advancesByElapsedTimeToTheEnd() {
		List<Object> ended = new ArrayList<>();
		AnimationEvents.getInstance().addEndListener(ended::add);
		spline.setIndex(1);
		spline.setLastTick(System.currentTimeMillis() - 50_000);
		// Half of the segment, 50000 ms, gives x 15, halfway from 10 to 20.
		assertEquals(15, spline.advance(0).position().getX(), 0.01);
		spline.setLastTick(System.currentTimeMillis() - 100_000);
		assertEquals(new Vec3Impl(0, 20, 0), spline.advance(0).rotation());
		assertEquals(2, spline.getIndex());
		// A last tick of 0 makes the whole time since the epoch elapse. The end listener has not
		// fired after the first call and fires once when the final point is returned.
		spline.setLastTick(0);
		spline.advance(0);
		assertTrue(ended.isEmpty());
		assertSame(points.get(3), spline.advance(0));
		assertEquals(1, ended.size());
	}

	@Test
	void eachInterpolationModeAtHalfway() {
		spline.setIndex(1);
		spline.setLastTick(System.currentTimeMillis() - 50_000);
		// Mode 0 gives the linear midpoint (10+20)/2 = 15, while mode 4 stays at point 1's 10.
		float[] expected = {15, 14.375F, 13.75F, 14.375F, 10};
		for (int mode = 0; mode < 5; mode++) {
			SplinePoint p = spline.advance(mode);
			assertEquals(expected[mode], p.position().getX(), 0.01, "mode " + mode);
			assertEquals(expected[mode], p.rotation().getY(), 0.01, "mode " + mode);
		}
		assertEquals(1, spline.getIndex());
	}

	@Test
	void getPointWrapsIndexes() {
		// Indexes wrap modulo 4 in both directions: -5 gives 3 and 9 gives 1.
		assertSame(points.get(3), spline.getPoint(-1));
		assertSame(points.get(0), spline.getPoint(-4));
		assertSame(points.get(3), spline.getPoint(-5));
		assertSame(points.get(0), spline.getPoint(4));
		assertSame(points.get(1), spline.getPoint(9));
	}
}

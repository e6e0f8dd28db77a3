/*
 * Checks AngleUtils: turnDirection takes the shorter way across 0/360 degrees and returns 0 within
 * the threshold, angleBetween reports degrees, and cosComponent at angle 0 returns the full
 * length.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AngleUtilsTest {

	@Test
	public void turnsTheShortWayAcrossZeroDegrees() {
		assertEquals(1, AngleUtils.turnDirection(350, 10, 2));
		assertEquals(-1, AngleUtils.turnDirection(10, 350, 2));
	}

	@Test
	public void holdsCourseWithinThreshold() {
		assertEquals(0, AngleUtils.turnDirection(100, 101, 2));
		assertEquals(1, AngleUtils.turnDirection(100, 110, 2));
	}

	@Test
	public void angleBetweenPointsIsInDegrees() {
		assertEquals(90.0, AngleUtils.angleBetween(0, 0, 0, 5), 1e-6);
		assertEquals(5f, AngleUtils.cosComponent(0, 5), 1e-6);
	}
}

/*
 * Angle helpers that work in degrees. angleBetween gives the direction from one point to another,
 * and cosComponent and sinComponent split a magnitude along such an angle. turnDirection decides
 * whether to increase or decrease a current heading to reach a target. It relies on the private
 * quadrant helper, which first wraps an angle into the 0 to 360 range.
 */
package app.ui;

public final class AngleUtils {
	
	/**
	 * The result lies between -180 and 180 degrees, measured from the positive x axis toward
	 * positive y; scaling both differences by the same positive factor leaves the atan2 angle
	 * unchanged.
	 */
	public static double angleBetween(float x1,
									  float y1,
									  float x2,
									  float y2) {
		
		return (Math.atan2((y2 - y1) * 1000, (x2 - x1) * 1000)
				* 180 / Math.PI);
	}
	
	/**
	 * Converts degrees to radians before the cosine; for example, angle 60 with magnitude 10 gives
	 * 5.
	 */
	public static float cosComponent(double angle,
									 float magnitude) {
		
		return (float)(Math.cos(Math.PI * angle / 180) * magnitude);
	}
	
	public static float sinComponent(double angle,
									 float magnitude) {
		
		return (float)(Math.sin(Math.PI * angle / 180) * magnitude);
	}
	
	
	/**
	 * Adding 360 before the remainder maps angles from -360 upward into 0 to 360; an angle below
	 * -360 stays negative and returns 0, which matches no branch in turnDirection, so that call
	 * yields 0.
	 */
	private static int quadrant(float angle) {
		
		int returnValue = 0;
		float temp;
		
        temp = angle;
        temp += 360;
        temp %= 360;
        if (temp >= 0 && temp < 90) {
            returnValue = 1;
        } else if (temp >= 90 && temp < 180) {
            returnValue = 2;
        } else if (temp >= 180 && temp < 270) {
            returnValue = 3;
        } else if (temp >= 270 && temp < 360) {
            returnValue = 4;
        }
        
        return returnValue;
    }
	
	/**
	 * Returns 1 to increase the angle, -1 to decrease it and 0 when no turn is needed. For
	 * example, current 350 and target 10 return 1 (turning up through 0), and current 200 and
	 * target 10 return 1 because the gap of 190 exceeds 180.
	 */
	public static int turnDirection(float currentAngle,
									float targetAngle,
									float threshold) {
		
        int returnValue, tempQuadrant1, tempQuadrant2;
        float tempA1, tempA0;
        
        returnValue = 0;
        
        tempA0 = currentAngle;
        tempA0 += 360;
        tempA0 %= 360;
        tempQuadrant1 = quadrant(tempA0);
        
        tempA1 = targetAngle;
        tempA1 += 360;
        tempA1 %= 360;
        tempQuadrant2 = quadrant(tempA1);
        
        // Adjacent quadrants get a fixed direction, and opposite quadrants compare the gap with
        // 180 to take the shorter way round. Only pairs in the same quadrant apply threshold, so
        // 359 to 1 returns 1 even with a threshold of 5.
        if (tempQuadrant2 == 1) {
            if (tempQuadrant1 == 1) {
                if (Math.abs(tempA1 - tempA0) < threshold) {
                    returnValue = 0; //current and target are too close
                } else if (tempA1 > tempA0) {
                    returnValue = 1;
                } else {
                    returnValue = -1;
                }
            } else if (tempQuadrant1 == 2) {
                returnValue = -1;
            } else if (tempQuadrant1 == 3) {
                if (tempA0 - tempA1 > 180) {
                    returnValue = 1;
                } else {
                    returnValue = -1;
                }
            } else if (tempQuadrant1 == 4) {
                returnValue = 1;
            }
        } else if (tempQuadrant2 == 2) {
            if (tempQuadrant1 == 1) {
                returnValue = 1;
            } else if (tempQuadrant1 == 2) {
                if (Math.abs(tempA1 - tempA0) < threshold) {
                    returnValue = 0;
                } else if (tempA1 > tempA0) {
                    returnValue = 1;
                } else {
                    returnValue = -1;
                }
            } else if (tempQuadrant1 == 3) {
                returnValue = -1;
            } else if (tempQuadrant1 == 4) {
                if (tempA0 - tempA1 > 180) {
                    returnValue = 1;
                } else {
                    returnValue = -1;
                }
            }
        } else if (tempQuadrant2 == 3) {
            if (tempQuadrant1 == 1) {
                if (tempA1 - tempA0 > 180) {
                    returnValue = -1;
                } else {
                    returnValue = 1;
                }
            } else if (tempQuadrant1 == 2) {
                returnValue = 1;
            } else if (tempQuadrant1 == 3) {
                if (Math.abs(tempA1 - tempA0) < threshold) {
                    returnValue = 0;
                } else if (tempA1 > tempA0) {
                    returnValue = 1;
                } else {
                    returnValue = -1;
                }
            } else if (tempQuadrant1 == 4) {
                returnValue = -1;
            }
        } else if (tempQuadrant2 == 4) {
            if (tempQuadrant1 == 1) {
                returnValue = -1;
            } else if (tempQuadrant1 == 2) {
                if (tempA1 - tempA0 > 180) {
                    returnValue = -1;
                } else {
                    returnValue = 1;
                }
            } else if (tempQuadrant1 == 3) {
                returnValue = 1;
            } else if (tempQuadrant1 == 4) {
                if (Math.abs(tempA1 - tempA0) < threshold) {
                    returnValue = 0;
                } else if (tempA1 > tempA0) {
                    returnValue = 1;
                } else {
                    returnValue = -1;
                }
            }
        }
        
        return returnValue;
    }
}

/*
 * Checks ScoreCounter: addScore carries across digits (95 + 10 = 105, then + 900 = 1005), and
 * reset, even after scoring and a multiplier step, sets score 0, multiplier 1 and maxStage 5.
 */
package com.caltara.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreCounterTest {

	@Test
	public void scoreCarriesAcrossDigits() {
		ScoreCounter counter = new ScoreCounter();
		counter.reset();
		counter.addScore(95);
		counter.addScore(10);
		assertEquals(105, counter.getScore());
		counter.addScore(900);
		assertEquals(1005, counter.getScore());
	}

	@Test
	public void newRunStartsFromZeroWithOneLife() {
		ScoreCounter counter = new ScoreCounter();
		counter.addScore(1234);
		counter.incrementMultiplier();
		counter.reset();
		assertEquals(0, counter.getScore());
		assertEquals(1, counter.multiplier);
		assertEquals(5, counter.maxStage);
	}
}

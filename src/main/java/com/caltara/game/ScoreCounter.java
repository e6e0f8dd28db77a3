/*
 * Keeps run statistics and a score held as ten decimal digits in one shared instance. getScore()
 * rebuilds the number from the digits, and addScore() adds to it and writes the result back digit
 * by digit. reset() sets the run counters to their starting values, including a multiplier of 1.
 */
package com.caltara.game;

public final class ScoreCounter {

	public static ScoreCounter instance;
	public int skill = 0;
	public int pickupCount;
	public int missCount;
	public int playerLevel = 0;
	public int playerSpeed = 0;
	public int killStreak;
	public int chainCount;
	public int medalCount;
	public int levelBonus;
	public int bonusStage;
	public int coinCount;
	public int gemCount;
	public int multiplier;
	public int maxStage;

	public boolean gameOver;
	public boolean cleared;

	static {
		instance = new ScoreCounter();
	}

	// score digits, lowest digit first
	private int[] scoreDigits;

	/**
	 * The constructor only creates the digit array, so multiplier and maxStage stay 0 until
	 * reset() runs.
	 */
	public ScoreCounter() {
		scoreDigits = new int[10];
	}

	public final void reset() {
		scoreDigits = new int[10];
		coinCount = 0;
		gemCount = 0;
		pickupCount = 0;
		missCount = 0;
		playerLevel = 0;
		killStreak = 0;
		chainCount = 0;
		medalCount = 0;
		levelBonus = 0;
		bonusStage = 0;
		multiplier = 1;
		maxStage = 5;
		gameOver = false;
		cleared = false;
	}

	public final void setBonusStage(int bonusStage) {
		this.bonusStage = bonusStage;
	}

	public final void syncPlayer(PlayerState player) {
		playerLevel = player.getEnergy();
		playerSpeed = player.getSpeedLevel();
	}

	/**
	 * With digits [5, 2, 1, 0, ...] the sum is 5*1 + 2*10 + 1*100 = 125; the modulo keeps each
	 * entry to a single digit.
	 */
	public final int getScore() {
		int place = 1;
		int digitCount = scoreDigits.length;
		int total = 0;
		for (int i = 0; i < digitCount; i++) {
			total += scoreDigits[i] % 10 * place;
			place *= 10;
		}
		return total;
	}

	public final void setLevelBonus(int levelBonus) {
		this.levelBonus = levelBonus;
	}

	public final void incrementMultiplier() {
		multiplier++;
	}

	public final void setCoinCount(int coinCount) {
		this.coinCount = coinCount;
	}

	public final void markGameOver() {
		gameOver = true;
	}

	public final void setGemCount(int gemCount) {
		this.gemCount = gemCount;
	}

	public final void markCleared() {
		cleared = true;
	}

	/**
	 * Adding 30 to 125 gives "155", whose characters are written from the last one into index 0,
	 * giving digits [5, 5, 1, ...].
	 */
	public final void addScore(int amount) {
		int total = getScore() + amount;
		String digits = String.valueOf(total);
		for (int i = 0; i < digits.length(); i++) {
			scoreDigits[digits.length() - i - 1] = digits.charAt(i) - '0';
		}
	}
}

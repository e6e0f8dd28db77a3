package com.jalnetor.game.service;

/**
 * One prize to claim (the "award" list of onCheckMyJiang, filled by fastjson).
 */
public class AwardVO {
	private String award;
	private long userId;
	public String getAward() {
		return award;
	}
	public long getUserId() {
		return userId;
	}
	public void setAward(String award) {
		this.award = award;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}

package com.jalnetor.game.service;

/**
 * Reply to a score upload (the "result" of onUploadScore, filled by fastjson). type -1: the activity has ended.
 */
public class ResultVO {
	private int type;
	private int score;
	private int rank;
	private int oldRank;
	public int getType() {
		return type;
	}
	public int getScore() {
		return score;
	}
	public int getRank() {
		return rank;
	}
	public int getOldRank() {
		return oldRank;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setOldRank(int oldRank) {
		this.oldRank = oldRank;
	}
}

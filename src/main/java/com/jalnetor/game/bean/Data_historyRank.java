/*
 * Parses an activity's rank string into parallel display arrays.
 */
package com.jalnetor.game.bean;

import app.ui.TextUtils;

public class Data_historyRank {
	private int activityId;
	private String rankStr;
	public String[] score_lv;
	public String[] score_bestRank;

	public int getActivityId() {
		return activityId;
	}

	public String getRankStr() {
		return rankStr;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setRankStr(String rankStr) {
		this.rankStr = rankStr;
	}

	/**
	 * rankStr must have the form "a,b,c;..."; for example "1,10,3" gives score_lv "1-10" and
	 * score_bestRank "3". setRankStr must be called before this method.
	 */
	public void setRanks() {
		String[] orgstr = TextUtils.tokenize(rankStr, ";");
		score_lv = new String[orgstr.length];
		score_bestRank = new String[orgstr.length];
		for (int i = 0; i < orgstr.length; i++) {
			String[] cont = TextUtils.tokenize(orgstr[i], ",");
			score_lv[i] = cont[0] + "-" + cont[1];
			score_bestRank[i] = cont[2];
		}
	}
}

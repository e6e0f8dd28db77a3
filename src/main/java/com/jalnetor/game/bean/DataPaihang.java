/*
 * Leaderboard row; uid starts as an empty string, not null, until setUid.
 */
package com.jalnetor.game.bean;

public class DataPaihang {
	public int rankMax;//名次
	public String nickName;//昵称
	public int score;//分数
	public int vipLv;//VIP等级
	private String uid = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}

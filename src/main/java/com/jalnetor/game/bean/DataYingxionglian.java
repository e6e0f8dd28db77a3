package com.jalnetor.game.bean;

public class DataYingxionglian {
	public String nickName;//昵称
	public String id;//ID
	public int power;//战斗力
	public int status;//1已领取
	public int vipLv;//VIP等级
}

package com.jalnetor.game.bean;

public class DataLiuYan {
	public int id;//ID
	public int type;//0自己1客服2系统
	public String context;//内容
}

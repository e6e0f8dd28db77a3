package com.jalnetor.game.bean;

public class DataItemRes {
	/**type	id	num	name	txt*/
	public int type;//类型
	public int id;//ID
	public int num;//数量
	public String name;//名称
	public String txt;//描述
}

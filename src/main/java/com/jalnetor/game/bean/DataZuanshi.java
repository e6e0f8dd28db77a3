package com.jalnetor.game.bean;

public class DataZuanshi {
	/**name	num	rexiao	jiage	infor	image*/
	public String name;//礼包名称
	public int num;//钻石数量
	public int rexiao;//热销
	public int jiage;//钻石数
	public String infor;//描述
}

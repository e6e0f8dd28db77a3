package com.jalnetor.game.bean;

public class DataZhengbasaiItem {
	/**name	infor	num	jinbiNum	zuanshiNum*/
	public String name;//名称
	public String infor;//描述
	public int num;//数量
	public int jinbiNum;//金币价格
	public int zuanshiNum;//钻石价格
}

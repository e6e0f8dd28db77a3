package com.jalnetor.game.bean;

public class DataVip {
	/**id	num	infor	rmbjiage	zuanshijiage*/
	public int[] id;//特权图标
	public int[] num;//特权数值
	public String[] infor;//特权描述
	public int rmbjiage;//人民币价格
	public int zuanshijiage;//钻石价格
}

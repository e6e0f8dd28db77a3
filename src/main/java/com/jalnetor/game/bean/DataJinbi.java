package com.jalnetor.game.bean;

public class DataJinbi {
	/**name	image	num	rexiao	infor*/
	public String name;//礼包名称
	/**
	 * The arrays are read by the same index, so they must stay the same length.
	 */
	public int[] num;//金币数量
	public int[] rexiao;//热销
	public int[] jiage;//钻石数
	public String[] infor;//描述
}

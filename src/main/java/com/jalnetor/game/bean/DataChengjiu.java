package com.jalnetor.game.bean;

public class DataChengjiu {
	/**type	name	infor	xuqiu	jiangliType	jiangliID	jiangliNum	zhang*/
	public int type;//类型
	public String name;//名称
	public String infor;//描述
	public int xuqiu;//需求
	public int jiangliType;//奖励类型-1金币-2钻石0道具
	public int jiangliID;//奖励ID
	public int jiangliNum;//奖励数量
	public int zhang;//章
	public int jindu;//进度
	public boolean lingqu;//是否领取
}

package com.jalnetor.game.bean;

public class DataTiaozhan {
	/**lv	mubiao	jiangliType	jiangliID	jiangliNum*/
	public int lv;//等级
	public String mubiao;//目标
	public int jiangliType;//奖励类型0护盾1金币2钻石
	public int jiangliID;//奖励ID
	public int jiangliNum;//奖励数量
}

package com.jalnetor.game.bean;

public class DataShijie {
	/**name	num	feijiID*/
	public String name;//名称
	public int num;//分数
	public int feijiID;//飞机ID
}

package com.jalnetor.game.bean;

public class DataBangzhu {
	/**name	infor*/
	public String name;//名称
	public String infor;//描述
}

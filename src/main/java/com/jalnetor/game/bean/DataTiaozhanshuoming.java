package com.jalnetor.game.bean;

public class DataTiaozhanshuoming {
	/**name	info*/
	public String name;//名称
	public String[] info;//说明
}

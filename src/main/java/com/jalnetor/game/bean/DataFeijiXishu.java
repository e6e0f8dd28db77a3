package com.jalnetor.game.bean;

public class DataFeijiXishu {
	/**lvMax	xishu	attXishu*/
	public int lvMax;//等级上限
	public float xishu;//系数
	public float attXishu;//攻击系数
}

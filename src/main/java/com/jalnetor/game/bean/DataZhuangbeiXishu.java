package com.jalnetor.game.bean;

public class DataZhuangbeiXishu {
	/**lvMax	xishu*/
	public int lvMax;//等级上限
	public float xishu;//系数
}

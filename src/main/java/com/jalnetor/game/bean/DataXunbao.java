package com.jalnetor.game.bean;

public class DataXunbao {
	/**xiaofeiType	xiaofeiNum	lv	chanchuType	chanchuID	chanchuNum	gailv*/
	public int xiaofeiType;//消费类型0金币1钻石2卷轴
	public int xiaofeiNum;//消费数量
	public int lv;//寻宝等级
	public int[] chanchuType;//产出类型
	public int[] chanchuID;//产出ID
	public int[] chanchuNum;//产出数量
	public int[] gailv;//概率
}

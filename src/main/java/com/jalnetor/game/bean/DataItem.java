/*
 * Holds an item's definition and derives its level-scaled stat and upgrade cost from shared
 * GameData coefficients.
 */
package com.jalnetor.game.bean;

public class DataItem {
	/**id	type	pinzhi	name	infor*/
	public int id;//ID
	public int type;//类型0装备1主机甲2主炮3副炮
	public int shuxingType;//属性类型0血量1攻击2子弹燃烧3子弹冰冻4分数增加5金币增加
	public int pinzhi;//品质
	public String name;//名称
	public String infor;//描述
	public int shuxingNum;//属性数值
	public int jinbiMax;//最高升级花费金币
	public int lvMax;//最高等级
	public int jiage;//花费
	public float shengjifeiyong;//升级费用
	
	public String diaoluoInfor;//描述

	public int getJinbishengji(int lv) {
		// This works like DataFeiji's cost, but it divides by GameData.dataXishu.get(6).
		return (int)(shengjifeiyong+shengjifeiyong*lv/GameData.dataXishu.get(6));
	}

	public int getShuxing(int lv) {
		float f = 0;
		// Types below 3 grow through the banded dataZhuangbeiXishu formula; other types gain
		// exactly 1 per level, so 10 at level 4 becomes 14.
		if(type<3){
			if(lv<=0){
				f = 1*shuxingNum*1*GameData.yunyingxishu;
			}else if(lv<GameData.dataZhuangbeiXishu.get(1).lvMax){
				f = (1+(lv+0)*GameData.dataZhuangbeiXishu.get(0).xishu)*shuxingNum*GameData.yunyingxishu;
			}else{
				 f = (1+GameData.dataZhuangbeiXishu.get(0).xishu*29+(lv-29)*GameData.dataZhuangbeiXishu.get(1).xishu)*shuxingNum*GameData.yunyingxishu;
			}
		}else{
			f = shuxingNum+lv;
		}
		
		
		return (int)f;
	}

}

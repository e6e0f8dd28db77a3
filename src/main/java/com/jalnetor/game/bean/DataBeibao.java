package com.jalnetor.game.bean;

public class DataBeibao {
	/**type	id	lv	feijiID*/
	public int type;//类型0护甲1僚机2导弹3芯片
	public int id;//ID
	public int lv;//等级
	public int feijiID;//装备在哪架飞机上
	public int isNew;//新获得
	public boolean yongyou;//是否拥有
	public boolean zhuangbei;//是否装备
	public boolean open;//展开
	public boolean xuanzhong;//选中

	public DataItem getItem() {
		for (DataItem data : GameData.dataItem) {
			if (data.type == type && data.id == id) {
				return data;
			}
		}
		return null;
	}

	public int getShuxing(int lv) {
		return getItem().getShuxing(lv);
	}

	// 战斗力：护甲、僚机、导弹按 dataXishu(2)(3)(4) 加权，同 DataFeiji
	public int getPower(int lv) {
		return (int) (getShuxing(lv) * GameData.dataXishu.get(type + 2));
	}
}

package com.jalnetor.game.bean;

public class DataGuanqia {
	/**zhang	guan	name	infor	tili	power	boss	x	y	jiangliNum	tongguanCountMax	tongguanHpMax	zuanshiNum*/
	public int zhang;//章
	public int guan;//关
	public String name;//名称
	public String infor;//描述
	public int tili;//消耗体力
	public int power;//推荐战力
	public int boss;//1为BOSS关
	public int x;//地图坐标
	public int y;
	public int jiangliNum;//奖励金币
	public int tongguanCountMax;//通关次数要求
	public int tongguanHpMax;//通关血量要求
	public int zuanshiNum;//奖励钻石

	public int tongguanJindu;//通关进度
	public int tongguanCount;//通关次数
	public int tongguanHp;//通关血量
	public int xingji;//星级 0未开启
}

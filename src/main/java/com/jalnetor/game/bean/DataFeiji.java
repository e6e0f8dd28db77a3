/*
 * Computes a craft's leveled attack and HP and its power ratings, folding in up to four equipped
 * slots that each hold an index into GameData.dataBeibao. getAtt and getHp scale the base att and
 * hp by banded per-level coefficients from GameData.dataFeijiXishu. getPower adds the craft part
 * (getFeijiPower), the main gun (getLiaojiPower) and the secondary gun (getDaodanPower), each
 * weighted by an entry of GameData.dataXishu. A chip in slot 3 scales one of these by a percentage
 * picked by its item's shuxingType. Every method reads shared GameData tables, so those must be
 * filled before any call.
 */
package com.jalnetor.game.bean;

public class DataFeiji {
	/**id	name	jinbiMax	att	hp	stardCrit	zhuangbeiID*/
	public int id;//ID
	public String name;//名称
	public int jinbiMax;//最高升级花费金币
	public int att;//攻击
	public int hp;//血量
	public boolean yongyou;//是否拥有
	public int RMB;//对应金额
	
	public String infor;//描述
	public int lv;//等级
	public int lvMax;//最高等级
	public float shengjifeiyong;//升级费用
	public int jinbijiage;//购买花费:金币数量
	public int zuanshijiage;//购买花费:钻石数量
	
	/**
	 * Slot order follows the comment: a negative entry means the slot is empty, and each method
	 * checks for >= 0 before looking up GameData.dataBeibao.
	 */
	public int[] zhuangbeiID = {-1, -1, -1, -1};//装备ID 0主机甲1主炮2副炮3芯片

	/**
	 * The multiplier grows linearly inside each band, and later bands add fixed totals for the
	 * earlier ones; for example, with xishu 0.1 for band 0, att 100, attXishu 1 and yunyingxishu
	 * 1, level 5 gives (1+5*0.1)*100 = 150.
	 */
	public int getAtt(int lv) {
		float f = 0;
		// Levels of zero or below skip growth but still use band 0's attXishu.
		if(lv<=0){
			f = 1*att*GameData.dataFeijiXishu.get(0).attXishu*1*GameData.yunyingxishu;
		}else if(lv<GameData.dataFeijiXishu.get(1).lvMax){
			f = (1+(lv+0)*GameData.dataFeijiXishu.get(0).xishu)*att*GameData.dataFeijiXishu.get(1).attXishu*GameData.yunyingxishu;
		}else if(lv<GameData.dataFeijiXishu.get(2).lvMax){
			// From here on, band 0 is counted as a fixed 19 steps and only the excess over 19 uses
			// band 1's slope; the next branches do the same with 10 more steps each.
			f = (1+GameData.dataFeijiXishu.get(0).xishu*19+(lv-19)*GameData.dataFeijiXishu.get(1).xishu)*att*GameData.dataFeijiXishu.get(2).attXishu*GameData.yunyingxishu;
		}else if(lv<GameData.dataFeijiXishu.get(3).lvMax){
			f = (1+GameData.dataFeijiXishu.get(0).xishu*19+GameData.dataFeijiXishu.get(1).xishu*10+(lv-29)*GameData.dataFeijiXishu.get(2).xishu)*att*GameData.dataFeijiXishu.get(3).attXishu*GameData.yunyingxishu;
		}else{
			f = (1+GameData.dataFeijiXishu.get(0).xishu*19+GameData.dataFeijiXishu.get(1).xishu*10+GameData.dataFeijiXishu.get(2).xishu*(10)+(lv-39)*GameData.dataFeijiXishu.get(3).xishu)*att*GameData.dataFeijiXishu.get(4).attXishu*GameData.yunyingxishu;
		}
		// The cast truncates toward zero, so fractional attack is dropped.
		return (int) f;
	
	}
	public int getDaodanPower() {
		//主机甲ID0
		//主炮    1
		//副炮   2
		//心2组合	3
		
		float f = 0;
		//心2组合	
		float nbiliS = 0;
		float shuzhiS = 0;
		// A chip of shuxingType 3 boosts the secondary gun, with its stat read as a percent: 25
		// turns a secondary value of 200 into 250.
		if(zhuangbeiID[3]>=0){
			if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==3){
				nbiliS = (float)GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv)/100;
			}
		}
		if(zhuangbeiID[2]>=0){
			shuzhiS = GameData.dataBeibao.get(zhuangbeiID[2]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[2]).lv)*(1+nbiliS);
		}
		
		f+=(shuzhiS*GameData.dataXishu.get(4));
		return (int) f;

	}

	/**
	 * Max HP is the leveled hp plus the body item's stat plus getXinpianPower(0), which adds
	 * something only when the chip is of type 0.
	 */
	public int getFeiJi_hpMax() {
		int f = 0;
		f += getHp(lv);
		//主机甲
		if(zhuangbeiID[0]>=0){
			f+=GameData.dataBeibao.get(zhuangbeiID[0]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[0]).lv);
		}
		//心2组合	
		f += getXinpianPower(0);
		return f;
	}

public int getFeijiPower(int lv) {
	//主机甲ID0
	//主炮    1
	//副炮   2
	//心2组合	3
		float f = 0;
		//心2组合	
		float nbiliS = 0;
		float nbiliL = 0;
		// A type 0 chip scales the HP term and a type 1 chip scales the attack term; any other
		// type leaves both at their base values.
		if(zhuangbeiID[3]>=0){
			if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==0){
				nbiliS = (float)GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv)/100;
			}else if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==1){
				nbiliL = (float)GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv)/100;
			}
		}
		int shuzhiS = 0;
		//主机甲
		if(zhuangbeiID[0]>=0){
			// The weighted body stat is truncated to int before it is added to the float total.
			shuzhiS = (int)(GameData.dataBeibao.get(zhuangbeiID[0]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[0]).lv)*GameData.dataXishu.get(2));
		}
		//飞机
		f+=shuzhiS+(getAtt(lv)*(1+nbiliL)*GameData.dataXishu.get(0)+getHp(lv)*(1+nbiliS)*GameData.dataXishu.get(1));
		
		return (int) f;

	}

	/**
	 * This is the craft term of getFeijiPower without the body item or chip bonuses.
	 */
	public int getFeijiPower1(int lv) {
			float f = 0;
			//飞机
			f+=getAtt(lv)*GameData.dataXishu.get(0)+
					getHp(lv)*GameData.dataXishu.get(1);
			
			return (int) f;

		}

	public int getFeiji_addMapMoney() {
		float f = 0;
		if(zhuangbeiID[3]>=0){
			// Only a type 5 chip adds its flat stat here; any other case returns 0.
			if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==5){
				f+=GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv);
			}
		}
		return (int) f;
	}

	public int getFeiji_addMapScore() {
		float f = 0;
		if(zhuangbeiID[3]>=0){
			// Only a type 4 chip adds its flat stat here; any other case returns 0.
			if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==4){
				f+=GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv);
			}
		}
		return (int) f;
	}

	/**
	 * The bands match getAtt, but there is no per-band attXishu factor.
	 */
	public int getHp(int lv) {
		float f = 0;
		if(lv<=0){
			f = 1*hp*1*GameData.yunyingxishu;
		}else if(lv<GameData.dataFeijiXishu.get(1).lvMax){
			f = (1+(lv+0)*GameData.dataFeijiXishu.get(0).xishu)*hp*GameData.yunyingxishu;
		}else if(lv<GameData.dataFeijiXishu.get(2).lvMax){
			f = (1+GameData.dataFeijiXishu.get(0).xishu*19+(lv-19)*GameData.dataFeijiXishu.get(1).xishu)*hp*GameData.yunyingxishu;
		}else if(lv<GameData.dataFeijiXishu.get(3).lvMax){
			f = (1+GameData.dataFeijiXishu.get(0).xishu*19+GameData.dataFeijiXishu.get(1).xishu*10+(lv-29)*GameData.dataFeijiXishu.get(2).xishu)*hp*GameData.yunyingxishu;
		}else{
			f = (1+GameData.dataFeijiXishu.get(0).xishu*19+GameData.dataFeijiXishu.get(1).xishu*10+GameData.dataFeijiXishu.get(2).xishu*(10)+(lv-39)*GameData.dataFeijiXishu.get(3).xishu)*hp*GameData.yunyingxishu;
		}
		return (int) f;
	}

	public int getJinbishengji(int lv) {
		// shengjifeiyong is a float, so the division is not integer division: 100 at level 10 with
		// a divisor of 20 gives 100+1000/20 = 150.
		return (int)(shengjifeiyong+shengjifeiyong*lv/GameData.dataXishu.get(5));
	}

	public int getLiaojiPower() {
		//主机甲ID0
		//主炮    1
		//副炮   2
		//心2组合	3
		
		float f = 0;
		//心2组合	
		float nbiliS = 0;
		float shuzhiS = 0;
		if(zhuangbeiID[3]>=0){
			if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==2){
				nbiliS = (float)GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv)/100;
			}
		}
		if(zhuangbeiID[1]>=0){
			shuzhiS = GameData.dataBeibao.get(zhuangbeiID[1]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[1]).lv)*(1+nbiliS);
		}
		f+=(shuzhiS*GameData.dataXishu.get(3));
		return (int) f;
	}

	public int getPower() {
		
		return getFeijiPower(lv)+getLiaojiPower()+getDaodanPower();
	}

	public int getPowerFeiji() {
		return getFeijiPower1(lv);
	}

	/**
	 * Returns the extra amount the chip adds to the requested stat type; it returns 0 when the
	 * slot is empty, when the types differ, or when the gun being boosted is missing.
	 */
	public int getXinpianPower(int type) {
		//心2组合	
		float nbiliS = 0;
		
		if(zhuangbeiID[3]>=0){
			nbiliS = (float)GameData.dataBeibao.get(zhuangbeiID[3]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[3]).lv)/100;
			
			if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==type){
				if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==0){
					//类型是血量
					return (int)(getHp(lv)*nbiliS);
				}else if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==1){
					//类型是攻击
					return (int)(getAtt(lv)*nbiliS);
				}else if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==2){
					//类型是子弹
					if(zhuangbeiID[1]>=0){
						return (int)(GameData.dataBeibao.get(zhuangbeiID[1]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[1]).lv)*nbiliS);
					}else{
						return 0;
					}
				}else if(GameData.dataBeibao.get(zhuangbeiID[3]).getItem().shuxingType==3){
					//类型是子弹
					if(zhuangbeiID[2]>=0){
						return (int)(GameData.dataBeibao.get(zhuangbeiID[2]).getShuxing(GameData.dataBeibao.get(zhuangbeiID[2]).lv)*nbiliS);
					}else{
						return 0;
					}
				}
				
			}
		}
		return 0;
	}

}

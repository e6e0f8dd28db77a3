package com.jalnetor.game.bean;

/**
 * Index i of diaoluoID, diaoluoType and diaoluo100 describes one drop, so the three arrays must
 * stay the same length.
 */
public class DataBoss {
	/**id,	level,power,diaoluoID,diaoluoType,diaoluo100*/
	public int id;//ID
	public int unlockMapID;//解锁关卡ID
	public int tili;//挑战体力
	public int power;//推荐战力
	
	public int[] diaoluoID;//掉落ID
	public int[] diaoluoType;//掉落类型0金钱1道具2钻石3消耗品
	public int[] diaoluo100;//掉落概率
}

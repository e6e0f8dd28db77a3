/*
 * Static text and price tables used for purchases and analytics events. mTitle, mALIAS,
 * mTitle_info and mPrice are parallel arrays of 21 entries each, and the same index means the same
 * item. That index is SendFinish.sendIndex, and sendOK's cases follow the same order. The lengths
 * of data_type_3 and mTitle are used as offsets when SendFinish builds event ids.
 */
package com.jalnetor.main;

public class talkindata {
  public static String[] data_type_0={"升级飞机","升级护盾","升级僚机","升级副武器","升级芯片","钻石买金币1",
    "钻石买金币2","钻石买金币3","钻石买金币4","提升vip3","提升vip4","寻宝星际0","寻宝星际1","寻宝宇宙0","寻宝宇宙1","购买护盾","购买核弹"};
  
  /**
   * The order must stay in step with sendOK's cases and the parallel arrays. Its length, 21, is
   * also the second event-id offset.
   */
  public static String[] mTitle={"解锁绿色品质装备","解锁蓝色品质装备","解锁紫色品质装备",
	    "解锁橙色品质装备","升级vip等级1级","升级vip等级2级","完美复活","200钻石","400钻石送50钻石","750钻石送100钻石","1000钻石送250钻石",
	    "2000金币","4000金币送500金币","7500金币送1000金币","10000金币送2500金币","补满体力","立即解锁雷霆突击","立即解锁金色幻影","立即解锁凌光天使",
	    "超值活动大礼包","解锁橙色品质装备"};
	public static String[] mALIAS={"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8","TOOL9","TOOL10",
		"TOOL11","TOOL12","TOOL13","TOOL14","TOOL15","TOOL16","TOOL17","TOOL18","TOOL19","TOOL20","TOOL21"};
	
	public static final String[] mTitle_info={"立即获取一件绿色品质装备","立即获取一件蓝色品质装备","立即获取一件紫色品质装备",
	   "立即获取一件橙色品质装备","升级vip等级1级","升级vip等级2级","立即满血满状态复活","立即获得200钻石","立即获得450钻石",
	   "立即获得850钻石","立即获得1250钻石","立即获得2000金币","立即获得4500金币","立即获得8500金币","立即获得12500金币","立即补满体力","立即解锁雷霆突击",
	   "立即解锁金色幻影","立即解锁凌光天使","立即获得超值大礼包，内含300钻石 3000金币 道具各2个 寻宝卷X1",
	    "立即获取一件橙色品质装备"};
	
	/**
	 * Price for each item, by the same index as mTitle; for example, index 7 ("200钻石") costs 4.
	 */
	public static int[] mPrice={2,4,6,8,15,20,2,4,8,15,20,4,8,15,20,4,10,15,20,10,8};
    public  static String[] data_type_2 ={"普通关卡_","英雄关卡_","boss关卡_","挑战异能_","挑战男人_","挑战陨石_"};
    /**
     * Its length, 31, is the first offset in SendFinish event ids, so adding or removing an entry
     * shifts every purchase event id.
     */
    public static String[] data_type_3 = {"点击购买体力","点击购买金币","点击购买钻石","礼包界面出来","飞机2推荐界面出来","飞机3推荐界面出来",
    	"飞机4推荐界面出来","复活界面出来","体力不足界面出来","金币不足界面出来","钻石不足界面出来",
    	"复活界面出来转化","体力不足界面出来转化","金币不足界面出来转化","钻石不足界面出来转化",
    	"使用护盾","使用核弹","挑战次数不足出来","挑战次数不足出来转化",
    	"战斗力不足出来","战斗力不足出来转化","邀请得大礼输入","邀请得大礼领取",
    	"第5关装备了热能导弹的玩家","第10关装备了导弹芯片的玩家","第17关装备了雷霆僚机的玩家",
    	"失败结算界面 的展示次数","失败结算界面点击升级装备的次数","失败结算界面点击升级飞机的次数",
    	"战斗力不足界面点击升级装备的次数","战斗力不足界面点击升级飞机的次数"
    	};
}

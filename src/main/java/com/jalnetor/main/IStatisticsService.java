package com.jalnetor.main;

/**
 * Platform hooks the game calls out to. JalneTorGame calls onUpdateInfo and onGetCs only when
 * isNetwork is true. SendFinish calls onEvent with a null second argument, so the varargs array
 * itself arrives as null, not as an empty array.
 */
public interface IStatisticsService {
	//------------------基础------------------//

		public void onGetCs();      
		//发送与获取游戏重要数据内容
		public void onSaveMessage(String string);
		//判断游戏更新
		public void onGameUpData();    	
		//找回存档
		public void onGetESQMessage();    
		//显示更多游戏
		public void onMoreGame();        
		
		//------------------编辑框------------------//
		public static interface EditInputListener{
			/**
			 * Receives the text the player entered.
			 */
			public void input(String text);
			/**
			 * Called when the player backs out of input instead of confirming it.
			 */
			public void canceled();
		}
		public void onStartInput();
		/**
		 * maxLen and type limit and shape the entry. The result comes back through listener, not
		 * as a return value.
		 */
		public void onOpenInput(String EditText,String i_nputName,int maxLen ,int type,EditInputListener listener);
		//------------------更新信息------------------//
		public void onUpdateInfo(String v_er,String uid,String pingdao,String ver,String appver);
		public void onChangeName(String name);
		public void onHeroTeam(int value);
		public void onStartHead(int value);
		public void onUserInfo(String string);
		public void onFriendEvent(int value1,String Str);
		public void onFriendList(int value1,String Str);
		//------------------消息------------------//
		//通知
		public void onNoticeInfo(int title,int type);
		
		public void onActivityInfo(int title,String s1,String s2,String s3);
		
		public void onActivityInfo_Go(int title,int type);
		
		public void onActivityVer(String string,String string2);
		//邮件
		public void onMailList(int index);
		public void onMailGet(int type,String mailID);

		//------------------支付------------------//
		//支付请求	
		public void onChargeRequest(String orderId, String goodsId, int rmb);
		//充值成功
		public void onChargeSuccess(String orderId);
		//充值
		public void onPurchase(int index,int price,double rmb);
		
		//购买
		public void onPurchase(int step,String string,int value,int value2);
		
		//获取游戏虚拟物品
		public	void onReward(int step,String string,int value,int value2);
		//排行榜
		
		
		
		public void onHistoryRank();
		
		public void onMyRank(int step);
		public void onTopList(int step);

		
		public void onGetSuperBox();	
		
		public void onUpTel(String phone,long price);
		//升级
		public void onLevelMy(int Lv,int Xing,int Jinbi);
		//问题反馈
		public void onFeedback(String string);
		//任务
		public void onBeginMission(String string);
		public void onCompletedMission(String string,String string2);
		public void onFailedMission(String string,String string2);
		
		//上传成绩
		public void onUploadScore(int value1,int value2,int value3);
		
		//创建将领
		public void onCreateJiang(int id,int Lv);
			
		//查看将领
		public void onCheckMyJiang();
		//获得将领
		public void onGetJiang(int id,int value);
		//事件
				public void onEvent(int type,String... string);
		
		public void synBaseData();
		
		public void onCDK(String string);
}

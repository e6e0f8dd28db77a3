/*
 * Receives server request results and applies them to the game. Each callback either parses a JSON
 * field with fastjson or checks a result code string. It then stores the data in static fields of
 * GameData or JalneTorGame and refreshes the matching panel or shows a popup. Lists reach the
 * shared libGDX arrays through tranfListToArray, which replaces their contents. Several success
 * callbacks also clear GameScreen waiting flags once their data is stored.
 */
package com.jalnetor.game.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.utils.Array;
import com.galvovel.Log;
import com.jalnetor.game.bean.DataLiuYan;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.DataYingxionglian;
import com.jalnetor.game.bean.Data_historyRank;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.caltara.game.hud.PanelManager;
import com.caltara.gameactions.GameScreen;
import com.caltara.ui.GiftCodePanel;
import com.caltara.ui.InviteCodeDialog;
import com.caltara.ui.ModeSelectPanel;
import com.caltara.ui.SuperGiftPanel;

import java.util.Date;
import java.util.List;

public class ServiceToGameData {
	 
	public static ServiceToGameData serviceToGameData = new ServiceToGameData() ;
	
	/**
	 * Set true only by setGameData, after the parsed save data has been initialised; nothing here
	 * resets it.
	 */
	public static boolean isServiceUpDataGameData_finish = false ;

	
	/**
	 * Clears the target first, then appends each element in list order, so the array ends as an
	 * exact copy; a null list throws after the array has already been emptied.
	 */
	public static void tranfListToArray(Array array,List list){
		array.clear();
		for(Object object :list){
			array.add(object);	
		}
	}
	
	/**
	 * Code "0" claims the invite reward and "1" shows a failure popup; setSaveMessage and setUpTel
	 * act only on "0", and unknown codes are ignored everywhere.
	 */
	public void setGetJiang(String str){
	   if(str.equals("0")){
		  GameScreen.instance.inviteRewardPanel.claimReward();
	   }else if(str.equals("1")){
		   MessagePopup.instance.show("领取失败!");
	   }
	   
	}
	
	public void setGameData(JSONObject jsonObject){
		// The save data arrives as a JSON string inside the "object" field and replaces the global
		// object, and setInitGameData runs on it before the finish flag is raised.
		JalneTorGame.rawDataVo = JSONObject.parseObject(jsonObject.getString("object"),RawDataVO.class);		
		JalneTorGame.rawDataVo.setInitGameData();
		isServiceUpDataGameData_finish = true ;
	}

	public String getGameData(){
		return JSON.toJSONString(JalneTorGame.rawDataVo);
	}
/**
 * true 表示有新版本
 */
	public boolean getActivityVerIsNew(){
		// setActivityInfo_downOK copies the server version over the local one, which makes this
		// false until setActivityVer_OK stores a different value.
		return GameData.serviceActivityVer != GameData.activityVer ;
	}
	
	public void setActivityInfo_List(JSONObject jsonObject){		
	    tranfListToArray(GameData.sv_huodong, JSONObject.parseArray(jsonObject.getString("activitys"),SV_Huodong.class));
	}
	public void setActivityInfo_Go_Array(JSONObject jsonObject){
		GameData.sv_huodong_go = JSONObject.parseObject(jsonObject.getString("group"),SV_HuoDong_Go.class);		
		
		// The rule name sent by the server is overwritten with a fixed one, so after this call
		// both rule getters build on rule1.txt.
		GameData.sv_huodong_go.setRule("rule1.txt");
	}
	public Array getSV_HuoDong(){
		return GameData.sv_huodong;
		
	}
	
	public String getSV_huoDong_Go_RULE(){
		return GameData.sv_huodong_go.getRule();
	}
	public String getSV_huoDong_Go_RULE_Loading(){
		// Same name with a "Caltara2/" prefix; for example, "rule1.txt" becomes
		// "Caltara2/rule1.txt".
		return "Caltara2/"+GameData.sv_huodong_go.getRule();
	}
	
	public String getSV_huoDong_Go_PIC(){
		return GameData.sv_huodong_go.getPic();
	}
	public String getSV_huoDong_Go_PIC_Loading(){
		return "Caltara2/"+GameData.sv_huodong_go.getPic();
	}

	
	
	public void setActivityInfo_Go_DownOK(){
		GameScreen.instance.activityListPanel.notifyListener();
   		
	}
	public void setActivityInfo_Go_Fail(){
		MessagePopup.instance.show("网络连接异常，请重试。  ");
	}
	
	public void setActivityInfo_downOK(){
    	ModeSelectPanel.openDefaultLevels();
    	
    	GameScreen.waitingActivity = false ;
    	
        // Recording the server version as current makes getActivityVerIsNew false;
        // setActivityInfo_noDownOK skips this step, so the version still counts as new afterwards.
        GameData.activityVer = GameData.serviceActivityVer ;
	}

	public void setActivityInfo_noDownOK(){
    	ModeSelectPanel.openDefaultLevels();
    	GameScreen.waitingActivity = false ;
	}
	
	
	public void setActivityVer_OK(JSONObject jsonObject){
   		// The version is parsed from the "ver" field and then reported to the statistics service
   		// together with the channel and version values held in GameData.
   		GameData.serviceActivityVer = JSONObject.parseObject(jsonObject.getString("ver"), Integer.class);
   		
   		JalneTorGame.statisticsService.onActivityInfo(GameData.serviceActivityVer, GameData.channel, GameData.apkVer, GameData.chaVer);
		}
	public void setActivityVer_Fail(){
			
		}
	public void setTopList_OK(JSONObject jsonObject){
		List list = JSONObject.parseArray(jsonObject.getString("ranks"),DataPaihang.class);
			
		// The top list fills dataPaihang2 while setMyRank_OK fills dataPaihang1, and both refresh
		// the same rank panel.
		tranfListToArray(GameData.dataPaihang2, list);
		GameScreen.instance.rankPanel.refreshList();
		GameScreen.waitingTopList = false ;
		}
	public void setTopList_Fail(){
			
		}
	public void setMyRank_OK(JSONObject jsonObject){
		List list = JSONObject.parseArray(jsonObject.getString("ranks"),DataPaihang.class);		
		tranfListToArray(GameData.dataPaihang1, list);
		
		GameScreen.instance.rankPanel.refreshList();
		GameScreen.waitingMyRank = false ;
		}
	public void setMyRank_Fail(){
			
		}
	public void setHistoryRank(JSONObject jsonObject){

		List list = JSONObject.parseArray(jsonObject.getString("ranks"),Data_historyRank.class);
		tranfListToArray(GameData.dataHistoryRank, list);

		// Each history entry must run setRanks after the copy and before the panel refresh.
		for(Data_historyRank data_historyRank : (Iterable<Data_historyRank>) GameData.dataHistoryRank){
			data_historyRank.setRanks();
		}
		
		GameScreen.instance.rankPanel.refreshList() ;
		GameScreen.waitingHistoryRank = false ;
		
	}

	public void setGetESQMessage(JSONObject jsonObject){
		
		List list = JSONObject.parseArray(jsonObject.getString("message"),DataLiuYan.class);	

		GameData.dataliuyan.clear() ;
		DataLiuYan dly ;
		// Walking backwards reverses the server order: for a list a, b, c the message array
		// becomes c, b, a.
		for(int i=list.size() - 1 ; i>=0 ;i--){
			dly = (DataLiuYan) list.get(i); 
			if(dly.type == 0){
				// The sender label gets a tag whose second number is its length, for example 2 for
				// "我:", and the body gets a tag carrying its own length; types other than 0 to 2
				// keep their text unchanged.
				dly.context = "*(5,2)我:"+"*(5,"+dly.context.length()+")"+dly.context;
			}else if(dly.type == 1){
				dly.context = "*(6,3)客服:"+"*(6,"+dly.context.length()+")"+dly.context;
			}else if(dly.type == 2){
				dly.context = "*(7,3)系统:"+"*(7,"+dly.context.length()+")"+dly.context;
			}
			GameData.dataliuyan.add((DataLiuYan) list.get(i));
		
			// Index 0 is the last element added, so in the example above the newest message id
			// becomes a's id.
			if(i == 0) GameData.serviceMessageNewID = dly.id ;
		}
	
		GameScreen.instance.messagePanel.refresh();	
		
	}
	
	
	public void setGongGao_OK(JSONObject jsonObject){
		List list = JSONObject.parseArray(jsonObject.getString("notices"),Notice.class);
    	
		// A null or empty result shows the default notice; otherwise only the first notice's text
		// is stored and shown.
		if(list == null || list.size() == 0){
	  		 GameScreen.instance.noticePanel.showDefault();
		}else{
				Notice notice = (Notice) list.get(0);
		    	GameData.st_GongGao = notice.getContext();
		    	
		  		 GameScreen.instance.noticePanel.setText(GameData.st_GongGao);
		}
	}
	
	public void setGongGao_Fail(){ }
	
    public void setSaveMessage(String str){
	   if(str.equals("0")){
		   GameScreen.instance.messagePanel.submit();
	   }else if(str.equals("1")){
	   }
	   
	}
	public void setSuperBox_Buy_OK(Date date){
		GameData.boxDate = date; 
		SuperGiftPanel.release();
	}
	public void setSuperBox_Buy_Fail(){
		GameScreen.instance.superGiftPanel.remove() ;
		MessagePopup.instance.show("购买失败");
	}
	
	
	public void setCsIndex(int value){
		JalneTorGame.isDrawRMB = value == 1 ;
	}
	
	public void setUpTel(String str){
	   if(str.equals("0")){
		   GameScreen.instance.awardDialog.nextAward();
	   }else if(str.equals("1")){
		   
	   }
	   
	}

	public void setUploadScore_Fail(){
		PanelManager.instance.statsPanel.showNetworkError() ;
	}
	public void setUploadScore_OK(JSONObject jsonObject){
		GameData.resultScore = null ; 
		GameData.resultScore = JSONObject.parseObject(jsonObject.getString("result"),ResultVO.class);
		PanelManager.instance.statsPanel.applyResultScore() ;
	}
	
	
	public void setHeroTeam(JSONObject jsonObject){

		
		List list = JSONObject.parseArray(jsonObject.getString("lians"), DataYingxionglian.class);		
		tranfListToArray(GameData.dataYingxionglian, list);
		
		// The id arrives as a JSON string and is converted with Long.parseLong, so a non-numeric
		// id throws after the hero list was replaced but before either panel is refreshed.
		GameData.id = Long.parseLong(JSONObject.parseObject(jsonObject.getString("id"),String.class));
		
    	GameScreen.instance.activityListPanel.notifyListener();
    	GameScreen.instance.inviteRewardPanel.refreshHeroList();
    	
	}
	public void setHeroTeam_Fail(){
   		MessagePopup.instance.show("网络连接异常，请重试。  ");
	}
	
	
	public void setGameUid(String gameUid){
		GameData.gameUid = gameUid ;
	}
	
	public void setGameVer(String ver){
		GameData.ver = ver ;
	}
	public void setApkVer(String apkVer){
	}
	
	public void setChannel(String channel){
		GameData.channel = channel ;
	}

	public void setChaVer(String chaVer){
	}
	public void setChangeName(){
        GameScreen.instance.rankPanel.onNameChanged() ;

	}
	
	public void setCKD_OK(JSONObject jsonObject){
		// A null response means the code was not found; state 0 grants the rewards described by
		// the "accessory" string, state 1 reports the code as used, and other states do nothing.
		if(jsonObject == null){
			Log.v("CDKCode","null");
			MessagePopup.instance.show("兑换码不存在");
			return ;
		}
		if(jsonObject.getInteger("state") == 0){
			String ss = jsonObject.getString("accessory");
		    Log.v("CDKCode",ss);			
			GiftCodePanel.grantGiftRewards(ss);
		}else if(jsonObject.getInteger("state") == 1){
		    Log.v("CDKCode","使用过了");
		    MessagePopup.instance.show("兑换码使用过了");
		}
		
	}
	public void setCDK_Fail(){
		MessagePopup.instance.show("系统提示:CDK兑换失败");
	}
	
	public void setCreateJiang(String str){
	   if(str.equals("0")){
		   GameScreen.instance.inviteCodeDialog.submit(); 	
		   
	   }else if(str.equals("1")){
		   InviteCodeDialog.showInvalidCodeError();
	   }
	   
	}
	
	public void setCheckMyJiang(JSONObject jsonObject){
    	List list = JSONObject.parseArray(jsonObject.getString("award"), AwardVO.class);

    	tranfListToArray(GameData.dataAwader, list);
    	
    	// A scene is pushed only when at least one award was received; an empty list just clears
    	// the stored awards.
    	if(GameData.dataAwader.size>0)
    		GameScreen.instance.pushScene(45);
 
	}
	
}

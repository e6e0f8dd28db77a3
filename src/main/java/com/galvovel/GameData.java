/*
 * Builds the game client's request bodies and holds the server's base data as static fastjson
 * objects shared across the package. Each onXxx builder replaces one static request field with a
 * fresh JSONObject, usually stamped with the player's uid and gameUid by addPriKey, fills in the
 * caller's values and returns whether building succeeded. The built request stays in that field
 * until the next call of the same builder replaces it. Base data from the server is parsed into
 * jsonBaseData, saved in the "data" preferences under "baseData", restored by initData and read
 * one key at a time through getBaseData. A semicolon-joined record of purchase and charge calls,
 * strCheat, is saved alongside it and cleared whenever new base data is stored.
 */
package com.galvovel;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * All state is static, so every instance and caller shares the same request fields, base data and
 * purchase record; the public constructor adds nothing.
 */
public class GameData {
	
	/**
	 * Filled either by setJsonUpDataVer from a server string or by onUpdataVer from caller values;
	 * whichever ran last wins.
	 */
	protected static JSONObject  jsonUpDataVer=null;//版本信息
	
	/**
	 * Private, so outside code reaches it only through getBaseData or getJsonBaseData; it is
	 * replaced by setJsonBaseData, isOkOfBaseData and initData.
	 */
	private static JSONObject jsonBaseData  = null;//服务器返回基本数据

	//支付充值和领取奖励
	protected static JSONObject  jsonPurchaseAndReward=null;//充值请求
	/*	{
		"type":"1",					--String
		"item":"1",					--String
		"itemNumber":"1",			--int
		"price":"1",				--int
		 }*/
	
	//自主充值请求
	protected static  JSONObject  	jsonCharge=null;			//进入充值请求
	/*{
		"orderid":"1",				--充值订单号             String
		"item":"1",					--充值道具              String
		"price":"1",				--int
    }*/
	
	//任务推送
	protected static String missonid=null;
	/**
	 * Carries missonid under "id"; onMission nulls missonid on a start state before building, so
	 * that request's "id" is null.
	 */
	protected static  JSONObject  	jsonMisson=null;			//任务推送
	/*{
		"id":"",//任务id            string
		"name":"1",//任务名称        string
		"state":"1",//任务状态       string
		"cause":"2",//原因           string
	}*/
	
	
	//Friend
	protected static  JSONObject  	jsonFriendList=null;		//好友请求
	/*{
		"type":"1",				    --int
		"parm":"1",				    --String 	
	}*/
	// 用户处理有关好友关系
	protected static  JSONObject  	jsonFriendEvent=null;		
	/*{
		"type":"1",				    --int
		"gameUid":"1",				--游戏账户
		"myUid":"1",				--uid
		"youUid":"1",				--被操作游戏账户  String
	}*/
	
	protected static  JSONObject  	jsonMailList=null;			//邮件列表
	/*{
		"type":"1",					--int
	}*/
	
	protected static  JSONObject  	jsonMailGet=null;			//领取物品邮件
	/*{
		"type":"1",					--int
		"mailId":"1",				--mailId  String
	}*/
	
	protected static  JSONObject  	jsonFeedback=null;			//反馈请求
	/*{
		"con":"1",					--内容  String
	}*/

	protected static  JSONObject  jsonCDK=null;
	/*{
		"cdKey":"1",					--礼品码 string
	}*/
	
	
	protected static  JSONObject  	jsonTopList=null;			//排行榜请求
	/*{
		"groupId":"1",					--int
	}*/
	protected static  JSONObject  	jsonUserInfo=null;			//用户资料请求
	/*{
		"youUid":"1",				--被操作游戏账户  String
	}*/
	
	
	protected static  JSONObject  	jsonNoticeInfo=null;			//公告请求
	/* "pageNo":"1",				--当前页  int
	   "pageSize":"1",				--页行数  int
	   "channel":"1",               --渠道
	   "apkVer":"1",                --游戏版本号 */

	protected static  JSONObject  	jsonUploadScore=null;			//上传分数
	/*	{
		"score":"1",					--分数  int
		"groupId":"1",
		"activityId":"1",
		"cheat":"",
	}*/
	
	protected static  JSONObject  	jsonActivityInfo=null;
	/*{
		"ver":"1",					  --int
		"channel":"1",
		"apkVer":"1",
		"chaVer":"1",
	}*/
	protected static  JSONObject  	jsonActivityVer=null;
	/*
	"channel":"1",               --渠道  string
	"apkVer":"1",                --游戏版本号   string */
	
	protected static  JSONObject  	jsonActivityInfo_Go=null;
	/*{
		"power":"1",				  --int
		"activityId":"1",			  --int
	}*/
	protected static  JSONObject  	jsonUpdateInfo=null;
	/*
     "ver",
     "gameUid",
     "channel",//渠道
     "apkVer",//游戏版本号
     "chaVer"//渠道版本号
     */

	protected static  JSONObject  	jsonPlayerInfo=null;//玩家信息
	/**
	 * Built by onGetInfo with only uid and gameUid.
	 */
	protected static  JSONObject  	jsonGetInfo=null;
	/**
	 * Unlike most requests, built without addPriKey: its "uid" is the caller's value, not
	 * PhoneData.uid.
	 */
	protected static  JSONObject  	jsonIconInfo=null;
	/*{
			"uid":"0"         string
			"gameUid":"0"
	}*/
	protected static  JSONObject  	jsonAddRank=null;
	/*{
			"index":"0"//子榜id     string
	}*/
	protected static  JSONObject  	jsonChange=null;
	/*{
			"index":"1"//修改类型  String
			"value":"1"//修改内容  String
	}*/
	protected static  JSONObject  	jsonLogin=null;
	/**
	 * Holds the "id" and "num" ints set by onTaskChange.
	 */
	protected static  JSONObject  	jsonTaskChage=null;
	/*{
			"id":"1"  int
			"num":""  int
	}*/
	protected static  JSONObject  	jsonTaskGet=null;
	/**
	 * Same shape as jsonTaskChage, filled by onHonourChange.
	 */
	protected static  JSONObject  	jsonHonourChange=null;
	/*{
			"id":"1"  int
			"num":""  int
	}*/
	
	protected static  JSONObject  	jsonGetMoney=null;
	/*{
			"money":"1"
	}*/
	protected static  JSONObject  	jsonUsePro=null;
	/*{
			"id":"1"//道具ID
	}*/
	protected static  JSONObject  	jsonUpChat=null;
	/*{
			"txt":"1"//聊天的内容
			"youUid":"1"//说话对象
	}*/
	protected static  JSONObject  	jsonGetChat=null;
	/*{
			"time":"1"//时间
			"youUid":"1"
	}*/
	protected static  JSONObject  	jsonBuy=null;
	/*{
			"index":"1"//购买物品
	}*/
	protected static  JSONObject  	jsonChangeName=null;
	/*{
			"name":"1"//更改名字
	}*/
	protected static  JSONObject  	jsonMyRank=null;
	/*{
			"groupId":"1"
	}*/
	protected static  JSONObject  	jsonGameUpData=null;
	/**
	 * Built by onHeroTeam with "id" only; it carries neither uid nor gameUid.
	 */
	protected static  JSONObject  	jsonHeroTeam=null;
	/*{
			"id":"1"
	}*/ 
	protected static  JSONObject  	jsonCreateJiang=null;
	/*{
		"myId":"1"
		"fid":"2"
	}*/
	protected static  JSONObject  	jsonGetJiang=null;
	/*{
		"myId":"1"
		"fid":"2"
	}*/
	
	protected static  JSONObject  	jsonGetESQMessage=null;
	/**
	 * The message text is stored under "context", not under "con" as in jsonFeedback.
	 */
	protected static  JSONObject  	jsonSaveMessage=null;
	/*{
	 	"context":"sdf"      //发送的消息,
	}*/
	
	protected static  JSONObject  	jsonHistoryRank=null;//历史榜
	
	/**
	 * Carries only uid and gameUid.
	 */
	protected static  JSONObject  	jsonCheckMyJiang=null;
	
	/**
	 * Carries only uid and gameUid, set by onGetSuperBox.
	 */
	protected static  JSONObject  	jsonSuperBox=null;
	
	/**
	 * "userId" is put as a long, separate from the "uid" that addPriKey adds.
	 */
	protected static  JSONObject    jsonUpTel=null;//上传电话号码
	/*{
		"tel":"123"
		"userId":"1"
	}*/
	
	protected static  JSONObject    jsonCs=null;//获取cs
	/*{
	   "channel":"" //渠道号
	   "apkVer":""
       "merchant":"1"
	}*/
	
	private static  String strCheat=null;// 1,order,item,price  0,type,item,itemNumber,price   作弊

	/**
	 * Appends one record to strCheat and writes the whole string back to preferences at once, so
	 * the saved copy always matches memory after a successful commit.
	 */
	private static void addCheat(String strC){   
		// An empty or null record list takes the new record as is, so no leading separator
		// appears; addCheat("") on an empty list leaves it empty.
		if(strCheat==null||strCheat.length()==0){
			strCheat=strC;
		}else{
			// Example: strCheat "0,1,2,3,4" plus "1,A,B,6" becomes "0,1,2,3,4;1,A,B,6".
			strCheat+=";"+strC;
		}
		
		// When the preferences are unavailable the record survives only in memory and is lost on
		// restart.
		SharedPreferences preRef=com.galvovel.PhoneData.getSharedPreferences("data");
		if(preRef!=null){
			SharedPreferences.Editor editor= preRef.edit();
			editor.putString("strCheat", strCheat);
			// commit writes synchronously, so the record is on disk before the caller continues.
			editor.commit();//提交修改
		}
	}

	//uId gameUid
	private static void addPriKey(JSONObject json){
		// Writes uid and gameUid from PhoneData into the given object; a later put of the same key
		// by the caller overwrites these.
		try {
			json.put("uid",PhoneData.uid);
			json.put("gameUid",PhoneData.gameUid);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//公有方法
	public static String getBaseData(String key){
		// Base data not yet loaded yields "" rather than null, so callers can compare strings
		// without a null check.
		if(jsonBaseData==null){
			return "";
		}
		else{
			String str="";
			try{
				// A missing key gives null here and therefore "", the same result as no base data
				// at all.
				Object value=jsonBaseData.get(key);
				if(value!=null){
					// Any value type is turned into text, so a number 5 comes back as "5" and a
					// nested object as its JSON text.
					str=value.toString();
				}
			}catch(JSONException e){
	
			}	
			return str;
			
		}
	}
	
	/**
	 * Returns the live object, so changes made through it affect every later getBaseData call.
	 */
	protected static JSONObject getJsonBaseData() {
		return jsonBaseData;
	}
	protected static JSONObject getJsonGameUpData() {
		return jsonGameUpData;
	}

	public GameData() {

	} 

	// 初始化本地数据
	protected static void initData() {
		// Restores the state saved by setJsonBaseData, setJsonGameUpData and addCheat; call it
		// after PhoneData can supply preferences and before reading base data.
		SharedPreferences preRef=com.galvovel.PhoneData.getSharedPreferences("data");
		if(preRef!=null){
			String baseData=preRef.getString("baseData", "");
			// The current in-memory record is the default, so a missing preference keeps whatever
			// strCheat already holds.
			strCheat=preRef.getString("strCheat", strCheat);
			Log.v("galvovel", "GameData->baseData-->"+baseData);
			try {
				// An empty saved string leaves jsonBaseData unchanged, which keeps getBaseData
				// returning "" until data arrives.
				if(baseData.length()>0){
					// A corrupt saved string is swallowed by the catch below and also leaves
					// jsonBaseData unchanged.
					jsonBaseData=com.alibaba.fastjson.JSON.parseObject(baseData);
				}
			} catch (Exception e) {

			}
			System.out.println("GameData.initData()");

		}
	}

	/**
	 * Parses fresh base data, then clears the purchase record and saves both; if parsing throws,
	 * neither the record nor the preferences change.
	 */
	protected static void setJsonBaseData(String strJson) {
		Log.v("galvovel", "GameData->服务器返回基本数据");
		try {
				jsonBaseData = com.alibaba.fastjson.JSON.parseObject(strJson);
				strCheat="";//清空作弊
				// Writes the now-empty record to preferences, since addCheat("") on an empty
				// string keeps it empty.
				addCheat("");
				
				SharedPreferences preRef=com.galvovel.PhoneData.getSharedPreferences("data");
				if(preRef!=null){
					SharedPreferences.Editor editor= preRef.edit();
					// Saves the raw string rather than the parsed object, so initData can parse it
					// again on the next launch.
					editor.putString("baseData", strJson);
					editor.commit();//提交修改
				}
			
		} catch (JSONException e) {
		}
	}

	/**
	 * Mirrors setJsonBaseData but keeps the result in jsonGameUpData; it also writes to the
	 * "baseData" key, so the next initData loads this string into jsonBaseData.
	 */
	protected static void setJsonGameUpData(String strJson) {
		Log.v("galvovel", "GameData->服务器返回基本数据");
		try {
			jsonGameUpData = com.alibaba.fastjson.JSON.parseObject(strJson);
			
			strCheat="";//清空作弊
			addCheat("");
			
			SharedPreferences preRef=com.galvovel.PhoneData.getSharedPreferences("data");
			if(preRef!=null){
				SharedPreferences.Editor editor= preRef.edit();
				editor.putString("baseData", strJson);
				editor.commit();//提交修改
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * The uid and gameUid added after parsing replace any values of those keys that came in the
	 * server string.
	 */
	protected static void setJsonUpDataVer(String strJson) {
		Log.v("galvovel", "GameData->服务器返回版本更新");
		try {
			jsonUpDataVer = com.alibaba.fastjson.JSON.parseObject(strJson);
			addPriKey(jsonUpDataVer );
		} catch (JSONException e) {
		}
	}



	// 是否格式正确的baseData
	protected static boolean isOkOfBaseData(String strJson) {
		// Unlike setJsonBaseData, this replaces jsonBaseData in memory only: nothing is saved and
		// strCheat is not cleared.
		boolean ret=false;	
		Log.v("galvovel", "GameData->isOkOfBaseData-->start"+((jsonBaseData==null))+"");

		// Null input returns false and leaves jsonBaseData as it was.
		if(strJson==null){
		}else{
			try {
				JSONObject temp=com.alibaba.fastjson.JSON.parseObject(strJson);
				addPriKey(temp);		
				
				// Attaches the current purchase and charge record under "cheat", so the stored
				// base data carries it alongside the player keys.
				temp.put("cheat", strCheat);//作弊码
				
				// Assigned only after every put has succeeded, so a failure midway never leaves a
				// partly built object in jsonBaseData.
				jsonBaseData=temp;
				ret=true;
			} catch (Exception e) {
				Log.v("galvovel", "GameData->isOkOfBaseData-->No JSONObject");
			}
		}
		return ret;
	}

	/**
	 * Same steps as isOkOfBaseData, but the result goes to jsonGameUpData; neither the base data
	 * nor the record is touched.
	 */
	protected static boolean isOkOfGameUpData(String strJson) {
		boolean ret=false;	
		Log.v("galvovel", "GameData->isOkOfGameUpData-->start"+((jsonGameUpData==null))+"");

		if(strJson==null){
		}else{
			try {
				JSONObject temp=com.alibaba.fastjson.JSON.parseObject(strJson);
				addPriKey(temp);		
				
				temp.put("cheat", strCheat);//作弊码
				
				jsonGameUpData=temp;
				ret=true;
			} catch (Exception e) {
				Log.v("galvovel", "GameData->isOkOfGameUpData-->No JSONObject");
			}
		}
		return ret;
	}
	
	/**
	 * Builds the activity info request; ver is stored as an int while the other three values are
	 * strings.
	 */
	protected static boolean onActivityInfo(int ver,String channel,String apkVer,String chaVer){
		Log.v("galvovel", "GameData->onActivityInfo-->start");
		boolean isOK=true;
		try {
			jsonActivityInfo=null;
			jsonActivityInfo=new JSONObject();
			addPriKey(jsonActivityInfo);
			jsonActivityInfo.put("ver",ver);
			jsonActivityInfo.put("channel",  channel);
			jsonActivityInfo.put("apkVer",  apkVer);
			jsonActivityInfo.put("chaVer",  chaVer);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onActivityInfo-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Stores power and activityId as ints beside the player keys.
	 */
	protected static boolean onActivityInfo_Go(int power,int activityId){
		Log.v("galvovel", "GameData->onActivityInfo_go-->start");
		boolean isOK=true;
		try {
			jsonActivityInfo_Go=null;
			jsonActivityInfo_Go=new JSONObject();
			addPriKey(jsonActivityInfo_Go);
			jsonActivityInfo_Go.put("power",power);
			jsonActivityInfo_Go.put("activityId",  activityId);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->jsonActivityInfo_Go-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Version query for activities: channel and apkVer beside the player keys.
	 */
	protected static boolean onActivityVer(String channel,String apkVer){
		Log.v("galvovel", "GameData->onActivityVer-->start");
		boolean isOK=true;
		try {
			jsonActivityVer=null;
			jsonActivityVer=new JSONObject();
			addPriKey(jsonActivityVer);
			jsonActivityVer.put("channel",  channel);
			jsonActivityVer.put("apkVer",  apkVer);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onActivityVer-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * The sub-list id goes under "index" as the caller's string.
	 */
	protected static boolean onAddRank(String parm){
		Log.v("galvovel", "GameData->onAddRank-->start"+parm);
		boolean isOK=true;
		try {
			jsonAddRank=null;
			jsonAddRank=new JSONObject();
			addPriKey(jsonAddRank);
			jsonAddRank.put("index",parm);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onAddRank-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Catches any Exception rather than just JSONException, so every failure during building
	 * returns false.
	 */
	protected static boolean onBuy(int index){
		Log.v("galvovel", "GameData->onBuy-->start");
		boolean isOK=true;
		try {
			jsonBuy=null;
			jsonBuy=new JSONObject();
			addPriKey(jsonBuy);
			jsonBuy.put("index",index);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onBuy-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Both the change type and the new value are sent as strings under "index" and "value".
	 */
	protected static boolean onChange(String index, String value) {
		Log.v("galvovel", "GameData->onChange-->start"+(String)index+"|"+value);
		boolean isOK=true;
		try {
			jsonChange=null;
			jsonChange=new JSONObject();
			addPriKey(jsonChange);
			jsonChange.put("index",index);
			jsonChange.put("value", value);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onChange-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}
	/**
	 * Public, unlike most builders; it stores the new name under "name".
	 */
	public static boolean onChangeName(String newName) {
		Log.v("galvovel", "GameData->onChangeName-->start newName: "+newName);
		boolean isOK=true;
		try {
			jsonChangeName=null;
			jsonChangeName=new JSONObject();
			addPriKey(jsonChangeName);
			jsonChangeName.put("name",newName);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onChangeName-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}

	/**
	 * The login request holds only uid and gameUid; the field is replaced without being nulled
	 * first, which has the same effect.
	 */
	protected static boolean onLogin(){
		Log.v("galvovel", "GameData->jsonLogin-->start");
		boolean isOK=true;
		try {
			jsonLogin=new JSONObject();
			addPriKey(jsonLogin);
			
		} catch (Exception e) {
			Log.v("galvovel", "GameData->jsonLogin-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * id and num are stored as ints; the field name keeps its spelling jsonTaskChage.
	 */
	protected static boolean onTaskChange(int id,int num){
		Log.v("galvovel", "GameData->onTaskChange-->start");
		boolean isOK=true;
		try {
			jsonTaskChage=null;
			jsonTaskChage=new JSONObject();
			addPriKey(jsonTaskChage);
			jsonTaskChage.put("id",id);
			jsonTaskChage.put("num",num);
			
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onTaskChange-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Carries only the player keys.
	 */
	protected static boolean onTaskGet(){
		Log.v("galvovel", "GameData->onTaskGet-->start");
		boolean isOK=true;
		try {
			jsonTaskGet=null;
			jsonTaskGet=new JSONObject();
			addPriKey(jsonTaskGet);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onTaskGet-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Same fields as onTaskChange but written to jsonHonourChange.
	 */
	protected static boolean onHonourChange(int id,int num){
		Log.v("galvovel", "GameData->onHonourChange-->start");
		boolean isOK=true;
		try {
			jsonHonourChange=null;
			jsonHonourChange=new JSONObject();
			addPriKey(jsonHonourChange);
			jsonHonourChange.put("id",id);
			jsonHonourChange.put("num",num);
			
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onHonourChange-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * money is stored as an int; negative or zero amounts are put as given.
	 */
	protected static boolean onGetMoney(int money){
		Log.v("galvovel", "GameData->onGetMoney-->start");
		boolean isOK=true;
		try {
			jsonGetMoney=null;
			jsonGetMoney=new JSONObject();
			addPriKey(jsonGetMoney);
			jsonGetMoney.put("money",money);
			
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onGetMoney-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * The gift code is stored under "cdKey" without trimming or checks.
	 */
	protected static boolean onCDK(String key){
		Log.v("galvovel", "GameData->onCDK-->start"+key);
		boolean isOK=true;
		try {
			jsonCDK=null;
			jsonCDK=new JSONObject();
			addPriKey(jsonCDK);
			jsonCDK.put("cdKey",  key);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onCDK-->No JSONObject");
			isOK=false;
		}
		return isOK;
		
	}
	/**
	 * The item id is stored under "id" as an int.
	 */
	protected static boolean onUsePro(int id){
		Log.v("galvovel", "GameData->onUsePro-->start");
		boolean isOK=true;
		try {
			jsonUsePro=null;
			jsonUsePro=new JSONObject();
			addPriKey(jsonUsePro);
			jsonUsePro.put("id",id);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onUsePro-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Chat text and target uid go in as given; a null text is put as a null value.
	 */
	protected static boolean onUpChat(String txt,String youUid){
		Log.v("galvovel", "GameData->onUpChat-->start");
		boolean isOK=true;
		try {
			jsonUpChat=null;
			jsonUpChat=new JSONObject();
			addPriKey(jsonUpChat);
			jsonUpChat.put("txt",txt);
			jsonUpChat.put("youUid",youUid);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onUpChat-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * time is a string here, passed through unchanged.
	 */
	protected static boolean onGetChat(String time,String youUid){
		Log.v("galvovel", "GameData->onGetChat-->start");
		boolean isOK=true;
		try {
			jsonGetChat=null;
			jsonGetChat=new JSONObject();
			addPriKey(jsonGetChat);
			jsonGetChat.put("time",time);
			jsonGetChat.put("youUid",youUid);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onGetChat-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Like onLogin, it carries only the player keys.
	 */
	protected static boolean onGetInfo(){
		Log.v("galvovel", "GameData->onGetInfo-->start");
		boolean isOK=true;
		try {
			jsonGetInfo=new JSONObject();
			addPriKey(jsonGetInfo);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onGetInfo-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Skips addPriKey: "uid" is the looked-up player's uid and only gameUid comes from PhoneData.
	 */
	protected static boolean onIconInfo(String uid){
		Log.v("galvovel", "GameData->onIconInfo-->start"+uid);
		boolean isOK=true;
		try {
			jsonIconInfo=null;
			jsonIconInfo=new JSONObject();
			jsonIconInfo.put("uid",uid);
			jsonIconInfo.put("gameUid",PhoneData.gameUid);

		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onIconInfo-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * groupId is put after the player keys, so it sits beside uid and gameUid.
	 */
	protected static boolean onMyRank(int groupId){
		Log.v("galvovel", "GameData->onMyRank-->start  groupId: "+groupId);
		boolean isOK=true;
		try {
			jsonMyRank=null;
			jsonMyRank=new JSONObject();
			addPriKey(jsonMyRank);
			
			jsonMyRank.put("groupId", groupId);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onMyRank-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * myId and fId go in as ints under "myId" and "fid"; note the lowercase key.
	 */
	protected static boolean onCreateJiang(int myId,int fId) {
		Log.v("galvovel", "GameData->onCreateJiang-->start  myId: "+myId+"  fId: "+fId);
		boolean isOK=true;
		try {
			jsonCreateJiang=null;
			jsonCreateJiang=new JSONObject();
			addPriKey(jsonCreateJiang);
			jsonCreateJiang.put("myId",myId);
			jsonCreateJiang.put("fid",fId);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onCreateJiang-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}
	/**
	 * Same fields and keys as onCreateJiang, written to jsonGetJiang.
	 */
	protected static boolean onGetJiang(int myId,int fId) {
		Log.v("galvovel", "GameData->onGetJiang-->start  myId: "+myId+"  fId: "+fId);
		boolean isOK=true;
		try {
			jsonGetJiang=null;
			jsonGetJiang=new JSONObject();
			addPriKey(jsonGetJiang);
			jsonGetJiang.put("myId",myId);
			jsonGetJiang.put("fid",fId);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onGetJiang-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Carries only the player keys.
	 */
	protected static boolean onGetESQMessage() {
		Log.v("galvovel", "GameData->onGetESQMessage-->start   ");
		boolean isOK=true;
		try {
			jsonGetESQMessage=null;
			jsonGetESQMessage=new JSONObject();
			addPriKey(jsonGetESQMessage);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onCreateJiang-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * The message text is stored under "context".
	 */
	protected static boolean onSaveMessage(String con) {
		Log.v("galvovel", "GameData->onSaveMessage-->start   ");
		boolean isOK=true;
		try {
			jsonSaveMessage=null;
			jsonSaveMessage=new JSONObject();
			addPriKey(jsonSaveMessage);
			jsonSaveMessage.put("context",con);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onSaveMessage-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Carries only the player keys.
	 */
	protected static boolean onHistoryRank() {
		Log.v("galvovel", "GameData->onHistoryRank-->start   ");
		boolean isOK=true;
		try {
			jsonHistoryRank=null;
			jsonHistoryRank=new JSONObject();
			addPriKey(jsonHistoryRank);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onHistoryRank-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Carries only the player keys.
	 */
	protected static boolean onGetCheckMyJiang() {
		Log.v("galvovel", "GameData->onGetCheckMyJiang-->start   ");
		boolean isOK=true;
		try {
			jsonCheckMyJiang=null;
			jsonCheckMyJiang=new JSONObject();
			addPriKey(jsonCheckMyJiang);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onGetCheckMyJiang-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Adds channel, apkVer and merchant from PhoneData, so those values must be set before this
	 * call to be sent.
	 */
	protected static boolean onGetCs() {
		Log.v("galvovel", "GameData->onGetCs-->start");
		boolean isOK=true;
		try {
			jsonCs=null;
			jsonCs=new JSONObject();
			addPriKey(jsonCs);

			jsonCs.put("channel", PhoneData.channelUid);
			jsonCs.put("apkVer", PhoneData.gameVer);
			jsonCs.put("merchant", PhoneData.carrier);

		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onGetCs-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * Carries only the player keys.
	 */
	protected static boolean onGetSuperBox() {
		Log.v("galvovel", "GameData->onGetSuperBox-->start ");
		boolean isOK=true;
		try {
			jsonSuperBox=null;
			jsonSuperBox=new JSONObject();
			addPriKey(jsonSuperBox);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onGetSuperBox-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Both the number and the caller's user id are sent; userId is a long.
	 */
	protected static boolean onUpTel(String tel,long userId) {
		Log.v("galvovel", "GameData->onUpTel-->start   ");
		boolean isOK=true;
		try {
			jsonUpTel=null;
			jsonUpTel=new JSONObject();
			addPriKey(jsonUpTel);
			jsonUpTel.put("tel",tel);
			jsonUpTel.put("userId",userId);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onUpTel-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	
	/**
	 * The "cheat" value here is the caller's string, not the stored strCheat record.
	 */
	protected static boolean onUploadScore(int score,int gId,int aId,String che){
		Log.v("galvovel", "GameData->onUploadScore-->start"+score+"|"+che);
		boolean isOK=true;
		try {
			jsonUploadScore=null;
			jsonUploadScore=new JSONObject();
			addPriKey(jsonUploadScore);
			jsonUploadScore.put("score",score);
			jsonUploadScore.put("groupId",gId);
			jsonUploadScore.put("activityId",aId);
			jsonUploadScore.put("cheat",che);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onUploadScore-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Public and without player keys: the request holds just the id.
	 */
	public static boolean onHeroTeam(int id){
		Log.v("galvovel", "GameData->onHeroTeam-->start id: "+id);
		boolean isOK=true;
		try {
			jsonHeroTeam=null;
			jsonHeroTeam=new JSONObject();
			jsonHeroTeam.put("id",id);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onHeroTeam-->No JSONObject");
			isOK=false;
		}		
		return isOK;		
	}
	
	/**
	 * Builds the ranking request for one group.
	 */
	protected static boolean onTopList(int groupId) {
		Log.v("galvovel", "GameData->onTopList-->start  groupId"+groupId);
		boolean isOK=true;
		try {
			jsonTopList=null;
			jsonTopList=new JSONObject();
			addPriKey(jsonTopList);
			jsonTopList.put("groupId",groupId);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onTopList-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}

	/**
	 * After the request is built, the call is also appended to strCheat as
	 * "0,type,item,itemNumber,price"; for example type "1", item "2", 3 items at price 6 records
	 * "0,1,2,3,6".
	 */
	protected static boolean onPurchaseAndReward(String type, String item, int itemNumber,
			int price) {
		Log.v("galvovel", "GameData->onPurchaseAndReward-->start"+type+"|"+item+"|"+itemNumber+"|"+price);
		boolean isOK=true;
		try {
			jsonPurchaseAndReward=null;
			jsonPurchaseAndReward=new JSONObject();
			addPriKey(jsonPurchaseAndReward);
			jsonPurchaseAndReward.put("type", type);
			jsonPurchaseAndReward.put("item", item);
			jsonPurchaseAndReward.put("itemNumber",itemNumber);
			jsonPurchaseAndReward.put("price", price);
			
			//0 type item itemNum price
			addCheat("0,"+type+","+item+","+itemNumber+","+price);
			
			
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onPurchaseAndReward-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}

	/**
	 * A null item sends only the order id and leaves strCheat untouched; with an item it adds
	 * price and records "1,order,item,price".
	 */
	protected static boolean onCharge(String order, String item, int price) {
		Log.v("galvovel", "GameData->onChargeRequest-->start"+(String)order+"|"+(String)item+"|"+price);
		boolean isOK=true;
		try {
			jsonCharge=null;
			jsonCharge=new JSONObject();
			addPriKey(jsonCharge);
			jsonCharge.put("orderid", order);
			if(item!=null){
				jsonCharge.put("item", item);
				jsonCharge.put("price", price);

				// Example: order "A", item "B", price 6 records "1,A,B,6".
				addCheat("1,"+order+","+item+","+price);
			}
			
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onUse-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}

	/**
	 * Identifies the other player by youUid beside the caller's own keys.
	 */
	protected static boolean onUserInfo(String youUid) {
		Log.v("galvovel", "GameData->onUserInfo-->start"+(String)youUid);
		boolean isOK=true;
		try {
			jsonUserInfo=null;
			jsonUserInfo=new JSONObject();
			addPriKey(jsonUserInfo);
			jsonUserInfo.put("youUid", youUid);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onUserInfo-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}
	
	/**
	 * The gameUid argument is put after addPriKey and replaces the one taken from PhoneData.
	 */
	protected static boolean onUpdateInfo(String ver,String gameUid,String chan,String apkVer,String chaVer){
		Log.v("galvovel", "GameData->onUpdateInfo-->start"+ver);
		boolean isOK=true;
		try {
			jsonUpdateInfo=null;
			jsonUpdateInfo=new JSONObject();
			addPriKey(jsonUpdateInfo);
			jsonUpdateInfo.put("ver",	   ver);
			jsonUpdateInfo.put("gameUid",  gameUid);
			jsonUpdateInfo.put("channel",  chan);
			jsonUpdateInfo.put("apkVer",  apkVer);
			jsonUpdateInfo.put("chaVer",  chaVer);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onUserInfo-->No JSONObject");
			e.printStackTrace();
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Starts from the caller's game info JSON rather than an empty object; a null or unparsable
	 * string returns false and leaves jsonPlayerInfo unchanged.
	 */
	protected static boolean onPlayerInfo(String gameInfo, String qInfo) {
		Log.v("galvovel", "GameData->onPlayerInfo-->start");
		boolean isOK=false;
		if(gameInfo==null){
		}else{
			try {
				JSONObject temp=com.alibaba.fastjson.JSON.parseObject(gameInfo);
				addPriKey(temp);		
				// The icon key is added only when qInfo is given; otherwise any icon in gameInfo
				// stays.
				if(qInfo!=null){
					temp.put("icon",qInfo);
				}
				jsonPlayerInfo=temp;
				isOK=true;
			} catch (Exception e) {
				Log.v("galvovel", "GameData->onPlayerInfo-->No JSONObject");
			}
		}
		return isOK;
	}
	/**
	 * Builds the friend list request with the list type and its string parameter under "parm".
	 */
	protected static boolean onFriendList(int type,String para){
		Log.v("galvovel", "GameData->onFriendList-->start"+type+"|"+para);
		boolean isOK=true;
		try {
			jsonFriendList=null;
			jsonFriendList=new JSONObject();
			addPriKey(jsonFriendList);
			jsonFriendList.put("type",type);
			jsonFriendList.put("parm",para);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onFriendList-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Skips addPriKey: the own uid goes under "myUid" instead of "uid", beside the target's
	 * youUid.
	 */
	protected static boolean onFriendEvent(int type,String youUid){
		Log.v("galvovel", "GameData->onFriendEvent-->start"+type+"|"+youUid);
		boolean isOK=true;
		try {
			jsonFriendEvent=null;
			jsonFriendEvent= new JSONObject();
			jsonFriendEvent.put("type",type);
			jsonFriendEvent.put("gameUid",PhoneData.gameUid);
			jsonFriendEvent.put("myUid",PhoneData.uid);
			jsonFriendEvent.put("youUid",youUid);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onFriendEvent-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	
	/**
	 * As in onUpdateInfo, the gameUid argument overwrites the PhoneData value that addPriKey put
	 * first.
	 */
	protected static boolean onUpdataVer(String ver,String gameUid)
	{
		Log.v("galvovel", "GameData->onUpdataVer-->start");
		boolean isOK=true;
		try {
			jsonUpDataVer=null;
			jsonUpDataVer=new JSONObject();
			addPriKey(jsonUpDataVer);
			jsonUpDataVer.put("ver",ver);
			jsonUpDataVer.put("gameUid",gameUid);
		} catch (Exception e) {
			Log.v("galvovel", "GameData->onUpdataVer-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * The mail list type is sent as an int.
	 */
	protected static boolean onMailList(int type){
		Log.v("galvovel", "GameData->onMailList-->start"+type);
		boolean isOK=true;
		try {
			jsonMailList=null;
			jsonMailList=new JSONObject();
			addPriKey(jsonMailList);
			jsonMailList.put("type",type);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onMailList-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Pairs the mail type with the string id of the mail to collect.
	 */
	protected static boolean onMailGet(int type,String mailid){
		Log.v("galvovel", "GameData->onMailGet-->start"+type+"|"+mailid);
		boolean isOK=true;
		try {
			jsonMailGet=null;
			jsonMailGet=new JSONObject();
			addPriKey(jsonMailGet);
			jsonMailGet.put("type",type);
			jsonMailGet.put("mailId",mailid);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onMailGet-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Feedback text is stored under "con" as given.
	 */
	protected static boolean onFeedback(String con){
		Log.v("galvovel", "GameData->onFeedback-->start"+con);
		boolean isOK=true;
		try {
			jsonFeedback=null;
			jsonFeedback=new JSONObject();
			addPriKey(jsonFeedback);
			jsonFeedback.put("con",con);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onFeedback-->No JSONObject");
			isOK=false;
		}		
		return isOK;
		
	}
	/**
	 * Paging values plus channel and apkVer from PhoneData, which must be set before this call.
	 */
	protected static boolean onNoticeInfo(int pageNo,int pageSize){
		Log.v("galvovel", "GameData->onNoticeInfo-->start"+pageNo+"|"+pageSize);
		boolean isOK=true;
		try {
			jsonNoticeInfo=null;
			jsonNoticeInfo=new JSONObject();
			addPriKey(jsonNoticeInfo);
			jsonNoticeInfo.put("pageNo",pageNo);
			jsonNoticeInfo.put("pageSize",pageSize);
			jsonNoticeInfo.put("channel", PhoneData.channelUid);
			jsonNoticeInfo.put("apkVer",PhoneData.gameVer);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onNoticeInfo-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}
	
	// 任务状态为"开始"时重置任务id，其他状态需已有任务id
	protected static boolean onMission(String missonname, String state,String cause) {
		// isOK becomes false only when building throws; the missing-id case returns false earlier.
		boolean isOK=true;
		// A null state throws NullPointerException here, before any logging or building.
		if(state.equals("开始")){
			missonid=null;
		}else{
			// For any other state with no id stored, no request is built and jsonMisson keeps its
			// previous value.
			if(missonid==null){
				return false;
			}
		}
		Log.v("galvovel", "GameData->onMission-->start"+missonname+"|"+state+"|"+cause);
		try {
			jsonMisson=null;
			jsonMisson=new JSONObject();
			addPriKey(jsonMisson);
			// On a start state missonid was just nulled, so "id" is put as null.
			jsonMisson.put("id",missonid);
			jsonMisson.put("name", missonname);
			jsonMisson.put("state", state);
			jsonMisson.put("cause", cause);
		} catch (JSONException e) {
			Log.v("galvovel", "GameData->onMission-->No JSONObject");
			isOK=false;
		}		
		return isOK;
	}


}

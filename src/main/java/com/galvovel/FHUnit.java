package com.galvovel;

import android.app.Activity;

/**
 * Static entry point. Each on* method first hands its arguments to GameData, and only sends
 * through FHHttp when GameData returns true. A false result means no request and no callback.
 */
public class FHUnit {
	protected static Activity FHActivity = null;
	 /**
	  * Set by whichever init method runs first. Any later call to either init returns at once, so
	  * the first activity, url and ids stay in force.
	  */
	 private static boolean isInit=false;
	public static void init(Activity activity,String url){
		if(isInit){
			return;
		}
		// The flag is set before any setup work, so an exception thrown from PhoneData.initData or
		// FHHttp.init still leaves the class marked as initialised.
		isInit=true;
		// Must be assigned before PhoneData.initData, which reads FHActivity for the package
		// manager, telephony and wifi services.
		FHActivity=activity;
		PhoneData.initData();
		FHHttp.init(url);
	}
	/**
	 * For use without an Activity. FHActivity stays null, PhoneData.initData is never run, and
	 * PhoneData.getSharedPreferences returns null. The ids come from the caller instead of the
	 * manifest.
	 */
	public static void initDesktop(String myuid,String gid,String url){
		if(isInit){
			return;
		}
		isInit=true;
		PhoneData.uid=myuid;
		PhoneData.gameUid=gid;
		FHHttp.init(url);
	}
	/**
	 * The index is the type argument of onPurchase and onReward: 0 体力, 1 金币, 2 钻石, 3 道具.
	 */
	private static String[] strType={"体力","金币","钻石","道具"};
	public static void main(String[] args) {
		onReward(0,"恢复体力",1,1);
	}
	private static String getType(int type){
		// Any index outside 0..3, negatives included, maps to "其他" rather than throwing.
		if(type<0 || type>strType.length-1) return "其他";
		return strType[type];
	}
	//※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※以下为数据对外接口※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※※
	
	/**
	 * 用户离线时，需要另存的数据
	 * @param extra 数据
	 * @param listener 监听回调
	 */
	public static void onSaveMessage(String extra,DataListener listener){
		// A null listener returns before GameData is touched, so nothing is recorded and nothing
		// is sent.
		if(listener==null){
			return;
		}
		if(GameData.onSaveMessage(extra)){
			FHHttp.onSaveMessage(listener);
		}
	}
	
	/**
	 * 框架重连，有断线或被重复登录时使用
	 * @param listener 监听回调
	 */
	public static void onReline(DataListener listener){
		if(listener==null){
			return;
		}
		FHHttp.onReline(listener);
	}
	
	/**
	 * 获取升级数据,首次登录,有升级数据正在添加时使用,若没有升级数据将不会返回json
	 * @param ver 游戏版本号
	 * @param listener 监听回调
	 */
	public static void onGameUpData(String ver ,DataListener listener){
		// No null check on the listener here; it reaches FHHttp as given.
		if(GameData.isOkOfGameUpData(ver)){
			FHHttp.onGameUpData(listener);
		}
	}
	
	/**
	 * 即时获取基础数据,有基础数据变化时使用,若无任何数据变化不做任何返回
	 * @param json 参考JSON
	 * @param listener 监听回调
	 */
	public static void synbasedata(String json ,DataListener listener){
		// As in onGameUpData, the listener is passed on unchecked.
		if(GameData.isOkOfBaseData(json)){
			FHHttp.synbasedata(listener);
		}
	}
	
	/**
	 * 获取包含：邮件、手机号、消息变化、个人信息等信息,有基础数据变化时使用
	 * @param listener 监听回调
	 */
	public static void onGetInfo(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetInfo()){
			FHHttp.onGetInfo(listener);
		}
	}
	
	/**
	 * 用户资料
	 * @param youUid 被查看的游戏账户
	 * @param listener 监听回调
	 */
	public static void onUserInfo(String youUid,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onUserInfo(youUid)){
			FHHttp.onUserInfo(listener);
		}
	}
	
	/**
	 * 版本检查，返回新的数据文件列表
	 * @param ver 游戏版本号
	 * @param listener 监听回调
	 */
	public static void onUpdateInfo(String ver,String gameUid,String chan,String apkVer,String chaVer,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onUpdateInfo(ver,gameUid,chan,apkVer,chaVer)){
			FHHttp.onUpdateInfo(listener);
		}
	}
	
	/**
	 * 客服信息获取
	 * @param listener 监听回调
	 */
	public static void onGetCs(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetCs()){
			FHHttp.onGetCs(listener);
		}
	}
	
	/**
	 * 玩家消息，点击好友头像和玩家名字弹出玩家消息
	 * @param playerName 玩家名字
	 * @param serverName 服务器
	 * @param listener 监听回调
	 */
	public static void onPlayerInfo(String playerName,String serverName,DataListener listener){
		// Only playerName and listener are checked; serverName may be null.
		if(playerName==null || listener==null){
			return;
		}
		if(GameData.onPlayerInfo(playerName,serverName)){
			FHHttp.onPlayerInfo(listener);
		}
	}
	
	/**
	 * 玩家礼包,内购
	 * @param propId 道具id
	 * @param listener 监听回调
	 */
	public static void onBuy(int propId,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onBuy(propId)){
			FHHttp.onBuy(listener);
		}
	}
	
	/**
	 * 升级图标
	 * @param iconId 图标id
	 * @param listener 监听回调
	 */
	public static void onIconInfo(String iconId,DataListener listener){
		if(iconId==null || listener==null){
			return;
		}
		if(GameData.onIconInfo(iconId)){
			FHHttp.onIconInfo(listener);
		}
	}

	/**
	 * 任务、仙缘接取
	 * @param taskId 任务id
	 * @param type 任务类型
	 * @param listener 监听回调
	 */
	public static void onTaskChange(int taskId,int type,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onTaskChange(taskId,type)){
			FHHttp.onTaskChange(listener);
		}
	}

	/**
	 * 升级活动
	 * @param typeId 主类型id 
	 * @param typeType 子类型
	 * @param state 活动状态
	 * @param listener 监听回调
	 */
	public static void onActivityInfo(int typeId,String typeType,String state,String aimId,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onActivityInfo(typeId,typeType,state,aimId)){
			FHHttp.onActivityInfo(listener);
		}
	}

	/**
	 * 排行榜分数上传（分数，排名已处理）
	 * @param rankId 排行榜id
	 * @param score 分数
	 * @param ranking 排行
	 * @param text 描述
	 * @param listener 监听回调
	 */
	public static void onUploadScore(int rankId,int score,int ranking,String text,DataListener listener){
		if(text==null||listener==null){
			return;
		}
		if(GameData.onUploadScore(rankId,score,ranking,text)){
			FHHttp.onUploadScore(listener);
		}
	}

	/**
	 * 道具使用
	 * @param propId 道具id
	 * @param listener 监听回调
	 */
	public static void onUsePro(int propId,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onUsePro(propId)){
			FHHttp.onUsePro(listener);
		}
	}
	
	/**
	 * 保存排行榜
	 * @param rankId 排行榜id
	 * @param listener 监听回调
	 */
	public static void onAddRank(String rankId,DataListener listener){
		if(rankId==null || listener==null){
			return;
		}
		if(GameData.onAddRank(rankId)){
			FHHttp.onAddRank(listener);
		}
	}
	
	/**
	 * 排行查看，包括小于10名的排名情况和查看历史排行
	 * @param type 0：本周排行，1：上一次排行
	 * @param listener 监听回调
	 */
	public static void onTopList(int type,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onTopList(type)){
			FHHttp.onTopList(listener);
		}
	}
	
	/**
	 * 排行查看，上一次的排名情况
	 * @param type 0：本周排行，1：上一次排行
	 * @param listener 监听回调
	 */
	public static void onMyRank(int type,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onMyRank(type)){
			FHHttp.onMyRank(listener);
		}
	}
	
	/**
	 * 邮件接受
	 * @param mailType 邮件状态
	 * @param mailId 邮件id
	 * @param listener 监听回调
	 */
	public static void onMailGet(int mailType,String mailId,DataListener listener){
		if(listener==null || mailId==null){
			return;
		}
		if(GameData.onMailGet(mailType, mailId)){
			FHHttp.onMailGet(listener);
		}
	}
	
	/**
	 * 获取邮件列表
	 * @param mailId  邮件id
	 * @param listener 监听回调
	 */
	public static void onMailList(int mailId,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onMailList(mailId)){
			FHHttp.onMailList(listener);
		}
	}
	
	/**
	 * 领取历史排行榜奖励
	 * @param listener 监听回调
	 */
	public static void onGetESQMessage(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetESQMessage()){
			FHHttp.onGetESQMessage(listener);
		}
	}
	
	/**
	 * 更换姓名，更换游戏内姓名
	 * @param name 玩家名
	 * @param listener 监听回调
	 */
	public static void onChangeName(String name,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onChangeName(name)){
			FHHttp.onChangeName(listener);
		}
	}
	
	/**
	 * Cdk领取
	 * @param cdk
	 * @param listener 监听回调
	 */
	public static void onCDK(String cdk,DataListener listener){
		if(cdk==null || listener==null){
			return;
		}
		if(GameData.onCDK(cdk)){
			FHHttp.onCDK(listener);
		}
	}
	
	/**
	 * 领取达人所有消息
	 * @param listener 监听回调
	 */
	public static void onGetSuperBox(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetSuperBox()){
			FHHttp.onGetSuperBox(listener);
		}
	}
	
	/**
	 * 云游戏服务器之间的转移
	 * @param inServer 当前原角色所在服务器
	 * @param outServer 要转入的服务器
	 * @param listener 监听回调
	 */
	public static void onChange(String inServer,String outServer,DataListener listener){
		if(inServer==null || outServer==null || listener==null){
			return;
		}
		if(GameData.onChange(inServer, outServer)){
			FHHttp.onChange(listener);
		}
	}
	
	/**
	 * 上传电话号码
	 * @param orderId 订单号
	 * @param Tel 电话号码
	 * @param listener 监听回调
	 */
	public static void onUpTel(String orderId,long Tel,DataListener listener){
		if(listener==null){
			return;
		}
		// Only the listener is checked; orderId may be null.
		if(GameData.onUpTel(orderId,Tel)){
			FHHttp.onUpTel(listener);
		}
	}
	
	/**
	 * 聊天内容查询
	 * @param lastTime 时间戳
	 * @param listener 监听回调
	 */
	public static void onGetChat(String lastTime,String channel,DataListener listener){
		if(lastTime==null || listener==null){
			return;
		}
		if(GameData.onGetChat(lastTime,channel)){
			FHHttp.onGetChat(listener);
		}
	}
	
	/**
	 * 聊天内容上传
	 * @param lastTime 时间戳
	 * @param message 内容
	 * @param listener 监听回调
	 */
	public static void onUpChat(String lastTime,String message,DataListener listener){
		if(lastTime==null ||listener==null){
			return;
		}
		if(GameData.onUpChat(lastTime,message)){
			FHHttp.onUpChat(listener);
		}
	}
	
	/**
	 * 好友列表获取
	 * @param localTime 本地好友最新时间戳
	 * @param Mydata "id;等级;头像;职业;服务器;战力"(最新战力)
	 * @param listener 监听回调
	 */
	public static void onFriendList(int localTime,String Mydata,DataListener listener){
		if(Mydata==null || listener==null){
			return;
		}
		if(GameData.onFriendList(localTime,Mydata)){
			FHHttp.onFriendList(listener);
		}
	}
	
	/**
	 * 好友赠送体力
	 * @param state 1:赠送体力，0：领取体力
	 * @param userId 好友用户id
	 * @param listener 监听回调
	 */
	public static void onFriendEvent(int state,String userId,DataListener listener){
		if(userId==null || listener==null){
			return;
		}
		if(GameData.onFriendEvent(state, userId)){
			FHHttp.onFriendEvent(listener);
		}
	}
	
	/**
	 * 体力系统初始化获取圣器信息，仙缘条目改变前请求
	 * @param tili 
	 * @param xuanshang 
	 * @param listener 监听回调
	 */
	public static void onGetJiang(int tili,int xuanshang,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetJiang(tili,xuanshang)){
			FHHttp.onGetJiang(listener);
		}
	}
	
	/**
	 * 体力系统初始化获取举石信息
	 * @param tili
	 * @param xuanshang
	 * @param listener
	 */
	public static void onCreateJiang(int tili,int xuanshang,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onCreateJiang(tili,xuanshang)){
			FHHttp.onCreateJiang(listener);
		}
	}
	
	/**
	 * 体力系统通过圣器id获取玩家id
	 * @param listener 监听回调
	 */
	public static void onCheckMyJiang(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetCheckMyJiang()){
			FHHttp.onCheckMyJiang(listener);
		}
	}
	
	/**
	 * 领取被动技能和主线任务系统标记
	 * @param listener 监听回调
	 */
	public static void onTaskGet(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onTaskGet()){
			FHHttp.onTaskGet(listener);
		}
	}
	
	/**
	 * 将领、灵胄、贵族布阵
	 * @param onFire 上阵id，0为摘下
	 * @param listener 监听回调
	 */
	public static void onHeroTeam(int onFire,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onHeroTeam(onFire)){
			FHHttp.onHeroTeam(listener);
		}
	}
	
	/**
	 * 获取历史排行
	 * @param listener 监听回调
	 */
	public static void onHistoryRank(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onHistoryRank()){
			FHHttp.onHistoryRank(listener);
		}
	}
	
	/**
	 * 荣誉变化使用
	 * @param honourId 1.圣器 2.灵胄 3.贵族 4.时装 5.领主 6.神装 7.武器外观
	 * @param changeType 1:普通改变荣誉值，2:付费：关闭改变荣誉值,3:付费：开启改变荣誉值
	 * @param listener 监听回调
	 */
	public static void onHonourChange(int honourId,int changeType,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onHonourChange(honourId, changeType)){
			FHHttp.onHonourChange(listener);
		}
	}
	
	/**
	 * 每日点击获取公告列表
	 * @param type 公告详情（1）或摘要（2）
	 * @param listener 监听回调
	 */
	public static void onNoticeInfo(int type,int id,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onNoticeInfo(type,id)){
			FHHttp.onNoticeInfo(listener);
		}
	}
	
	/**
	 * 活动获取条件检查
	 * @param list 活动id;活动版本号(若本地版本号为0，判0版本下线)
	 * @param listener 监听回调
	 */
	public static void onActivityVer(String list,String page,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onActivityVer(list, page)){
			FHHttp.onActivityVer(listener);
		}
	}
	
	/**
	 * 领取系统任务奖励
	 * @param missionId 任务id
	 * @param listener 监听回调
	 */
	public static void onActivityInfo_Go(int missionId,int go,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onActivityInfo_Go(missionId, go)){
			FHHttp.onActivityInfo_Go(listener);
		}
	}
	

	/**
	 * 购物,记录详细
	 * @param type 道具类型：0体力,1金币,2钻石,3道具
	 * @param thing 物品
	 * @param num 道具数量
	 * @param cost 钻石消耗
	 */
	public static void onPurchase(int type,String thing,int num,int cost){
		if(thing==null){
			return;
		}
		// The cost is negated so a purchase goes through the reward path as a spend: a cost of 50
		// is recorded as -50. Negating Integer.MIN_VALUE gives Integer.MIN_VALUE.
		if(GameData.onPurchaseAndReward(getType(type), thing,num,-cost)){
			FHHttp.onPurchaseAndReward();
		}
	}
	
	/**
	 * 领取奖励,记录详细
	 * @param type 道具类型：0体力,1金币,2钻石,3道具
	 * @param thing 物品
	 * @param num 道具数量
	 * @param cost 数额
	 */
	public static void onReward(int type,String thing,int num,int cost){
		if(thing==null){
			return;
		}
		// Same path as onPurchase, but the cost keeps its sign.
		if(GameData.onPurchaseAndReward(getType(type), thing,num,cost)){
			FHHttp.onPurchaseAndReward();
		}
	}
	
	
	/**
	 * 角色登录
	 */
	public static void onLogin(DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onLogin()){
			FHHttp.onLogin(listener);
		}
	}
	
	/**
	 * 充值请求
	 * @param orderId 订单号
	 * @param goods 商品
	 * @param cost 金额
	 */
	public static void onChargeRequest(String orderId,String goods,int cost){
		if(orderId==null || goods==null){
			return;
		}
		if(GameData.onCharge(orderId,goods, cost)){
			FHHttp.onCharge();
		}
	}
	
	/**
	 * 充值成功
	 */
	public static void onChargeSuccess(String orderId){
		if(orderId==null){
			return;
		}
		// A success reuses onCharge with null goods and zero cost; only the order id ties it to
		// the earlier request.
		if(GameData.onCharge(orderId, null,0)){
			FHHttp.onCharge();
		}
	}
	
	/**
	 * 玩家资产变化,包括信用点,游戏币,魔石
	 * @param num 数额
	 */
	public static void onGetMoney(int num,DataListener listener){
		if(listener==null){
			return;
		}
		if(GameData.onGetMoney(num)){
			FHHttp.onGetMoney(listener);
		}
	}
	
	/**
	 * 上传反馈
	 * @param content 反馈内容
	 * @param listener 监听回调
	 */
	public static void onFeedback(String content,DataListener listener){
		if(content==null ||listener==null){
			return;
		}
		if(GameData.onFeedback(content)){
			FHHttp.onFeedback(listener);
		}
	}	
	
	/**
	 * 开始任务
	 * @param missionId 任务id
	 */
	public static void onBeginMission(String missionId){
		if(missionId==null){
			return;
		}
		// All three mission methods share this call. The second argument names the stage and the
		// third carries the reward or cause, which is null on start.
		if(GameData.onMission(missionId, "开始", null)){
			FHHttp.onMisson();
		}
	}

	/**
	 * 成功任务
	 * @param missionId 任务id
	 * @param reward 获得奖励
	 */
	public static void onCompletedMission(String missionId,String reward){
		// The reward may be null here, while onFailedMission requires a cause.
		if(missionId==null){
			return;
		}
		if(GameData.onMission(missionId, "成功", reward)){
			FHHttp.onMisson();
		}
	}
	
	
	/**
	 * 失败任务
	 * @param missionId 任务id
	 * @param cause 失败原因
	 */
	public static void onFailedMission(String missionId,String cause){
		if(missionId==null || cause==null){
			return;
		}
		if(GameData.onMission(missionId, "失败", cause)){
			FHHttp.onMisson();
		}
	}

}

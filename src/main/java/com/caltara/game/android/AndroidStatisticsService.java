/*
 * Connects the game's service interface to a remote HTTP helper, to TalkingData analytics and to
 * Android UI. Most methods send one request through FHUnit and hand the JSON reply, usually its
 * "object" member, to the shared ServiceToGameData singleton; for some requests a failure is only
 * logged. Replies that name files, such as version lists and activity pictures, feed a download
 * queue. downFile works through that queue one entry at a time, writes each file under the local
 * "Caltara2/" directory on the render thread, and sets the game's download-finished flag when the
 * queue is empty or a request fails. Text input takes two steps: onOpenInput stores the dialog
 * settings in fields and posts a message to the launcher's handler, and showOpenInput builds the
 * dialog from those fields.
 */
package com.caltara.game.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.galvovel.DataListener;
import com.galvovel.FHHttp;
import com.galvovel.FHUnit;
import com.galvovel.FileListener;
import com.galvovel.HttpListener;
import com.galvovel.Log;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.game.service.ServiceWait;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.talkindata;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import cn.play.dserv.CheckTool;

/**
 * Keeps the launcher passed to the constructor; it supplies the Context, the UI thread and the
 * mHandler used by the dialog, input and "more game" methods.
 */
public class AndroidStatisticsService implements HttpListener,IStatisticsService{
	AndroidLauncher context;
	public AndroidStatisticsService(AndroidLauncher android) {
		context = android;
	}
	
	/**
	 * Clears array, then copies list's elements into it in iteration order, so an empty list
	 * leaves array empty.
	 */
	public static void tranfListToArray(Array array,java.util.List list){
		array.clear();
		for(Object obj:list){
			array.add(obj);
		}
	}
	
	@Override
	public void onGetSuperBox() {
		FHUnit.onGetSuperBox(new DataListener(){
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService","galvovel-->onGetSuperBox onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService","galvovel-->onGetSuperBox onSuccess"+jo.toString());
				// A reply code of 500 counts as a failed purchase. Any other code is treated as
				// success, and the reply must then carry object.boxDate, which fastjson converts
				// to a Date.
				if(jo.getIntValue("code")==500){
					ServiceToGameData.serviceToGameData.setSuperBox_Buy_Fail();
				}else{
					Date boxDate= jo.getJSONObject("object").getDate("boxDate");
					ServiceToGameData.serviceToGameData.setSuperBox_Buy_OK(boxDate);
				}
			}
			
		});
	}

	@Override
	public void onGetESQMessage() {
		FHUnit.onGetESQMessage(new DataListener(){
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService","galvovel-->onGetJiang onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService","galvovel-->onGetESQMessage onSuccess"+jo.toString());
				
				// Only the "object" member of the reply is passed on; the outer code is not looked
				// at here.
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setGetESQMessage(jo);
			}
		});
	}
	
	/**
	 * Queue of remote paths waiting to be downloaded. The head is the file in flight and stays
	 * queued until its bytes are written or its request fails. It is a Vector because network callbacks and the render
	 * thread both touch it.
	 */
	Vector vecName = new Vector();
	/**
	 * Set inside the synchronized downFile before a request starts, and cleared by either
	 * callback; while it is true, further downFile calls do nothing.
	 */
	volatile boolean isDownIng = false;
	/**
	 * Only appends to the queue and starts nothing, so callers queue a whole batch first and then
	 * call downFile once.
	 */
	public void addDownFile(String arg0){
		vecName.add(arg0);
	}
	/**
	 * Starts a request for the head of the queue unless the queue is empty or a request is
	 * pending. The head is removed only in the callbacks, so vecName.get(0) in the success path
	 * still names the requested file. The game's finish flag is cleared here and set again only
	 * when the queue is empty or a request fails.
	 */
	public synchronized void downFile() {
		if (vecName.size() > 0&&!isDownIng) {
			JalneTorGame.jalneTor.setServiceDownFileFinish(false);
			try
			{
				isDownIng = true;
				// The queue holds raw Objects, so the head is cast back to String for the request.
				FHHttp.downFile((String) vecName.get(0), new FileListener() {
					@Override
					public void onFail(String arg0) {
						Log.v("galvovel ->downFile", "FAIL");
						// A failure drops only the failed entry and reports the batch as finished;
						// entries behind it stay queued until the next downFile call.
						vecName.remove(0);
						isDownIng = false;
						JalneTorGame.jalneTor.setServiceDownFileFinish(true);
					}
					@Override
					public void onSuccess(final byte[] data) {
						Log.v("downActivityFile",data.length+"");
						// postRunnable moves the file write and the queue update onto the libGDX
						// render thread, off the network callback thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								// Files land under the local directory "Caltara2/", which is
								// created on first use.
								boolean isExistDir =Gdx.files.local("Caltara2/").isDirectory();
								if(!isExistDir){
									Gdx.files.local("Caltara2/").mkdirs();
									isExistDir = true;
								}
								if(isExistDir){
									// keep only the file name of the remote path
									String fileNames[] = vecName.get(0).toString().replace("/", "\\").split("\\\\");
									// For example, "activity/a/b.png" becomes "b.png" and is
									// written to "Caltara2/b.png". Any existing file is
									// overwritten, because append is false.
									Gdx.files.local("Caltara2/" + fileNames[fileNames.length - 1]).writeBytes(data, false);
								}
								// The head is removed only after the write, so the name lookup
								// above reads the right entry. isDownIng must be cleared before
								// the recursive call, or downFile would refuse to start the next
								// request.
								vecName.remove(0);
								isDownIng = false;
								// Chains to the next entry. For example, with three queued names,
								// three success callbacks each remove one entry, and only the
								// third sets the finish flag.
								if (vecName.size() > 0) {
									downFile();
								} else {
									Log.v("galvovel ->downFile", "OK");
									JalneTorGame.jalneTor.setServiceDownFileFinish(true);
								}
							}
						});
					}
				});
			}catch (Exception e) {
				// Only exceptions thrown while issuing the request land here; failures reported
				// later arrive in the listener's onFail.
				Log.v("galvovel ->downFile", "FAIL"+e.getMessage());
			}
		}
	}
	
	@Override
	public void onActivityInfo(int arg0, String arg1, String arg2, String arg3) {
		FHUnit.onActivityInfo(arg0, arg1, arg2, arg3,new DataListener(){
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onActivityInfo onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onActivityInfo onSuccess"+jo.toString());
				
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setActivityInfo_List(jo);
				
				if(ServiceToGameData.serviceToGameData.getActivityVerIsNew()){//版本号不一致
					ServiceToGameData.serviceToGameData.setActivityInfo_downOK();
					Log.v("", "活动版本号不一致,开始下载");
					// Every activity entry's picture is queued under "activity/". For example,
					// "p1.png" becomes "activity/p1.png", and downFile saves it as
					// "Caltara2/p1.png".
					for(int i=0;i<ServiceToGameData.serviceToGameData.getSV_HuoDong().size;i++){
						addDownFile("activity/"+((SV_Huodong) ServiceToGameData.serviceToGameData.getSV_HuoDong().get(i)).getPic());
					}
					downFile();
				}else{//版本号一致
					ServiceToGameData.serviceToGameData.setActivityInfo_noDownOK();
					Log.v("", "活动版本好一致,直接进入");
				}
			}
		});
	}
	
	@Override
	public void onGetJiang(int arg0, int arg1) {
		FHUnit.onGetJiang(arg0, arg1,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onGetJiang onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onGetJiang onSuccess"+jo.toString());
				// The raw code string is passed on as it is; ServiceToGameData decides what it
				// means.
				String code = jo.getString("code");
				ServiceToGameData.serviceToGameData.setGetJiang(code);
			}
		});
	}

	@Override
	public void onCreateJiang(int arg0, int arg1) {
		FHUnit.onCreateJiang(arg0, arg1,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onChangeName onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onCreateJiang onSuccess"+jo.toString());
				String code = jo.getString("code");
				ServiceToGameData.serviceToGameData.setCreateJiang(code);
			}
		});
	}

	@Override
	public void onSaveMessage(String arg0) {
		FHUnit.onSaveMessage(arg0,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onGetJiang onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onSaveMessage onSuccess"+jo.toString());
				String code = jo.getString("code");
				ServiceToGameData.serviceToGameData.setSaveMessage(code);
			}
		});
	}

	@Override
	public void onGetCs() {
		FHUnit.onGetCs(new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onGetCs onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onGetCs onSuccess"+jo.toString());
				// object.val must be a decimal integer string: "30" becomes 30, and a non-numeric
				// value throws NumberFormatException inside this callback.
				int rmb = Integer.parseInt(jo.getJSONObject("object").getString("val"));
				Log.v("rmb", "rmb="+rmb);
				ServiceToGameData.serviceToGameData.setCsIndex(rmb);
			}
		});
	}

	@Override
	public void onBeginMission(String mission) {
		// Calls like this one pass their arguments straight to FHUnit and register no reply
		// listener.
		FHUnit.onBeginMission(mission);
	}

	@Override
	public void onChangeName(String arg0) {
		FHUnit.onChangeName(arg0,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onChangeName onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onChangeName onSuccess"+jo.toString());
				Log.v("", "昵称修改昵称成功");
				ServiceToGameData.serviceToGameData.setChangeName();
			}
		});
	}

	@Override
	public void onChargeRequest(String arg0, String arg1, int arg2) {
		FHUnit.onChargeRequest(arg0, arg1, arg2);
	}

	@Override
	public void onChargeSuccess(String arg0) {
		FHUnit.onChargeSuccess(arg0);
	}

	@Override
	public void onCheckMyJiang() {
		FHUnit.onCheckMyJiang(new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onCheckMyJiang onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onCheckMyJiang onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setCheckMyJiang(jo);
				Log.v("onCheckMyJiang", "onCheckMyJiang 成功");
			}
		});
	}

	@Override
	public void onCompletedMission(String arg0, String arg1) {
		FHUnit.onCompletedMission(arg0, arg1);
	}

	@Override
	public void onFailedMission(String arg0, String arg1) {
		FHUnit.onFailedMission(arg0, arg1);
	}

	@Override
	public void onHistoryRank() {
		FHUnit.onHistoryRank(new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onGetJiang onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onHistoryRank onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setHistoryRank(jo);
			}
		});
	}
	
	@Override
	public void onPurchase(int arg0, String arg1, int arg2, int arg3) {
		FHUnit.onPurchase(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onReward(int arg0, String arg1, int arg2, int arg3) {
		FHUnit.onReward(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onUploadScore(int arg0, int arg1, int arg2) {
		// GameData.cheat is sent along with the three score values. A failure is reported through
		// setUploadScore_Fail, and a success stores only the reply's "object" member.
		FHUnit.onUploadScore(arg0, arg1, arg2,GameData.cheat,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onUploadScore onFail");
				ServiceToGameData.serviceToGameData.setUploadScore_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onUploadScore onSuccess");
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setUploadScore_OK(jo);
			}
		});
	}

	@Override
	public void onTopList(int arg0) {
		FHUnit.onTopList(arg0, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onTopList onFail");
				ServiceToGameData.serviceToGameData.setTopList_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onTopList onSuccess"+jo.toString());
				jo.getIntValue("groupId");
				jo = jo.getJSONObject("object");
				
				ServiceToGameData.serviceToGameData.setTopList_OK(jo);
			}
		});
	}

	@Override
	public void onMyRank(int site) {
		FHUnit.onMyRank(site,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onMyRank onFail");
				ServiceToGameData.serviceToGameData.setMyRank_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onMyRank onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setMyRank_OK(jo);
			}
		});
	}

	/**
	 * Has an empty body, so the call is accepted and ignored.
	 */
	@Override
	public void onStartHead(int type) {
	}
	
	@Override
	public void onHeroTeam(int type) {
		FHUnit.onHeroTeam(type, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onHeroTeam onFail");
				ServiceToGameData.serviceToGameData.setHeroTeam_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onHeroTeam onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setHeroTeam(jo);
			}
		});
	}

	@Override
	public void onMoreGame() {
		// runOnUiThread makes CheckTool.more run on the Android UI thread, whatever thread calls
		// onMoreGame.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.more(context);
			}
		});
	}

	@Override
	public void onMailList(int site) {
		FHUnit.onMailList(site,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onMailList onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				// The reply is only logged. None of the mail, friend, user-info or feedback
				// requests stores anything in ServiceToGameData.
				Log.v("DesktopStatisticsService", "galvovel-->onMailList onSuccess"+jo.toString());
				jo.getIntValue("type");
			}
		});
	}

	@Override
	public void onMailGet(int site, String userId) {
		FHUnit.onMailGet(site,userId,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onMailGet onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onMailGet onSuccess"+jo.toString());
			}
		});
	}

	@Override
	public void onFriendList(int checknum, String userId) {
		FHUnit.onFriendList(checknum,userId,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onFriendList onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onFriendList onSuccess"+jo.toString());
			}
		});
	}

	@Override
	public void onFriendEvent(int friendId, String checkNum) {
		FHUnit.onFriendEvent(friendId, checkNum, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onFriendEvent onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onFriendEvent onSuccess"+jo.toString());
			}
		});
	}

	@Override
	public void onUserInfo(String arg0) {
		FHUnit.onUserInfo(arg0,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onUserInfo onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onUserInfo onSuccess");
			}
		});
	}
	
	@Override
	public void onCDK(String arg0) {
		FHUnit.onCDK(arg0,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onCDK onFail");
				ServiceToGameData.serviceToGameData.setCDK_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onCDK onSuccess" + jo.toJSONString());
				// The CDK result is nested two levels down, at object.cdKey; a failure goes to
				// setCDK_Fail instead.
				JSONObject object = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setCKD_OK(object.getJSONObject("cdKey"));
			}
		});
	}

	@Override
	public void onFail(String arg0) {
		ServiceWait.get().close();
		Log.v("", "DesktopStatisticsService.onFail()");
		JalneTorGame.jalneTor.setServiceDownFileFinish(true);
	}

	@Override
	public void onUpdateInfo(String answerVer, String gameuid, String channel, String version,String id) {
		FHUnit.onUpdateInfo(answerVer, gameuid, channel, version,id,new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onUpdateInfo onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onUpdateInfo onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				// All five values are read from object; fastjson's getString returns null for a
				// missing key.
				ServiceToGameData.serviceToGameData.setGameVer(jo.getString("ver"));
				ServiceToGameData.serviceToGameData.setGameUid(jo.getString("gameUid"));
				ServiceToGameData.serviceToGameData.setChannel(jo.getString("channel"));
				ServiceToGameData.serviceToGameData.setApkVer(jo.getString("apkVer"));
				ServiceToGameData.serviceToGameData.setChaVer(jo.getString("chaVer"));
				com.alibaba.fastjson.JSONArray ja = jo.getJSONArray("list");
				// object.list holds file names to fetch under "version/". If the list is absent,
				// no download starts and the finish flag is set at once. If it is present but
				// empty and nothing else is queued, downFile does nothing and the flag is left as
				// it was.
				if(ja!=null){
					for(int i=0;i<ja.size();i++){
						Log.v("", "version/"+ja.get(i).toString());
						addDownFile("version/"+ja.get(i).toString());
					}
					downFile();
				}else{
					JalneTorGame.jalneTor.setServiceDownFileFinish(true);
				}
			}
		});
	}

	@Override
	public void onCom() {
		ServiceWait.get().close();
		Log.v("", "DesktopStatisticsService.onCom()");
	}

	@Override
	public void onStart() {
		ServiceWait.get().show();
		Log.v("", "DesktopStatisticsService.onStart()");
	}

	@Override
	public void onStartInput() {
		// Sends a message with what = 0 to the launcher's mHandler; this method does nothing else.
		Message msg = new Message();
		msg.what = 0;
		context.mHandler.sendMessage(msg);
	}

	@Override
	public void onActivityInfo_Go(int state,int type) {
		FHUnit.onActivityInfo_Go(state, type, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onActivityInfo onFail");
				ServiceToGameData.serviceToGameData.setActivityInfo_Go_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onActivityInfo_Go onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setActivityInfo_Go_Array(jo);
				// The picture and the rule file are queued only when their local copies are
				// missing, so either or both may be skipped. setActivityInfo_Go_DownOK runs before
				// downloading starts, and downFile with an empty queue does nothing.
				if(!Gdx.files.local(ServiceToGameData.serviceToGameData.getSV_huoDong_Go_PIC_Loading()).exists()){
					addDownFile("activity/"+ServiceToGameData.serviceToGameData.getSV_huoDong_Go_PIC());
				}
				if(!Gdx.files.local(ServiceToGameData.serviceToGameData.getSV_huoDong_Go_RULE_Loading()).exists()){
					addDownFile("activity/"+ServiceToGameData.serviceToGameData.getSV_huoDong_Go_RULE());
				}
				ServiceToGameData.serviceToGameData.setActivityInfo_Go_DownOK();
				downFile();
			}
		});
	}

	@Override
	public void onActivityVer(String version, String activity) {
		FHUnit.onActivityVer(version, activity, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onActivityVer onFail");
				ServiceToGameData.serviceToGameData.setActivityVer_Fail();
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onActivityVer onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setActivityVer_OK(jo);
			}
		});
	}

	@Override
	public void onNoticeInfo(int page, int is) {
		FHUnit.onNoticeInfo(page, is, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onNoticeInfo onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onNoticeInfo onSuccess"+jo.toString());
				jo = jo.getJSONObject("object");
				ServiceToGameData.serviceToGameData.setGongGao_OK(jo);
			}
		});
	}
	
	@Override
	public void onGameUpData() {
		try {
			// A JSONException thrown while the data is built or sent is caught below and only
			// printed, and no listener callback follows.
			String updata = ServiceToGameData.serviceToGameData.getGameData();
			Log.v("", "-----------------------------");
			Log.v("", updata);
			Log.v("", "-----------------------------");
			FHUnit.onGameUpData(updata, new DataListener() {
				@Override
				public void onFail(String arg0) {
					Log.v("DesktopStatisticsService", "galvovel-->onGameUpData onFail");
					// A failed upload marks the network as down but still sets
					// isServiceUpDataGameData_finish, so a caller polling that flag sees
					// completion either way.
					JalneTorGame.isNetwork = false;
					ServiceToGameData.isServiceUpDataGameData_finish = true;
				}
				@Override
				public void onSuccess(JSONObject jo) {
					Log.v("DesktopStatisticsService", "galvovel-->onGameUpData onSuccess---------------"+jo.toString());
					// The finish flag is set before setGameData applies the reply.
					ServiceToGameData.isServiceUpDataGameData_finish = true;
					ServiceToGameData.serviceToGameData.setGameData(jo);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpTel(String tel, long time) {
		FHUnit.onUpTel(tel, time, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onUpTel onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onUpTel onSuccess"+jo.toString());
				String code = jo.getString("code");
				ServiceToGameData.serviceToGameData.setUpTel(code);
			}
		});
	}

	@Override
	public void onFeedback(String contact) {
		FHUnit.onFeedback(contact, new DataListener() {
			@Override
			public void onFail(String arg0) {
				Log.v("DesktopStatisticsService", "galvovel-->onFeedback onFail");
			}
			@Override
			public void onSuccess(JSONObject jo) {
				Log.v("DesktopStatisticsService", "galvovel-->onFeedback onSuccess");
			}
		});
	}
	
	@Override
	public void onEvent(int id, String... arg0) {
		// Every event carries a single-entry map whose value is 1.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("次数", 1);
		// The id selects the event name across three ranges. With data_type_3 of length 10 and
		// mTitle of length 5, id 3 gives data_type_3[3]. Id 12 gives mTitle[2] plus the first
		// suffix, and id 17 gives mTitle[2] plus the second suffix. The id must therefore be below
		// the first length plus twice the second.
		TalkingDataGA.onEvent(id<talkindata.data_type_3.length?talkindata.data_type_3[id]:id<talkindata.data_type_3.length+talkindata.mTitle.length?talkindata.mTitle[id-talkindata.data_type_3.length]+"弹出":talkindata.mTitle[id-talkindata.data_type_3.length-talkindata.mTitle.length]+"点击",
				map);
	}

	@Override
	public void onLevelMy(int kind, int groupId, int levelId) {
		// kind 0 begins a mission, 1 completes it and 2 fails it, and any other kind is ignored.
		// The mission name is data_type_2[groupId] followed by levelId; for example, groupId 1 and
		// levelId 3 give data_type_2[1] + "3".
		switch(kind){
		case 0:
			TDGAMission.onBegin(talkindata.data_type_2[groupId]+levelId);
			break;
		case 1:
			TDGAMission.onCompleted(talkindata.data_type_2[groupId]+levelId);
			break;
		case 2:
			TDGAMission.onFailed(talkindata.data_type_2[groupId]+levelId, "失败");
			break;
		}
	}

	@Override
	public void onPurchase(int itemId, int itemNum, double priceInVirtualCurrency) {
		// itemId indexes talkindata.data_type_0 to get the item name, so it must be below that
		// array's length.
		TDGAItem.onPurchase(talkindata.data_type_0[itemId], itemNum, priceInVirtualCurrency);
	}
	
	/**
	 * Dialog settings kept between onOpenInput and showOpenInput. They are overwritten on each
	 * onOpenInput call, so only the latest request's values remain.
	 */
	int type;
	String title;
	String input;
	int maxLen;
	IStatisticsService.EditInputListener eil;
	@Override
	public void onOpenInput(String title,String input,int maxLen,int type,EditInputListener eil) {
		this.title = title;
		this.input = input;
		this.maxLen = maxLen;
		this.eil = eil;
		this.type = type;
		// A 0 ms delay queues message 300 on the handler at once. The fields above are set first
		// because showOpenInput reads them when it builds the dialog.
		context.mHandler.sendEmptyMessageDelayed(300, 0);
	}
	
	/**
	 * Builds a dialog with one EditText. Cancel calls eil.canceled() and OK passes the typed text
	 * to eil.input(). The dialog is built from the fields set by onOpenInput, so it must be called
	 * after onOpenInput.
	 */
	public void showOpenInput(){
		final EditText et = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title) 
		      .setIcon(android.R.drawable.ic_dialog_info) 
		      .setView(et) 
		      .setNegativeButton("取消", new DialogInterface.OnClickListener() { 
		          @Override 
		          public void onClick(DialogInterface dialog,int which) {
		        	  eil.canceled();
		          } 
		    }); 
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		        @Override 
		        public void onClick(DialogInterface dialog,int which) { 
		        	eil.input(et.getText().toString());
		        } 
		    }); 
		builder.show();
		// The EditText is set up after show(). input must be non-null because setSelection uses
		// its length to put the cursor at the end. The LengthFilter is added after setText, so an
		// initial input longer than maxLen is kept as it is, and only later edits are limited.
		et.setInputType(type);
		et.setText(input);
		et.setSelection(input.length());
		et.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLen) });  
		
		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the UI thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// After 500 ms, toggleSoftInput shows the soft keyboard if it is hidden, or hides
				// it if it is shown.
				imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 500);
	}

	@Override
	public void synBaseData() {
		try {
			// DisableCircularReferenceDetect makes fastjson write repeated references in full
			// instead of as "$ref" markers. The reply is ignored, and a failure is only logged.
			FHUnit.synbasedata(JSON.toJSONString(JalneTorGame.rawDataVo,SerializerFeature.DisableCircularReferenceDetect), 
				new DataListener() {
					@Override
					public void onFail(String arg0) {
						Log.v("DesktopStatisticsService", "galvovel-->synBaseData onFail");
					}
					@Override
					public void onSuccess(JSONObject jo) {
					}
				});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

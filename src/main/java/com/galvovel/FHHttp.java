/*
 * Builds one URL per server call from a base address, then posts each call's JSON request body
 * over HTTP on its own thread and hands the reply to a listener. Each call wrapper first stores
 * its listener in the shared static slot array sl, wrapped so that the reply runs on the render
 * thread. Only after that does it start the worker, which reads that slot. A reply of exactly
 * "500" stands for failure. Otherwise the text is parsed as JSON. File downloads take a separate
 * path. They report start, completion and failure to the single HttpListener and hand the bytes
 * straight to a FileListener.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Transport of the SDK. Every call posts its GameData request body as JSON to its URL on a thread
 * of its own; the reply text goes to the listener in sl[index] (the workers of the calls with a class of their
 * own read the same slots). Listeners are answered on the render thread.
 */
public class FHHttp {
	/** Listener slot of each call, as the workers read it. */
	public static DataListener[] sl = new DataListener[50];
	/**
	 * Stays null until setHttpListener is called. While it is null, toHttpListener drops every
	 * download state.
	 */
	private static HttpListener httpListener = null;
	/**
	 * Base address used only by downFile. It is the empty string until init runs.
	 */
	private static String URL = "";

	/**
	 * Every URL field is null until init assigns it.
	 */
	public static String URL_REG, URL_PURCHASEANDREWARD, URL_CHARGE, URL_MISSON, URL_FRIENDLIST,
			URL_FRIENDEVENT, URL_MAILLIST, URL_MAILGet, URL_FEEDBACK, URL_CDK, URL_USERINFO,
			URL_NOTICEINFO, URL_TOPLIST, URL_USEPRO, URL_UPCHAT, URL_GETCHAT, URL_BUY, URL_RELINE,
			URL_MyRank, URL_CreateJiang, URL_ACTIVITYVER;
	public static String URL_UPLOADSCORE, URL_ACTIVITYINFO, URL_ACTIVITYINFO_GO, URL_HISTORYRANK,
			URL_CHANGENAME, URL_GETJIANG, URL_HEROTEAM, URL_CHECKMYJIANG, URL_UPTEL, URL_SAVEMESSAGE,
			URL_GETESQMESSAGE, URL_SUPERBOX, URL_CS, URL_UPDATEINFO, URL_GAMEUPDATA, URL_BASEDATA,
			URL_GETINFO, URL_PLAYERINFO, URL_ICONINFO, URL_TASKCHANGE, URL_ADDRANK, URL_LOGIN,
			URL_CHANGE, URL_GETMONEY, URL_TASKGET, URL_HONOURCHANGE;

	/** Sets the server base address, restores the stored data and registers the device. */
	public static void init(String url) {
		// Each URL is the base plus a fixed path. For example, init("B") gives URL_CDK = "B/cdk"
		// and URL_BASEDATA = "B/synbasedata".
		URL = url;
		URL_REG = url + "/reg";
		URL_PURCHASEANDREWARD = url + "/purchaseAndReward";
		URL_CHARGE = url + "/charge";
		URL_MISSON = url + "/misson";
		URL_FRIENDLIST = url + "/friendList";
		URL_FRIENDEVENT = url + "/friendEvent";
		URL_MAILLIST = url + "/mailList";
		URL_MAILGet = url + "/mailGet";
		URL_FEEDBACK = url + "/feedback";
		URL_CDK = url + "/cdk";
		URL_USERINFO = url + "/userInfo";
		URL_NOTICEINFO = url + "/noticeInfo";
		URL_TOPLIST = url + "/topList";
		URL_USEPRO = url + "/usePro";
		URL_UPCHAT = url + "/upChat";
		URL_GETCHAT = url + "/getChat";
		URL_BUY = url + "/buy";
		URL_RELINE = url + "/reline";
		URL_MyRank = url + "/myRank";
		URL_CreateJiang = url + "/createJiang";
		URL_ACTIVITYVER = url + "/activityVer";
		URL_UPLOADSCORE = url + "/uploadScore";
		URL_ACTIVITYINFO = url + "/activityInfo";
		URL_ACTIVITYINFO_GO = url + "/activityInfoGo";
		URL_HISTORYRANK = url + "/historyRank";
		URL_CHANGENAME = url + "/changeName";
		URL_GETJIANG = url + "/getJiang";
		URL_HEROTEAM = url + "/heroTeam";
		URL_CHECKMYJIANG = url + "/checkMyJiang";
		URL_UPTEL = url + "/upTel";
		URL_SAVEMESSAGE = url + "/saveMessage";
		URL_GETESQMESSAGE = url + "/getESQMessage";
		URL_SUPERBOX = url + "/superBox";
		URL_CS = url + "/cs";
		URL_UPDATEINFO = url + "/updateInfo";
		URL_GAMEUPDATA = url + "/gameUpData";
		URL_BASEDATA = url + "/synbasedata";
		URL_GETINFO = url + "/getInfo";
		URL_PLAYERINFO = url + "/playerInfo";
		URL_ICONINFO = url + "/iconInfo";
		URL_TASKCHANGE = url + "/taskChange";
		URL_ADDRANK = url + "/addRank";
		URL_LOGIN = url + "/login";
		URL_CHANGE = url + "/change";
		URL_GETMONEY = url + "/getMoney";
		URL_TASKGET = url + "/taskGet";
		URL_HONOURCHANGE = url + "/honourChange";
		// Stored data is restored before the registration thread is started.
		GameData.initData();
		new RegWorker().start();
	}

	public static void setHttpListener(HttpListener listener) {
		httpListener = listener;
	}

	/**
	 * Posts the body as UTF-8 JSON. Returns the reply text, or "500" when the server cannot be
	 * reached or answers with another status than 200.
	 */
	public static String httpPost(String url, JSONObject json, int index) {
		Log.v("galvovel", "FHHttp->httpPost " + index + " " + url + " " + json);
		// A new client is built for every call and shut down in the finally block, so no
		// connection is kept between calls.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		// Connecting and each wait for data are both limited to 5000 ms. Going past either limit
		// throws, and the catch turns that into "500".
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
			StringEntity entity = new StringEntity(json.toJSONString(), HTTP.UTF_8);
			entity.setContentType("application/json; charset=UTF-8");
			httppost.setEntity(entity);
			HttpResponse response = httpclient.execute(httppost);
			// Only status 200 yields the body. Any other status returns "500", the same text as a
			// server whose body is literally "500", so callers cannot tell the two apart.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
			return "500";
		} catch (Exception e) {
			return "500";
		} finally {
			// The finally block runs after the reply text has been read. It releases the
			// connection on success, on a bad status and on an exception alike.
			httppost.abort();
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Fetches base address + "/" + path on a thread of its own; the HttpListener is told when the
	 * download starts, completes or fails.
	 */
	public static void downFile(String path, FileListener listener) {
		// Example: with base "B" and path "a.png" the GET goes to "B/a.png". Before init the URL
		// is "/a.png".
		new DownFile(URL + "/" + path, listener).start();
	}

	// 0 start, 1 complete, 2 fail
	private static void toHttpListener(final int state, final String msg) {
		// The listener is copied into a local so that the check and the Runnable use the same
		// object, even if setHttpListener changes the field meanwhile.
		final HttpListener l = httpListener;
		if (l == null) {
			return;
		}
		// HttpListener callbacks always run on the render thread, never on the download thread.
		Gdx.app.postRunnable(new HttpState(l, state, msg));
	}

	private static DataListener onRender(DataListener listener) {
		return new OnRender(listener);
	}

	private static void post(String url, JSONObject json, int index, DataListener listener) {
		// The slot must be written before the Post is constructed, because its constructor reads
		// sl[index]. Swapping these two lines would give the thread the previous call's listener,
		// or null.
		sl[index] = onRender(listener);
		new Post(url, json, index).start();
	}

	// ---------- calls with their own worker class ----------
	public static void onActivityVer(DataListener listener) {
		// Each worker class here reads its slot when it is constructed, like ActivityVerWorker's
		// field initializer, so the slot is set first.
		sl[45] = onRender(listener);
		new ActivityVerWorker().start();
	}

	public static void onReline(DataListener listener) {
		sl[32] = onRender(listener);
		new RelineWorker().start();
	}

	public static void onBuy(DataListener listener) {
		sl[31] = onRender(listener);
		new BuyWorker().start();
	}

	public static void onGetChat(DataListener listener) {
		sl[30] = onRender(listener);
		new GetChatWorker().start();
	}

	public static void onUpChat(DataListener listener) {
		sl[29] = onRender(listener);
		new UpChatWorker().start();
	}

	public static void onUsePro(DataListener listener) {
		sl[28] = onRender(listener);
		new UseProWorker().start();
	}

	public static void onCreateJiang(DataListener listener) {
		sl[38] = onRender(listener);
		new CreateJiangWorker().start();
	}

	public static void onNoticeInfo(DataListener listener) {
		sl[14] = onRender(listener);
		new NoticeInfoWorker().start();
	}

	public static void onUserInfo(DataListener listener) {
		sl[13] = onRender(listener);
		new UserInfoWorker().start();
	}

	public static void onTopList(DataListener listener) {
		sl[12] = onRender(listener);
		new TopListWorker().start();
	}

	public static void onMyRank(DataListener listener) {
		sl[35] = onRender(listener);
		new MyRankWorker().start();
	}

	public static void onCDK(DataListener listener) {
		sl[11] = onRender(listener);
		new CDKWorker().start();
	}

	public static void onFeedback(DataListener listener) {
		sl[10] = onRender(listener);
		new FeedbackWorker().start();
	}

	public static void onMailGet(DataListener listener) {
		sl[9] = onRender(listener);
		new MailGetWorker().start();
	}

	public static void onMailList(DataListener listener) {
		sl[8] = onRender(listener);
		new MailListWorker().start();
	}

	public static void onFriendEvent(DataListener listener) {
		sl[7] = onRender(listener);
		new FriendEventWorker().start();
	}

	public static void onFriendList(DataListener listener) {
		sl[6] = onRender(listener);
		new FriendListWorker().start();
	}

	/**
	 * None of these three calls takes a listener, so their replies reach no DataListener.
	 */
	public static void onMisson() {
		new MissonWorker().start();
	}

	public static void onCharge() {
		new ChargeWorker().start();
	}

	public static void onPurchaseAndReward() {
		new PurchaseAndRewardWorker().start();
	}

	// ---------- the other calls ----------
	public static void onUploadScore(DataListener listener) {
		// The GameData object is read now and kept by the Post. Changes made to that same object
		// before the thread sends it still go out.
		post(URL_UPLOADSCORE, GameData.jsonUploadScore, 16, listener);
	}

	public static void onActivityInfo(DataListener listener) {
		post(URL_ACTIVITYINFO, GameData.jsonActivityInfo, 17, listener);
	}

	public static void onActivityInfo_Go(DataListener listener) {
		post(URL_ACTIVITYINFO_GO, GameData.jsonActivityInfo_Go, 18, listener);
	}

	public static void onHistoryRank(DataListener listener) {
		post(URL_HISTORYRANK, GameData.jsonHistoryRank, 19, listener);
	}

	public static void onChangeName(DataListener listener) {
		post(URL_CHANGENAME, GameData.jsonChangeName, 20, listener);
	}

	public static void onGetJiang(DataListener listener) {
		post(URL_GETJIANG, GameData.jsonGetJiang, 21, listener);
	}

	public static void onHeroTeam(DataListener listener) {
		post(URL_HEROTEAM, GameData.jsonHeroTeam, 22, listener);
	}

	public static void onCheckMyJiang(DataListener listener) {
		post(URL_CHECKMYJIANG, GameData.jsonCheckMyJiang, 23, listener);
	}

	public static void onUpTel(DataListener listener) {
		post(URL_UPTEL, GameData.jsonUpTel, 24, listener);
	}

	public static void onSaveMessage(DataListener listener) {
		post(URL_SAVEMESSAGE, GameData.jsonSaveMessage, 25, listener);
	}

	public static void onGetESQMessage(DataListener listener) {
		post(URL_GETESQMESSAGE, GameData.jsonGetESQMessage, 26, listener);
	}

	public static void onGetSuperBox(DataListener listener) {
		post(URL_SUPERBOX, GameData.jsonSuperBox, 27, listener);
	}

	public static void onGetCs(DataListener listener) {
		post(URL_CS, GameData.jsonCs, 33, listener);
	}

	public static void onUpdateInfo(DataListener listener) {
		post(URL_UPDATEINFO, GameData.jsonUpdateInfo, 34, listener);
	}

	public static void onGameUpData(DataListener listener) {
		// The body comes from a getter at call time, where the neighbouring calls pass a stored
		// field.
		post(URL_GAMEUPDATA, GameData.getJsonGameUpData(), 36, listener);
	}

	public static void synbasedata(DataListener listener) {
		post(URL_BASEDATA, GameData.getJsonBaseData(), 37, listener);
	}

	public static void onGetInfo(DataListener listener) {
		post(URL_GETINFO, GameData.jsonGetInfo, 39, listener);
	}

	public static void onPlayerInfo(DataListener listener) {
		post(URL_PLAYERINFO, GameData.jsonPlayerInfo, 40, listener);
	}

	public static void onIconInfo(DataListener listener) {
		post(URL_ICONINFO, GameData.jsonIconInfo, 41, listener);
	}

	public static void onTaskChange(DataListener listener) {
		post(URL_TASKCHANGE, GameData.jsonTaskChage, 42, listener);
	}

	public static void onAddRank(DataListener listener) {
		post(URL_ADDRANK, GameData.jsonAddRank, 43, listener);
	}

	public static void onLogin(DataListener listener) {
		post(URL_LOGIN, GameData.jsonLogin, 44, listener);
	}

	public static void onChange(DataListener listener) {
		post(URL_CHANGE, GameData.jsonChange, 46, listener);
	}

	public static void onGetMoney(DataListener listener) {
		post(URL_GETMONEY, GameData.jsonGetMoney, 47, listener);
	}

	public static void onTaskGet(DataListener listener) {
		post(URL_TASKGET, GameData.jsonTaskGet, 48, listener);
	}

	public static void onHonourChange(DataListener listener) {
		post(URL_HONOURCHANGE, GameData.jsonHonourChange, 49, listener);
	}

	/** Worker of the calls without a class of their own, the same steps as the other workers. */
	static class Post extends Thread {
		/**
		 * Both url and json are fixed at construction, so a later init does not change a thread
		 * that already exists.
		 */
		private final String url;
		private final JSONObject json;
		private final int index;
		private final DataListener listener;

		Post(String url, JSONObject json, int index) {
			this.url = url;
			this.json = json;
			this.index = index;
			// The listener is captured here. A later call that reuses the same slot replaces
			// sl[index] without changing which listener this thread answers.
			this.listener = FHHttp.sl[index];
		}

		@Override
		public void run() {
			try {
				String response = FHHttp.httpPost(url, json, index);
				if (!response.equals("500")) {
					// the saved copies of the data the server answered
					if (index == 36) {
						GameData.setJsonGameUpData(response);
					} else if (index == 37) {
						GameData.setJsonBaseData(response);
					} else if (index == 34) {
						GameData.setJsonUpDataVer(response);
					}
					// A parse exception goes to the catch and becomes onFail("失败"). Because the
					// listener is an OnRender, both outcomes are posted to the render thread.
					listener.onSuccess(JSON.parseObject(response));
					Log.v("galvovel", "FHHTTP-> 成功！" + url + " " + response);
				} else {
					listener.onFail("失败");
					Log.v("galvovel", "FHHTTP-> 失败！" + url + " " + response);
				}
			} catch (Exception e) {
				listener.onFail("失败");
			}
		}
	}

	/**
	 * Downloads the file at a full URL as bytes. A non-200 status, a timeout and an exception all
	 * end as the same failure.
	 */
	static class DownFile extends Thread {
		private final String url;
		private final FileListener listener;

		DownFile(String url, FileListener listener) {
			this.url = url;
			this.listener = listener;
		}

		@Override
		public void run() {
			Log.v("galvovel", "FHHttp->downFile " + url);
			// The start state is sent before the request, so the overlay can appear even when the
			// connection then fails at once.
			toHttpListener(0, null);
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
			// data stays null on a non-200 status or an exception. Both cases lead to state 2 with
			// "500".
			byte[] data = null;
			try {
				HttpResponse response = httpclient.execute(httpget);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					data = EntityUtils.toByteArray(response.getEntity());
				}
			} catch (Exception e) {
			} finally {
				httpget.abort();
				httpclient.getConnectionManager().shutdown();
			}
			if (data != null) {
				toHttpListener(1, null);
				// The FileListener is called directly on this download thread, not posted like the
				// HttpListener states. Its code must not touch render-thread state unguarded.
				listener.onSuccess(data);
			} else {
				toHttpListener(2, "500");
				listener.onFail("500");
			}
		}
	}

	/** Hands a reply to the game's listener on the render thread. */
	static class OnRender implements DataListener {
		private final DataListener listener;

		OnRender(DataListener listener) {
			this.listener = listener;
		}

		@Override
		public void onSuccess(JSONObject jo) {
			// Reply tells success from failure only by whether msg is null. A failure therefore
			// needs a non-null message, and every sender shown passes "失败" or "500".
			Gdx.app.postRunnable(new Reply(listener, jo, null));
		}

		@Override
		public void onFail(String msg) {
			Gdx.app.postRunnable(new Reply(listener, null, msg));
		}
	}

	/**
	 * Carries one reply from the worker thread to the render thread. Exactly one of jo and msg is
	 * meant to be set.
	 */
	static class Reply implements Runnable {
		private final DataListener listener;
		private final JSONObject jo;
		private final String msg;

		Reply(DataListener listener, JSONObject jo, String msg) {
			this.listener = listener;
			this.jo = jo;
			this.msg = msg;
		}

		@Override
		public void run() {
			if (msg == null) {
				listener.onSuccess(jo);
			} else {
				listener.onFail(msg);
			}
		}
	}

	/**
	 * Carries one download state to the HttpListener on the render thread.
	 */
	static class HttpState implements Runnable {
		private final HttpListener listener;
		private final int state;
		private final String msg;

		HttpState(HttpListener listener, int state, String msg) {
			this.listener = listener;
			this.state = state;
			this.msg = msg;
		}

		@Override
		public void run() {
			// 0 means start and 1 means complete. Every other value, including 2, is treated as a
			// failure and passes msg along.
			if (state == 0) {
				listener.onStart();
			} else if (state == 1) {
				listener.onCom();
			} else {
				listener.onFail(msg);
			}
		}
	}
}

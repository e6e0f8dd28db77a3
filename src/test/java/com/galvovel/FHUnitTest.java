/*
 * Exercises FHUnit's network calls inside a headless libGDX app against the local GameServer,
 * whose start result is passed to initDesktop. Every call answers through a DataListener. The
 * shared listener queues JSON replies and failure messages, and reply() takes the next one,
 * waiting up to 10 seconds. PhoneData.uid is static and is set before a call to choose which
 * player the request is for.
 */
package com.galvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import server.GameServer;

public class FHUnitTest {
	static HeadlessApplication app;
	/**
	 * Bounded to 10 entries; add throws IllegalStateException if the queue is already full.
	 */
	static final BlockingQueue<Object> replies = new ArrayBlockingQueue<Object>(10);
	static final DataListener listener = new DataListener() {
		@Override
		public void onSuccess(JSONObject jo) {
			replies.add(jo);
		}

		@Override
		public void onFail(String msg) {
			replies.add(msg);
		}
	};

	@BeforeClass
	public static void start() {
		app = new HeadlessApplication(new ApplicationAdapter() {});
		FHUnit.initDesktop("A", "jalnetor", GameServer.start());
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	static JSONObject reply() throws InterruptedException {
		// poll returns null after the timeout, which becomes a clear assertion failure. A failure
		// message arriving instead makes the cast throw.
		Object o = replies.poll(10, TimeUnit.SECONDS);
		assertNotNull("no reply", o);
		return (JSONObject) o;
	}

	// score upload of one player to rank group 10 of activity 1: the server's result
	static JSONObject upload(String uid, int score) throws InterruptedException {
		PhoneData.uid = uid;
		FHUnit.onUploadScore(score, 10, 1, "", listener);
		return reply().getJSONObject("object").getJSONObject("result");
	}

	@Test
	public void uploadedScoresGiveTheRank() throws InterruptedException {
		// A's first score of 500 is type 0 at rank 1.
		JSONObject r = upload("A", 500);
		assertEquals(0, r.getIntValue("type"));
		assertEquals(1, r.getIntValue("rank"));
		// B's 800 takes rank 1 and pushes A to 2.
		assertEquals(1, upload("B", 800).getIntValue("rank"));
		// A's 900 is type 1 and moves A from oldRank 2 back to rank 1.
		r = upload("A", 900);
		assertEquals(1, r.getIntValue("type"));
		assertEquals(1, r.getIntValue("rank"));
		assertEquals(2, r.getIntValue("oldRank"));
		assertEquals(3, upload("C", 100).getIntValue("rank"));
		// a lower score keeps the best one
		r = upload("B", 50);
		assertEquals(2, r.getIntValue("type"));
		assertEquals(800, r.getIntValue("score"));
		assertEquals(2, r.getIntValue("rank"));

		PhoneData.uid = "C";
		FHUnit.onTopList(10, listener);
		JSONObject top = reply().getJSONObject("object");
		// The top list has all three players, A with 900 first.
		assertEquals("A", top.getJSONArray("ranks").getJSONObject(0).getString("uid"));
		assertEquals(3, top.getJSONArray("ranks").size());
	}

	@Test
	public void aGiftCodeIsGrantedOnce() throws InterruptedException {
		PhoneData.uid = "A";
		FHUnit.onCDK("JALNETOR0002", listener);
		JSONObject cdKey = reply().getJSONObject("object").getJSONObject("cdKey");
		// The first claim of the code gives state 0 and the server's accessory for that code.
		assertEquals(0, cdKey.getIntValue("state"));
		assertEquals(GameServer.giftCodes.get("JALNETOR0002"), cdKey.getString("accessory"));

		PhoneData.uid = "B";
		FHUnit.onCDK("JALNETOR0002", listener);
		// The same code claimed by another uid gives state 1.
		assertEquals(1, reply().getJSONObject("object").getJSONObject("cdKey").getIntValue("state"));

		FHUnit.onCDK("NOSUCHCODE00", listener);
		// An unknown code gives no cdKey object.
		assertNull(reply().getJSONObject("object").getJSONObject("cdKey"));
	}

	@Test
	public void aReplyThatIsNoJsonObjectIsAFailure() throws InterruptedException {
		String cdk = FHHttp.URL_CDK;
		// the mission call answers with a bare number
		FHHttp.URL_CDK = FHHttp.URL_MISSON;
		try {
			FHUnit.onCDK("JALNETOR0003", listener);
			assertEquals("失败", replies.poll(10, TimeUnit.SECONDS));
		} finally {
			// Restored in finally so the other tests call the real gift code URL even if this one
			// fails.
			FHHttp.URL_CDK = cdk;
		}
	}

	@Test
	public void twoCallsInARowAnswerEachCaller() throws InterruptedException {
		// A queue of its own for the first call, so its answer cannot be confused with the
		// second's.
		final BlockingQueue<Object> first = new ArrayBlockingQueue<Object>(1);
		FHUnit.onGetCs(new DataListener() {
			@Override
			public void onSuccess(JSONObject jo) {
				first.add(jo);
			}

			@Override
			public void onFail(String msg) {
				first.add(msg);
			}
		});
		FHUnit.onGetCs(listener);
		// Both calls are made before either is answered, yet each listener gets its own reply.
		assertNotNull("first caller not answered", first.poll(10, TimeUnit.SECONDS));
		assertEquals("1", reply().getJSONObject("object").getString("val"));
	}
}

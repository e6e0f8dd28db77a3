package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TalkingData game analytics SDK (TalkingDataGA), which is not on Maven Central.
 * Nothing is sent anywhere: every call of the game (and of TDGAMission and TDGAItem) is recorded
 * in {@link #calls} as one line, e.g. "onEvent 金币不足弹出 {次数=1}", and printed to standard output.
 */
public class TalkingDataGA {
	/** The calls made so far, in order. */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	static void record(String call) {
		calls.add(call);
		System.out.println("TalkingData " + call);
	}

	public static void init(Context context, String appId, String channelId) {
		record("init " + appId + " " + channelId);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		record("onEvent " + eventId + " " + eventData);
	}
}

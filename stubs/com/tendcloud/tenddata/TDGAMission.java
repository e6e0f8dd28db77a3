package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData SDK's mission (level) events; the calls are recorded in
 * TalkingDataGA.calls.
 */
public class TDGAMission {
	public static void onBegin(String missionId) {
		TalkingDataGA.calls.add("onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		TalkingDataGA.calls.add("onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		TalkingDataGA.calls.add("onFailed " + missionId + " " + cause);
	}
}

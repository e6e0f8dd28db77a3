package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData SDK's mission (level) events; the calls are recorded in
 * TalkingDataGA.calls and printed.
 */
public class TDGAMission {
	public static void onBegin(String missionId) {
		TalkingDataGA.record("onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		TalkingDataGA.record("onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		TalkingDataGA.record("onFailed " + missionId + " " + cause);
	}
}

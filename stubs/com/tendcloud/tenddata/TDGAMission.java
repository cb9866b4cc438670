// Replacement for the TalkingData analytics SDK: each event is recorded to android.util.Log.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	public static void onBegin(String missionId) {
		Log.i("TalkingData", "onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i("TalkingData", "onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i("TalkingData", "onFailed " + missionId + " " + cause);
	}
}

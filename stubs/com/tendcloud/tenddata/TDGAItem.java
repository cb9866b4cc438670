// Replacement for the TalkingData analytics SDK: each event is recorded to android.util.Log.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, double price) {
		Log.i("TalkingData", "onPurchase " + item + " " + itemNumber + " " + price);
	}
}

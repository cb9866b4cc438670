// Replacement for the TalkingData analytics SDK: each event is recorded to android.util.Log.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId,
			double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i("TalkingData", "onChargeRequest " + orderId + " " + iapId + " "
				+ currencyAmount + " " + currencyType + " "
				+ virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i("TalkingData", "onChargeSuccess " + orderId);
	}
}

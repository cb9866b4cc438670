/*
 * The game's launch activity. After the engine activity sets up its view, it hands itself to
 * GamePay, registers an analytics account keyed by the device's Android ID in a static field that
 * other code can reach, and starts PushService.
 */
package com.welbebex.ffpet.egame;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings.Secure;

import com.tendcloud.tenddata.TDGAAccount;
import com.welbebex.pay.GamePay;

import org.cocos2dx.lib.Cocos2dxActivity;

public class fftep extends Cocos2dxActivity {
	public static TDGAAccount account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GamePay.init(this);
		account = TDGAAccount.setAccount(Secure.getString(getContentResolver(),
				Secure.ANDROID_ID));
		startService(new Intent(this, PushService.class));
	}
}

/*
 * Turns every broadcast it receives into a start of PushService and copies the broadcast's action
 * onto the start intent.
 */
package com.welbebex.ffpet.egame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts PushService on the alarm's clock broadcast and when the service has been destroyed.
 */
public class PushReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, PushService.class)
				.setAction(intent.getAction()));
	}
}

/*
 * Keeps a stamina reminder running. onCreate schedules a repeating RTC alarm that broadcasts the
 * clock action to PushReciver every 14 hours. onStartCommand posts a stamina-full notification
 * that opens fftep. startTime and delay are static and shared: onCreate sets both, and
 * onStartCommand compares against them and resets startTime after each notification. onDestroy
 * broadcasts a service-destroyed action.
 */
package com.welbebex.ffpet.egame;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
	public static long startTime;
	public static long delay;

	@Override
	public void onCreate() {
		startTime = System.currentTimeMillis();

		AlarmManager alarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(this, PushReciver.class);
		i.setAction("com.z1zz.d2dd.clock");
		// Request code 0 and flags 0 give the same PendingIntent each time the service is created,
		// so setRepeating replaces the earlier alarm instead of adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);

		// The first alarm fires 14 hours after creation and then repeats every 14 hours.
		delay = 14 * AlarmManager.INTERVAL_HOUR;
		alarmManager.setRepeating(AlarmManager.RTC, startTime + delay,
				delay, pi);
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		long now = System.currentTimeMillis();

		// Only notify when the alarm period has (almost) elapsed or the alarm itself starts the
		// service, which onCreate may just have reset startTime for.
		if ((intent == null || !"com.z1zz.d2dd.clock".equals(intent.getAction()))
				&& now - startTime < delay - 20 * 1000) {
			return super.onStartCommand(intent, flags, startId);
		}
		// Restarts the period from this notification, so the next non-alarm start must wait almost
		// a full delay again.
		startTime = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);

		Intent notificationIntent = new Intent(this, fftep.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		builder.setContentIntent(contentIntent);

		builder.setSmallIcon(R.drawable.icon);
		builder.setTicker("体力恢复满了");
		builder.setContentText("体力恢复");
		builder.setContentTitle("您的体力已经恢复满了");

		builder.setAutoCancel(true); // 自己维护通知的消失
		builder.setDefaults(Notification.DEFAULT_ALL);

		// The id is the current time truncated to int, so successive notifications normally get
		// distinct ids and stack instead of replacing each other.
		notificationManager.notify((int) System.currentTimeMillis(), builder.build());

		// The value returned is whatever the base Service returns for these arguments.
		return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
	}

	@Override
	public void onDestroy() {
		// Sends the service_destory action before base teardown.
		sendBroadcast(new Intent("com.z1zz.d2dd.service_destory"));
		super.onDestroy();
	}
}

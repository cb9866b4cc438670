/*
 * Robolectric tests for PushService's life cycle. Creating the service schedules a repeating RTC
 * alarm whose clock broadcast leads back to a service start through the receiver. A start command
 * posts the notification only once startTime lies far enough in the past. A start that carries the
 * clock action posts it at once, and destroying the service leads to it being started again.
 */
package com.welbebex.ffpet.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotification;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Broadcasts are delivered on the main looper, so it has to be idled before the receiver's
	 * start of the service shows up.
	 */
	private void assertServiceStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService()
				.getComponent().getClassName());
	}

	@Test
	public void createSetsTheRepeatingClockAlarmWhichStartsTheService() {
		Robolectric.setupService(PushService.class);
		ScheduledAlarm alarm = shadowOf(
				(AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The first firing comes one interval after the service's startTime, and it repeats every
		// 50400000 ms, which is 14 hours.
		assertEquals(PushService.startTime + 50400000L, alarm.getTriggerAtMs());
		assertEquals(50400000L, alarm.getIntervalMs());
		// Sending the alarm's saved intent by hand does what the alarm would do when it fires.
		Intent clock = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.z1zz.d2dd.clock", clock.getAction());
		app.sendBroadcast(clock);
		assertServiceStarted();
	}

	@Test
	public void notifiesOnlyOnceThePeriodHasElapsed() {
		ServiceController<PushService> service = Robolectric.buildService(
				PushService.class).create();
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		service.startCommand(0, 1);
		// Moving startTime back by delay minus 21000 ms leaves the elapsed time about 21 s short
		// of delay, and the test expects nothing to be posted. One more second back, about 20 s
		// short, must post the notification.
		PushService.startTime -= PushService.delay - 21000;
		service.startCommand(0, 2);
		assertEquals(0, shadowOf(manager).size());

		PushService.startTime -= 1000;
		service.startCommand(0, 3);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		ShadowNotification shadow = shadowOf(n);
		assertEquals("体力恢复满了", n.tickerText);
		assertEquals("您的体力已经恢复满了", shadow.getContentTitle());
		assertEquals("体力恢复", shadow.getContentText());
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping the notification must open the game activity.
		assertEquals(fftep.class.getName(), shadowOf(n.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void clockAlarmNotifiesFromAServiceItRecreates() {
		// The clock broadcast is sent with no service running. The start intent the receiver
		// produces carries the clock action and builds a fresh service. That service's first start
		// command must post a notification without any shift of startTime.
		app.sendBroadcast(new Intent("com.z1zz.d2dd.clock"));
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildService(PushService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertEquals(1, shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void destroyBroadcastStartsTheServiceAgain() {
		// Destroying the service is all this test does, so the start it checks for must come from
		// the destroy path.
		Robolectric.buildService(PushService.class).create().destroy();
		assertServiceStarted();
	}
}

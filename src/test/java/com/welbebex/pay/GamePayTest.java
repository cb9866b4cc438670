/*
 * Drives GamePay's jni entry points on a launched game and compares what was logged with an exact,
 * ordered list. events() idles the main looper and then keeps only the messages from three tags.
 * setPaid flips EgamePay's private static paid flag to pick the success or the failure path of a
 * payment.
 */
package com.welbebex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings.Secure;

import cn.egame.terminal.paysdk.EgamePay;

import com.welbebex.ffpet.egame.fftep;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamePayTest {
	private fftep game;

	@Before
	public void startGame() {
		GamePay.gameAct = null;
		game = Robolectric.buildActivity(fftep.class).setup().get();
		// The log is cleared after setup so that the setAccount entry from the launch does not
		// appear in events().
		ShadowLog.reset();
	}

	/** What the stand-ins and the native library logged, in order. */
	private static List<String> events() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (Arrays.asList("TalkingData", "EgamePay", "megjb").contains(item.tag)) {
				events.add(item.msg);
			}
		}
		return events;
	}

	private static void setPaid(boolean paid) throws Exception {
		Field field = EgamePay.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.setBoolean(null, paid);
	}

	@Test
	public void unpaidPayRecordsOnlyTheChargeRequest() {
		// Index 5 appears as id 005 at 2.0 CNY and 200.0 virtual currency. The pay call fails
		// while paid is false, so neither a success nor a native callback follows.
		GamePay.jniPay(5);
		assertEquals(Arrays.asList("onChargeRequest " + GamePay.orderID
				+ " 005 2.0 CNY 200.0 EGAME"), events());
	}

	@Test
	public void paidPayRecordsTheChargeAndItemThenTellsNativeCode() throws Exception {
		setPaid(true);
		try {
			GamePay.jniPay(11);
			assertEquals(Arrays.asList("onChargeRequest " + GamePay.orderID
					+ " 011 3.0 CNY 300.0 EGAME", "onChargeSuccess "
					+ GamePay.orderID, "onPurchase 骰子+3 1 3.0",
					"jniPayBack 11 1"), events());
		} finally {
			// paid is a static field, so it is reset even when the assertion fails, which keeps
			// later tests on the unpaid path.
			setPaid(false);
		}
	}

	@Test
	public void buyToolRecordsListedAndUnlistedItems() {
		GamePay.jniBuyTool(5);
		// Index 99 is not a listed item, yet it still logs, with an empty name and a price of 0.0
		// rather than an exception.
		GamePay.jniBuyTool(99);
		assertEquals(Arrays.asList("onPurchase 金币300 1 2.0", "onPurchase  1 0.0"),
				events());
	}

	@Test
	public void analyticsRecordEachTypeAndSkipOutOfRangeValues() {
		// Seven calls give only five events: type 3 with third argument 5 and type 4 with second
		// argument 5 log nothing.
		GamePay.jniTJ(1, 3, 0);
		GamePay.jniTJ(2, 3, 0);
		GamePay.jniTJ(3, 3, 1);
		GamePay.jniTJ(3, 3, 5);
		GamePay.jniTJ(4, 2, 7);
		GamePay.jniTJ(4, 5, 7);
		GamePay.jniTJ(5, 12, 0);
		// setLevel reports the account id, which fftep set from the Android ID at launch.
		String id = Secure.getString(game.getContentResolver(), Secure.ANDROID_ID);
		assertEquals(Arrays.asList("onBegin 进入关卡3", "onCompleted 完成关卡3",
				"onFailed 关卡3 目标未达成", "onCompleted 风精灵 升级 7", "setLevel "
						+ id + " 12"), events());
	}

	@Test
	public void exitDialogShowsOverTheGameAndCancelKeepsItRunning() {
		GamePay.jniExit(0);
		// Called only to idle the looper so that the dialog is shown.
		events();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Context context = dialog.getContext();
		// The dialog's context may be wrapped, so the wrappers are unwrapped until the game
		// activity is reached, which shows the dialog was built on it.
		while (context instanceof ContextWrapper && context != game) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		assertSame(game, context);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		events();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void moreGamesAsksThePaySdkWithTheGame() {
		GamePay.jniMore(0);
		// The logged class name shows that GamePay passes the game activity to moreGame.
		assertEquals(Arrays.asList("moreGame " + fftep.class.getName()), events());
	}
}

/*
 * Launches the game activity and checks its startup wiring. The app must run as CmgameApplication,
 * GamePay must hold this activity, an analytics account must exist, PushService must have been
 * started, and the engine's GL view must be the content root.
 */
package com.welbebex.ffpet.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.welbebex.pay.GamePay;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchingTheGameHandsItToPayAndStartsTheService() {
		// This is cleared first so that assertSame proves this launch set it, not an earlier test.
		GamePay.gameAct = null;
		fftep activity = Robolectric.buildActivity(fftep.class).setup().get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, GamePay.gameAct);
		assertNotNull(fftep.account);
		assertEquals(PushService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
	}
}

/*
 * Tests the guard that keeps Splash from starting the app twice, and the wake lock Splash takes.
 * The first open reaches DashBoard once 200 ms of main-looper time pass. A second open while the
 * launched flag is set finishes at once and starts nothing.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** A fresh process: the app-running flag lives in memory only. */
	@Before
	@After
	public void freshProcess() {
		Taps.device();
		PreferenceManager.setAppLaunched(false);
	}

	@Test
	public void aSecondStartWhileTheAppRunsOnlyCloses() {
		Splash splash = open(Splash.class, null);
		Taps.idle(200);
		assertEquals(DashBoard.class.getName(), started(splash));
		GameConfig game = GameConfig.getInstance();
		// The design size Splash leaves in GameConfig is portrait or square.
		assertTrue(game.designHeight >= game.designWidth);

		Splash again = open(Splash.class, null);
		assertTrue(again.isFinishing());
		Taps.idle(200);
		assertNull(started(again));
	}

	@Test
	public void theFirstLaunchWakeLockEndsWithTheSplash() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		Taps.idle(200);
		assertTrue(splash.get().isFinishing());
		// The test expects the lock released only after pause, stop and destroy, not merely once
		// the activity is finishing.
		splash.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}

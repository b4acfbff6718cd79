/*
 * Checks that when the app's task is removed from recents, OnClearFromRecentService clears the
 * launched flag that Splash checks and stops itself.
 */
package com.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnClearFromRecentServiceTest {

    @Test
    public void swipingTheTaskAwayClearsTheLaunchedFlagAndStopsTheService() {
        PreferenceManager.setAppLaunched(true); // as Splash leaves it
        // Created and started as the system would, with flags 0 and start id 1, before the task
        // removal arrives.
        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class).create().startCommand(0, 1).get();
        service.onTaskRemoved(new Intent());
        assertFalse(PreferenceManager.isAppLaunched());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

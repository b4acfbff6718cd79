package com.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyUserTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private int alarm(long launchedDaysAgo, Intent intent) {
        manager.cancelAll();
        PreferenceManager.setLdate(System.currentTimeMillis() - launchedDaysAgo * 24L * 3600 * 1000);
        new NotifyUser().onReceive(app, intent);
        return shadowOf(manager).size();
    }

    @Test
    public void remindersFollowTheDaysSinceLaunch() {
        assertEquals(0, alarm(4, new Intent()));
        assertEquals(0, alarm(0, new Intent().putExtra("for", "x")));
        assertEquals(1, alarm(5, new Intent()));
    }
}

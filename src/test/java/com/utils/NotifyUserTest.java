/*
 * Tests when NotifyUser's broadcast posts a reminder. alarm() clears the notifications, stores a
 * launch time the given number of days back, delivers the intent to a new receiver and returns how
 * many notifications are showing. appIs() sets ActivityManager's process list to one entry for
 * this app with the given importance. setUp makes that entry cached, out of view.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import com.raltero.batak.Splash;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyUserTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The device's part: this app's process, in front or not. */
    public static void appIs(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Before
    public void setUp() {
        appIs(RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    private int alarm(long launchedDaysAgo, Intent intent) {
        manager.cancelAll();
        // Days become milliseconds: 5 days is 5 * 86,400,000 = 432,000,000 ms.
        PreferenceManager.setLaunchTime(System.currentTimeMillis() - launchedDaysAgo * 24L * 3600 * 1000);
        new NotifyUser().onReceive(app, intent);
        return shadowOf(manager).size();
    }

    @Test
    public void remindersFollowTheDaysSinceLaunch() {
        assertEquals(0, alarm(4, new Intent()));
        assertEquals(0, alarm(0, new Intent().putExtra("for", "x")));
        // With no running task set up, 4 days gives nothing and 5 days gives one reminder. An
        // intent carrying a "for" extra gives none at 0 days.
        assertEquals(1, alarm(5, new Intent()));
    }

    @Test
    public void reminderShowsWhileTheAppWaitsBehindHomeButNotWhileInFront() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Splash.class);
        // The same single task with Splash on top that Taps.device sets.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        appIs(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // Once the task exists the launch time no longer decides. At 0 days the reminder is held
        // back while the process is in the foreground and shown once it is cached.
        assertEquals(0, alarm(0, new Intent()));
        appIs(RunningAppProcessInfo.IMPORTANCE_CACHED);
        assertEquals(1, alarm(0, new Intent()));
    }
}

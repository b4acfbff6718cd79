/*
 * Does nothing while it runs. Its work happens when the system reports the task removed: it resets
 * the launched flag, then stops itself.
 */
package com.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by DashBoard. A swipe from the recent apps can leave the process alive, so the
 * in-memory launched flag is cleared here; otherwise the next launch would stop at the splash.
 */
public class OnClearFromRecentService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system does not restart the service after killing the process.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		PreferenceManager.setAppLaunched(false);
		stopSelf();
	}
}

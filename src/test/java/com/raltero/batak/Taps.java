package com.raltero.batak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.utils.GameConfig;

import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests share: the device's part, opening a screen, tapping and reading. */
final class Taps {

	/**
	 * The device's part (media players, the app's task in front), and the analytics that
	 * DashBoard.onCreate sets, for the screens a test starts directly.
	 */
	static void device() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameConfig.getInstance().analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Splash.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle(0);
		return activity;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static View view(Object window, int id) {
		return window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((Activity) window).findViewById(id);
	}

	static String text(Object window, int id) {
		return ((TextView) view(window, id)).getText().toString();
	}

	/** Taps after the screens' one- and two-second double-tap guards have passed. */
	static void tap(Object window, int id) {
		idle(2100);
		view(window, id).performClick();
		idle(0);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}
}

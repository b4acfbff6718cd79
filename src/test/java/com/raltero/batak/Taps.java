/*
 * Helpers that every screen test shares. device() sets what the shadows report and GameConfig's
 * analytics. open() builds an activity through setup() and drains the main looper. tap() moves
 * main-looper time 2.1 s, clicks, then drains again. view() and text() search an Activity or a
 * Dialog, and started() pops the next started intent. Posted work runs only when these helpers
 * idle the main looper, so every delay a screen posts must be covered by idle() or tap().
 */
package com.raltero.batak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.utils.GameConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests share: the device's part, opening a screen, tapping and reading. */
final class Taps {

	/**
	 * The device's part (media players, the app's task in front), and the analytics that
	 * DashBoard.onCreate sets, for the screens a test starts directly.
	 */
	static void device() {
		// Every data source gets a 100 ms duration and no preparation delay, so any player the
		// screens create can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameConfig.getInstance().analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Splash.class);
		// The running-task list holds exactly one task, with Splash on top.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** A phone's storage: mounted, with the media store that scans a file handed to another app (the camera) into a Uri. */
	static void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	/** The media store's part that storage() needs: a scanned file's content Uri opens that file. */
	static class Media extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://" + MediaStore.AUTHORITY + path));
			return scanned;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Nothing is stored, so queries give no cursor, and inserts, deletes and updates change
		 * nothing.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// A null intent lets Robolectric make the default one for the class; setup() runs create,
		// start, resume and the rest of the launch.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle(0);
		return activity;
	}

	/**
	 * Runs the main-looper tasks due within the next ms milliseconds of its clock; idle(0) runs
	 * only what is already due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static View view(Object window, int id) {
		// Anything that is not a Dialog is cast to Activity, so any other window type throws
		// ClassCastException.
		return window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((Activity) window).findViewById(id);
	}

	static String text(Object window, int id) {
		return ((TextView) view(window, id)).getText().toString();
	}

	/** Taps after the screens' one- and two-second double-tap guards have passed. */
	static void tap(Object window, int id) {
		// 2100 ms clears the longest, two-second guard by 100 ms.
		idle(2100);
		view(window, id).performClick();
		idle(0);
	}

	static Dialog dialog() {
		// Returns the most recent dialog of the run, which may be an older one if the tap showed
		// none.
		return ShadowDialog.getLatestDialog();
	}

	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Each call consumes one started intent. An implicit intent such as a chooser gives its
		// action, and nothing started gives null.
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}
}

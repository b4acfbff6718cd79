/*
 * Starts the app and chooses between two paths. If PreferenceManager reports the app as not yet
 * launched, it sets that flag, records the start time, takes a full wake lock and keeps the screen
 * on. It also stores the language and launch time, writes the screen size into the shared
 * GameConfig instance, sizes the logo and opens DashBoard 200 ms later. If the flag is already
 * set, it calls PreferenceManager.handleRelaunch and closes at once. Before either path, an
 * ANDROID_ID is saved whenever no device id is stored.
 */
package com.raltero.batak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.security.MessageDigest;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Splash extends Activity {

	private GameConfig scaler = GameConfig.getInstance();
	/**
	 * Set only on the first-launch path; on the relaunch path it stays null, which is why
	 * onDestroy tests it before releasing.
	 */
	private PowerManager.WakeLock wakeLock;

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Back on the splash ends the whole process by its own pid, not only this activity;
		// System.exit(0) follows to stop the VM as well.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

	}

	@SuppressLint({ "WakelockTimeout", "InvalidWakeLockTag", "HardwareIds" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				new StringBuilder("KEYYYYYYYYYY>>>>>>>>").append(Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The id is written only when none is stored, so this code never overwrites an id saved on
		// an earlier run.
		if (PreferenceManager.getStoredDeviceId().equals("")) {
			String and_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			PreferenceManager.setDeviceId(and_id);
		}
		// The launched flag is set at once on the full path, so a later splash with the flag still
		// set takes the short relaunch branch below.
		if (!PreferenceManager.isAppLaunched()) {
            PreferenceManager.setAppLaunched(true);
            // elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock
            // changes, so durations can be measured from startTime; the wall-clock launch time is
            // stored separately below.
            scaler.startTime = SystemClock.elapsedRealtime();

            // Get WakeLock reference via PowerManager
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            // Create a full wake lock
            wakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK, "WAKELOCK");
            // Acquired with no timeout, so the lock stays held until onDestroy releases it.
            wakeLock.acquire();

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            String locale = Locale.getDefault().getLanguage();
            PreferenceManager.setUserLanguage(locale);
            PreferenceManager.setLaunchTime(System.currentTimeMillis());

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);
            scaler.designWidth = metrics.heightPixels;
            scaler.designHeight = metrics.widthPixels;

            // In portrait the two sides are swapped, so GameConfig always holds landscape sizes.
            // For example, a 720x1280 portrait screen gives designHeight 1280 and designWidth 720.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                scaler.designWidth = metrics.widthPixels;
                scaler.designHeight = metrics.heightPixels;
            } else {
                scaler.designWidth = metrics.heightPixels;
                scaler.designHeight = metrics.widthPixels;
            }

            if ((getIntent().getExtras() != null)
					&& getIntent().getExtras().containsKey("logoAnim")) {
				getIntent().getExtras().getBoolean("logoAnim");
			}
			
			ImageView logo = (ImageView) findViewById(R.id.splash);
			DisplayMetrics outMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(
					outMetrics);

			scaler.designWidth = outMetrics.heightPixels;
			scaler.designHeight = outMetrics.widthPixels;

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				scaler.designWidth = outMetrics.widthPixels;
				scaler.designHeight = outMetrics.heightPixels;
			} else {
				scaler.designWidth = outMetrics.heightPixels;
				scaler.designHeight = outMetrics.widthPixels;
			}
			// The logo's 982 by 590 design size is scaled only after designWidth and designHeight
			// have been set above.
			int logo_width = scaler.scaleHeight(982);
			int logo_height = scaler.scaleWidth(590);
			RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) logo
					.getLayoutParams();
			logoLayoutParams.height = logo_height;
			logoLayoutParams.width = logo_width;
			// The margin is 140/720 of designWidth: 140 px at 720, 210 px at 1080.
			logoLayoutParams.topMargin = scaler.designWidth * 140 / 720;

			// DashBoard opens 200 ms after onCreate; finish removes the splash from the back
			// stack, so Back from the dashboard does not land on it.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Intent mainActiviy = new Intent(Splash.this, DashBoard.class);
					startActivity(mainActiviy);
					finish();
					overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				}
			}, 200);
		}

		else {
			// On a relaunch no view is sized and no wake lock is taken; the splash closes at once
			// with the same exit animation.
			PreferenceManager.handleRelaunch();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The wake lock taken on a fresh launch is held only while the splash is open.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}

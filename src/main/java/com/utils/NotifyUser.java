package com.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.raltero.batak.R;
import com.raltero.batak.Splash;

import java.util.Calendar;
import java.util.List;

/**
 * Class for local notifications
 */

public class NotifyUser extends BroadcastReceiver {
	/** 
	* Return true if any of the activities of this app are in foreground
	*/
	static boolean isAppInForeground(final Context ctx) {
		// Returns true if this app's process is the one in front; a task left behind Home or
		// another app does not count.
		Context _ctx = ctx.getApplicationContext();
		ActivityManager am = (ActivityManager) _ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
		for (int i = 0; i < processInfo.size(); i++) {
			String pName = processInfo.get(i).processName;
			String app_Name = _ctx.getPackageName().toString();
			if (pName.equalsIgnoreCase(app_Name) && processInfo.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}
		return false;
	}

/*  Alarm manager intent listener */
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		boolean pushNotificationEnabled = PreferenceManager.isPushNotiEnabled();
		Context ctx = context.getApplicationContext();
		Notification notification;
		// below this many days since the stored date a notification is shown
		int INSTALL_DATE = 3;
		// past that, a notification is shown every LAUNCH_DIFF days
		int LAUNCH_DIFF = 5;
		// Get the current date and install date
		int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		Calendar installedDate = Calendar.getInstance();
		installedDate.setTimeInMillis(System.currentTimeMillis());
		/** 
		 * Install difference is just current day - installed day
		 */
		Calendar cur = Calendar.getInstance();
		installedDate.setTimeInMillis(PreferenceManager.getLaunchTime());
		Calendar pre = (Calendar) installedDate.clone();
		Calendar post = (Calendar) cur.clone();
		int numberOfDays = 0;
		// Whole-day difference between the stored install time and now, ignoring order.
		if (pre.get(Calendar.YEAR) == post.get(Calendar.YEAR)) {
			numberOfDays = Math.abs(pre.get(Calendar.DAY_OF_YEAR) - post.get(Calendar.DAY_OF_YEAR));
		} else {
			if (post.get(Calendar.YEAR) > pre.get(Calendar.YEAR)) {
				// Ensures pre is the later year so the loop below counts downward.
				Calendar temp = pre;
				pre = post;
				post = temp;
			}
			numberOfDays = pre.get(Calendar.DAY_OF_YEAR);
			// Each year crossed adds its real length, so leap years count 366. Example: stored day
			// 364 of a 365-day year, now day 2 of the next year: 2 + 365 - 364 = 3.
			while (pre.get(Calendar.YEAR) > post.get(Calendar.YEAR)) {
				pre.add(Calendar.YEAR, -1);
				numberOfDays += pre.getActualMaximum(Calendar.DAY_OF_YEAR);
			}
			numberOfDays -= post.get(Calendar.DAY_OF_YEAR);
		}
		int diff = numberOfDays;
		// Fires on days 0, 1 and 2, then on days 5, 10, 15 and so on. Intents carrying a "for"
		// extra never notify.
		if ((pushNotificationEnabled) && ((diff < INSTALL_DATE) || (diff % LAUNCH_DIFF == 0)) && (!intent.hasExtra("for"))) {
			if (currentDay == PreferenceManager.getLastNotificationDay())
				return;
			NotificationManager mNotificationManager;
			mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP))
				//pre-lollipop
				notification = new Notification(R.drawable.icon, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
			else
				//lollipop
				notification = new Notification(R.drawable.icon, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
			// Hide the notification after its selected
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The user is not notified while this app is in front.
			if ((!isAppInForeground(ctx)) && (pushNotificationEnabled)) {
				Intent intent1 = new Intent(ctx, Splash.class);
				intent1.putExtra("msg", ctx.getResources().getString(R.string.daily_noti));
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pIntent = PendingIntent.getActivity(ctx, 0, intent1, 0);
				String content = ctx.getResources().getString(R.string.app_name);
				Notification.Builder builder = new Notification.Builder(ctx);
				Bitmap icon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);
				Calendar calobj = Calendar.getInstance();
				int hour = calobj.get(Calendar.HOUR_OF_DAY);
				//fire the notification
				builder.setSmallIcon(R.drawable.icon).setContentTitle(content)
						.setContentText(ctx.getResources().getString(R.string.daily_noti)).setContentIntent(pIntent);
				Notification notification1 = builder.getNotification();
				notification1.defaults |= Notification.DEFAULT_SOUND;
				notification1.defaults |= Notification.DEFAULT_VIBRATE;
				notification1.flags |= Notification.FLAG_AUTO_CANCEL;
				// The fixed id 0 makes each daily notification replace the previous one instead of
				// stacking.
				mNotificationManager.notify(0, notification1);
				// Once posted, later alarms on the same day return at the check above.
				PreferenceManager.setLastNotificationDay(currentDay);
			}
		}
	}

}

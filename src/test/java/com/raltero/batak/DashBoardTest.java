/*
 * Drives DashBoard through its views and its static uiHandler. The tests cover the splash handoff,
 * win and loss results after a table, stakes and the out-of-chips alert, PlayOnTable's stake list,
 * free chips, rate and share, sign-in retries, the daily bonus trigger, a cloud save and load,
 * reminders and the exit dialog. The tests share the GameConfig singleton and PreferenceManager's
 * stored values. setUp gives every media source a 100 ms duration with no prepare delay and runs
 * AsyncTasks inline, so their results land before the next idle.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.idle;
import static com.raltero.batak.Taps.tap;
import static com.raltero.batak.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.utils.GameConfig;
import com.utils.NotifyUserTest;
import com.utils.ParamKeys;
import com.utils.PreferenceManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest
{
	GameConfig game = GameConfig.getInstance();
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// outOfChips lives on the singleton, and without this reset it would carry over from an
		// earlier test.
		game.outOfChips = false;
	}

	static DashBoard open()
	{
		// Builds and resumes the board, then runs the tasks due now, so posted startup work is
		// done.
		DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
		idle(0);
		return board;
	}

	static void send(int what, Object obj)
	{
		// Posts what and obj to DashBoard's static handler and drains the looper, so the handler
		// has run before the caller asserts.
		Message message = Message.obtain(DashBoard.uiHandler, what, obj);
		message.sendToTarget();
		idle(0);
	}

	/** The activities the board started, Help (first run) left out. */
	static Intent started(Activity activity)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Skips any number of Help intents. It returns null when nothing else was started, and an
		// intent without a component also ends the skip.
		while (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(Help.class.getName()))
		{
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return intent;
	}

	static String startedClass(Activity activity)
	{
		Intent intent = started(activity);
		// The short name is relative to the package, e.g. ".Store".
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	@Test
	public void splashOpensTheBoardOnAFreshInstall()
	{
		// With the flag cleared Splash moves on, and within 300 ms it has started DashBoard.
		PreferenceManager.setAppLaunched(false);
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle(300);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(DashBoard.class.getName(), intent.getComponent().getClassName());
		DashBoard board = Robolectric.buildActivity(DashBoard.class, intent).setup().get();
		idle(0);
		assertEquals(PreferenceManager.getUserName(), text(board, R.id.profile_name));
		assertEquals(PreferenceManager.formatChipAmount(PreferenceManager.getChips()), text(board, R.id.chip_text));
		assertEquals("500", text(board, R.id.tvEntryChipPlayNow_simple));
		assertEquals("500", text(board, R.id.tvEntryChipPlayNow_auction));
		// A fresh install also opens Help, and nothing after it.
		assertEquals(Help.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(board).getNextStartedActivity());
	}

	@Test
	public void leavingATableShowsWhatWasWonOrLost()
	{
		DashBoard board = open();
		// Snapshot 10000 against a balance of 10600: CODE_TWO reports the 600 difference as a win
		// and sets the snapshot back to 0.
		game.chipsSnapshot = 10000;
		PreferenceManager.setChips(10600);
		send(ParamKeys.CODE_TWO, null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("You Win Chips", text(result, R.id.title));
		assertEquals("600", text(result, R.id.message));
		assertEquals(0, game.chipsSnapshot);
		// button3 closes the result and opens the Store.
		tap(result, R.id.button3);
		assertFalse(result.isShowing());
		assertEquals(".Store", startedClass(board));

		// WinnerSolo found too few chips: the out-of-chips alert comes first, then the loss.
		game.outOfChips = true;
		// 1000 before and 300 now is a 700 loss. The out-of-chips flag puts its alert first, and
		// that alert's button1 clears the flag before the loss dialog shows.
		game.chipsSnapshot = 1000;
		PreferenceManager.setChips(300);
		send(ParamKeys.CODE_TWO, null);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Out Of Chips", text(alert, R.id.title));
		tap(alert, R.id.button1);
		assertFalse(game.outOfChips);
		result = ShadowDialog.getLatestDialog();
		assertEquals("You Lost Chips", text(result, R.id.title));
		assertEquals("700", text(result, R.id.message));
		tap(result, R.id.button2);
		// Closing the loss with button2 leaves 550, which is 250 above the 300 balance.
		assertEquals(550, PreferenceManager.getChips());
		// The free-chips countdown would outlive this test.
		board.clockTimer.cancel();
	}

	@Test
	public void playStartsTheTableAtItsStakeOnlyWhileOneFits()
	{
		ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
		DashBoard board = controller.get();
		// Auction play sets the mode, starts Playing and takes the stored auction stake as minBet.
		tap(board, R.id.playAuction);
		assertEquals("AUCTION", game.layoutMode);
		assertEquals(".Playing", startedClass(board));
		assertEquals(PreferenceManager.getTableValueAuction(), game.minBet);

		PreferenceManager.setChips(300);
		// The board is paused and resumed after the balance changes. At 300 chips the 500 stake
		// does not fit, so nothing starts and the dialog shows.
		controller.pause().resume();
		tap(board, R.id.play_normal);
		assertNull(started(board));
		assertEquals("Out of Chips", text(ShadowDialog.getLatestDialog(), R.id.title));

		// Chips bought in the store: back on the board a stake fits again.
		PreferenceManager.setChips(5000);
		controller.pause().resume();
		tap(board, R.id.play_normal);
		assertEquals(".Playing", startedClass(board));
		// With 5000 chips the simple table opens at 500.
		assertEquals(500, game.minBet);
	}

	@Test
	public void playOnTableListsTheStakesAndStartsTheChosenOne()
	{
		PreferenceManager.setChips(1000000);
		DashBoard board = open();
		tap(board, R.id.frmPlayNowEntryPoint_auction);
		Intent intent = started(board);
		assertEquals(".PlayOnTable", intent.getComponent().getShortClassName());
		PlayOnTable tables = Robolectric.buildActivity(PlayOnTable.class, intent).setup().get();
		ListView list = (ListView) ((ViewGroup) tables.findViewById(android.R.id.content)).getChildAt(0);
		// Only the ten largest stakes that a third of the balance covers are offered.
		assertEquals(10, list.getCount());
		// A third of 1,000,000 is about 333,333, so the largest stake offered is 300,000 and the
		// smallest of the ten is 60,000.
		assertEquals(PreferenceManager.formatChipAmount(60000), list.getItemAtPosition(0));
		assertEquals(PreferenceManager.formatChipAmount(300000), list.getItemAtPosition(9));
		// Item 3 is 80,000. It is saved as the auction stake and as minBet, Playing starts, and
		// the list screen finishes.
		shadowOf(list).performItemClick(3);
		assertEquals(80000, PreferenceManager.getTableValueAuction());
		assertEquals(80000, game.minBet);
		assertEquals(".Playing", shadowOf(tables).getNextStartedActivity().getComponent().getShortClassName());
		assertTrue(tables.isFinishing());

		PreferenceManager.setChips(10000);
		send(1033, null);
		tap(board, R.id.tvEntryChipPlayNow_simple);
		tables = Robolectric.buildActivity(PlayOnTable.class, started(board)).setup().get();
		list = (ListView) ((ViewGroup) tables.findViewById(android.R.id.content)).getChildAt(0);
		// With 10,000 chips a third is about 3,333, so the simple list ends at 3,000 after five
		// stakes.
		assertEquals(5, list.getCount());
		assertEquals(PreferenceManager.formatChipAmount(3000), list.getItemAtPosition(4));
	}

	@Test
	public void aStakeAboveTheChipsOpensNoTableButTheOutOfChipsDialog()
	{
		// 200 chips still gets a list whose first stake is 500. Choosing it closes the list,
		// starts no table, shows the alert and leaves the balance at 200.
		PreferenceManager.setChips(200);
		DashBoard board = open();
		tap(board, R.id.tvEntryChipPlayNow_simple);
		PlayOnTable tables = Robolectric.buildActivity(PlayOnTable.class, started(board)).setup().get();
		ListView list = (ListView) ((ViewGroup) tables.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(PreferenceManager.formatChipAmount(500), list.getItemAtPosition(0));
		shadowOf(list).performItemClick(0);
		idle(0);
		assertNull(started(tables));
		assertTrue(tables.isFinishing());
		assertEquals("Out Of Chips", text(ShadowDialog.getLatestDialog(), R.id.title));
		assertEquals(200, PreferenceManager.getChips());
	}

	@Test
	public void freeChipsAdd250AndLockTheButtonUntilTheCountdownEnds() throws Exception
	{
		// A balance above Integer.MAX_VALUE shows that chips are kept as long values:
		// 3,000,000,000 plus 250.
		PreferenceManager.setChips(3000000000L);
		DashBoard board = open();
		// A short cooldown lets the real-time wait below finish well inside its 20 s cap.
		board.freeChipsCooldown = 3;
		View video = board.findViewById(R.id.video_img);
		tap(board, R.id.video_img);
		assertEquals(3000000250L, PreferenceManager.getChips());
		assertEquals(PreferenceManager.formatChipAmount(3000000250L), text(board, R.id.chip_text));
		assertFalse(video.isEnabled());
		// The countdown runs on its own timer thread, in real seconds.
		for (int waited = 0; waited < 20000 && !video.isEnabled(); waited += 100)
		{
			Thread.sleep(100);
			idle(0);
		}
		assertTrue(video.isEnabled());
	}

	@Test
	public void rateOpensTheStoreLinkAndShareSendsTheShareText()
	{
		DashBoard board = open();
		tap(board, R.id.rateUsImg);
		Intent rate = started(board);
		// Rate opens a market details view. Share sends plain text made of the board's
		// shareMessage, a space and the store page link.
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.offlinecardgame.batak", rate.getDataString());
		tap(board, R.id.Shareimg);
		Intent share = started(board);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(board.shareMessage + " https://play.google.com/store/apps/details?id=com.raltero.batak",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void afterADeclinedSignInAFailedConnectionIsNotRetriedAtOnce()
	{
		DashBoard board = open();
		// Disconnects the static client, so the failure handler sees the player signed out.
		DashBoard.googleApiClient.disconnect();
		board.onConnectionFailed(new ConnectionResult());
		idle(7000);
		// The result for request 6005 comes back cancelled: the player declined.
		board.onActivityResult(6005, Activity.RESULT_CANCELED, null);
		idle(0);
		// Signed out again: the reconnect fails with no resolution.
		DashBoard.googleApiClient.disconnect();
		Dialog shown = ShadowDialog.getLatestDialog();
		board.onConnectionFailed(new ConnectionResult());
		idle(200);
		assertFalse(DashBoard.googleApiClient.isConnected());
		// The same dialog is still the latest and no connection was made, so the second failure
		// was not acted on within 200 ms.
		assertSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void dailyBonusOpensOnANewDayOnce()
	{
		// FirstTime false keeps Help from opening. Storing dayOfMonth % 28 + 1 always gives
		// another day of the month (28 becomes 1, 5 becomes 6), which opens Dailybonus.
		PreferenceManager.setFirstTime(false);
		assertNull(started(open()));
		PreferenceManager.setDbDate(game.dayOfMonth % 28 + 1);
		DashBoard board = open();
		assertEquals(".Dailybonus", startedClass(board));
		// Message 1032 carries 250L. After it, a new board opens no bonus on the same day.
		send(1032, 250L);
		assertNull(started(open()));
	}

	@Test
	public void noDailyBonusWhileTheClockIsBeforeTheInstallDay()
	{
		PreferenceManager.setFirstTime(false);
		open();
		// An install year after the clock's year puts today before the install day, so even a
		// changed date opens nothing.
		PreferenceManager.setInstallYear(game.year + 1);
		PreferenceManager.setDbDate(game.dayOfMonth % 28 + 1);
		assertNull(started(open()));
	}

	@Test
	public void cloudSaveThenLoadRestoresTheStats()
	{
		open();
		PreferenceManager.setGamePlayCount(7);
		PreferenceManager.setChips(12345);
		// Connecting saves play count 7 and 12345 chips. After the values are reset and first run
		// is flagged again, a second connect loads them back and updates the chip label.
		DashBoard.googleApiClient.connect();
		idle(3000);
		// A new install: fresh stats, the first-run flag set again.
		PreferenceManager.setGamePlayCount(0);
		PreferenceManager.setChips(10000);
		PreferenceManager.setFirstTime(true);
		DashBoard board = open();
		DashBoard.googleApiClient.connect();
		idle(3000);
		assertEquals(7, PreferenceManager.getGamePlayCount());
		assertEquals(12345, PreferenceManager.getChips());
		assertEquals(PreferenceManager.formatChipAmount(12345), text(board, R.id.chip_text));
	}

	@Test
	public void reminderIsPostedOnceADayAndNotWhenSwitchedOff()
	{
		PreferenceManager.setLaunchTime(System.currentTimeMillis());
		open();
		// The player pressed Home: the board waits in the background when the alarms fire.
		NotifyUserTest.appIs(RunningAppProcessInfo.IMPORTANCE_CACHED);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The board schedules two alarms, and the first repeats daily.
		assertEquals(2, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the app cached, the first alarm posts one notification that opens Splash. The
		// second alarm on the same day posts none.
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		idle(0);
		assertEquals(1, shadowOf(notifications).size());
		Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
		notifications.cancelAll();
		alarms.fireAlarm(alarms.getScheduledAlarms().get(1));
		idle(0);
		assertEquals(0, shadowOf(notifications).size());

		// Clearing the last notification day would allow another reminder, but with push switched
		// off the alarm posts nothing.
		PreferenceManager.setLastNotificationDay(0);
		PreferenceManager.setPushNoti(false);
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		idle(0);
		assertEquals(0, shadowOf(notifications).size());
	}

	/** The exit dialog's Yes kills the process, then calls System.exit: the test ends the app at the kill. */
	@Implements(android.os.Process.class)
	public static class KillEndsTheApp extends ShadowProcess
	{
		@Implementation
		protected static void killProcess(int pid)
		{
			// Throwing ends the Yes handler before it reaches System.exit, which would otherwise
			// end the test JVM.
			throw new IllegalStateException("killed " + pid);
		}
	}

	@Test
	@Config(shadows = KillEndsTheApp.class)
	public void backAsksBeforeLeaving()
	{
		DashBoard board = open();
		board.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Confirm Exit", text(exit, R.id.title));
		// button2 is No: the dialog closes and the board stays.
		tap(exit, R.id.button2);
		assertFalse(exit.isShowing());
		assertFalse(board.isFinishing());

		board.onBackPressed();
		try
		{
			// The same dialog object is tapped again after the second back press, so the board has
			// to reuse it.
			tap(exit, R.id.button1);
			fail("Yes did not end the app");
		}
		catch (IllegalStateException killed)
		{
			// The message carries this process's pid, which shows that killProcess got myPid.
			assertEquals("killed " + android.os.Process.myPid(), killed.getMessage());
		}
		// finish ran before killProcess threw.
		assertTrue(board.isFinishing());
	}
}

/*
 * Runs the Dailybonus screen under Robolectric: its labels and reward on open, the credit that one
 * collection gives, a guard against a second tap, and whether the streak goes on across the end of
 * a year. The GameConfig singleton is shared with the app. Its dayOfYear is captured when the test
 * instance is built and put back after every test.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.tap;
import static com.raltero.batak.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailybonusTest {
	GameConfig game = GameConfig.getInstance();

	/**
	 * Read before any test changes dayOfYear, so tearDown can restore the singleton.
	 */
	int today = game.dayOfYear;

	@Before
	public void setUp() {
		Taps.device();
	}

	@After
	public void tearDown() {
		game.dayOfYear = today;
	}

	@Test
	public void collectAddsTodaysRewardAndTellsTheDashboard() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		// The last collection was yesterday at streak count 2, so the streak goes on. This
		// collection is the third day: 1000 chips, 5000 to 6000, and the count becomes 3.
		PreferenceManager.setDbDate(yesterday.get(Calendar.DAY_OF_MONTH));
		PreferenceManager.setDbCollectDay(yesterday.get(Calendar.DAY_OF_YEAR));
		PreferenceManager.setDbCount(2);
		PreferenceManager.setChips(5000);
		DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
		Dailybonus bonus = open(Dailybonus.class, shadowOf(board).getNextStartedActivity());
		assertEquals("Today", text(bonus, R.id.todaytxt3));
		assertEquals("Collected", text(bonus, R.id.todaytxt2));
		assertEquals("Tomorrow", text(bonus, R.id.todaytxt4));
		assertEquals("Collect 1000 Chips", text(bonus, R.id.btncollect));

		tap(bonus, R.id.btncollect);
		assertEquals(6000, PreferenceManager.getChips());
		assertEquals(3, PreferenceManager.getDbCount());
		assertEquals(game.dayOfYear, PreferenceManager.getDbCollectDay());
		assertTrue(PreferenceManager.isDbCollected());
		assertEquals("You have collected 1,000 Chips.", text(Taps.dialog(), R.id.message));
		assertFalse(bonus.isFinishing());
		// The screen stays open while the confirmation shows and has finished once 1800 ms of
		// queued work has run.
		Taps.idle(1800);
		assertTrue(bonus.isFinishing());
	}

	/** A finger's tap: down and up on the view, as the screen receives it. */
	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Both events share one down time at point (1, 1); draining the looper afterwards lets
		// posted click work run before the caller asserts.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		Taps.idle(0);
	}

	@Test
	public void aSecondTapWhileTheScreenClosesCollectsNothing() {
		// Collect day 0 and count 0 start a new streak. The first tap pays 250 (5000 to 5250), and
		// the tap 500 ms later must add neither chips nor a streak day.
		PreferenceManager.setDbCollectDay(0);
		PreferenceManager.setDbCount(0);
		game.retryCount = 0;
		PreferenceManager.setChips(5000);
		View collect = open(Dailybonus.class, null).findViewById(R.id.btncollect);
		touch(collect);
		Taps.idle(500);
		touch(collect);
		assertEquals(5250, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getDbCount());
	}

	/** The collect button of a screen opened on day today of the year, after a collection on lastDay at streak day 4. */
	String reward(int lastDay, int today) {
		game.dayOfYear = today;
		PreferenceManager.setDbCollectDay(lastDay);
		PreferenceManager.setDbCount(3);
		game.retryCount = 3;
		return text(open(Dailybonus.class, null), R.id.btncollect);
	}

	@Test
	public void theStreakGoesOnOnlyFromYesterday() {
		// Day 101 follows day 100, so the count-3 streak pays 2000; day 99 is two days back and
		// drops to 250. Day 1 continues from both 365 and 366, the last day of a common or leap
		// year, but not from 364.
		assertEquals("Collect 2000 Chips", reward(100, 101));
		assertEquals("Collect 250 Chips", reward(99, 101));
		assertEquals("Collect 2000 Chips", reward(365, 1));
		assertEquals("Collect 2000 Chips", reward(366, 1));
		assertEquals("Collect 250 Chips", reward(364, 1));
	}
}

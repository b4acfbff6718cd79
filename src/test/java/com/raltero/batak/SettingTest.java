/*
 * Checks that Setting's checkboxes set PreferenceManager flags that other code obeys, that its
 * labels start the mail chooser, Store, the restore dialog and Help, and that its Play Games
 * checkbox connects and disconnects DashBoard.googleApiClient. Every tap goes through Taps.tap,
 * which waits out the screens' double-tap guards before clicking.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.started;
import static com.raltero.batak.Taps.tap;
import static com.raltero.batak.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.utils.PreferenceManager;
import com.utils.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Before
	public void setUp() {
		Taps.device();
	}

	@Test
	public void switchesPersistAndTakeEffect() throws Exception {
		Setting setting = open(Setting.class, null);
		tap(setting, R.id.sound_check);
		assertFalse(PreferenceManager.isSound());
		// Playback history is cleared here so the check below sees only sounds from taps made
		// while sound is off; the vibrate tap must play no click.
		shadowOf(SoundManager.soundPool).clearPlayed();
		tap(setting, R.id.vibrate_check);
		assertFalse(PreferenceManager.isVibrate());
		assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.button_click));
		// The table is only constructed, not run through its lifecycle; vibrate2, driven through
		// PlayingRulesTest.call, must leave the vibrator idle while the flag is off and start it
		// once the next tap turns the flag back on.
		Playing table = Robolectric.buildActivity(Playing.class).get();
		PlayingRulesTest.call(table, "vibrate2");
		Vibrator vibrator = (Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
		tap(setting, R.id.vibrate_check);
		PlayingRulesTest.call(table, "vibrate2");
		assertTrue(shadowOf(vibrator).isVibrating());

		// Sound is switched back on first, so the push checkbox's click is heard.
		tap(setting, R.id.sound_check);
		tap(setting, R.id.push_check);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.button_click));
		assertFalse(PreferenceManager.isPushNotiEnabled());
	}

	@Test
	public void eachLabelDoesItsRowsJob() {
		Setting setting = open(Setting.class, null);
		tap(setting, R.id.feedback_text);
		Intent chooser = shadowOf(setting).getNextStartedActivity();
		// Feedback starts a chooser whose EXTRA_INTENT holds the mail intent, a SENDTO with a
		// mailto Uri.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());

		tap(setting, R.id.removead_text);
		assertEquals(Store.class.getName(), started(setting));
		tap(setting, R.id.restore_text);
		assertEquals("You have not purchased any Pack", text(Taps.dialog(), R.id.message));
		tap(setting, R.id.help_text);
		assertEquals(Help.class.getName(), started(setting));
		assertTrue(setting.isFinishing());
	}

	@Test
	public void playGamesSignsInAndOut() {
		PreferenceManager.setFirstTime(false);
		DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
		tap(board, R.id.setting_btn);
		// Setting gets the intent DashBoard actually started, so it runs as it does when opened
		// from the dashboard.
		Setting setting = open(Setting.class, shadowOf(board).getNextStartedActivity());
		tap(setting, R.id.checkBox1_ggl_sing);
		assertTrue(PreferenceManager.isPlayGamesSigned());
		assertTrue(DashBoard.googleApiClient.isConnected());
		assertEquals("DisConnect", text(setting, R.id.ggl_sing_text1));
		tap(setting, R.id.checkBox1_ggl_sing);
		assertFalse(PreferenceManager.isPlayGamesSigned());
		assertFalse(DashBoard.googleApiClient.isConnected());
	}
}

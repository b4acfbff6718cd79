/*
 * Tests WinnerSolo, the scoreboard screen, fed the JSON that afterRound builds. Playing.uiHandler
 * is swapped for a main-looper handler that records each message's what in toTable, so tests read
 * what the screen asks of the table without running a table. The main looper must be idled for
 * those messages to arrive. GameConfig is one shared instance, so the minBet and outOfChips values
 * changed here are put back after each test.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.tap;
import static com.raltero.batak.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raltero.batak.fragments.ScoreboardFragment;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class WinnerSoloTest {
	GameConfig game = GameConfig.getInstance();
	/** What the score screen asked of the table. */
	List<Integer> toTable = new ArrayList<>();

	/**
	 * Read when the test instance is built, before any test changes it, so tearDown can restore
	 * it.
	 */
	long minBet = game.minBet;

	@Before
	public void setUp() {
		Taps.device();
		// The callback returns the true that add gives, so each message counts as handled.
		Playing.uiHandler = new Handler(Looper.getMainLooper(), message -> toTable.add(message.what));
	}

	@After
	public void tearDown() {
		Playing.uiHandler = null;
		game.outOfChips = false;
		game.minBet = minBet;
	}

	/** The score screen as the table opens it after the given round; seat g scores 10 * round + g, seats 1 and 3 win round 5. */
	static Intent afterRound(int rounds) throws Exception {
		JSONObject user = new JSONObject();
		String[] names = { "Me", "Sam", "Bob", "Lily" };
		for (int s = 0; s < 4; s++) {
			user.put("s" + (s + 1), new JSONObject().put("pp", s + 1).put("un", names[s]));
		}
		JSONArray result = new JSONArray();
		for (int r = 1; r <= rounds; r++) {
			JSONObject round = new JSONObject();
			for (int g = 1; g <= 4; g++) {
				// rtotal is the round score 10 * r + g, and total is its running sum over rounds
				// 1..r, 5r(r+1) + g*r. Seat 4 after round 1 gives 14 and 14; seat 2 after round 5
				// gives 52 and 150 + 10 = 160.
				round.put("g" + g, new JSONObject().put("rtotal", 10 * r + g).put("total", 5 * r * (r + 1) + g * r));
			}
			result.put(round);
		}
		JSONObject data = new JSONObject().put("user", user).put("result", result);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerSolo.class).putExtra("isFromButton", false);
		// Only the round-5 data names winners and carries the round-end extras, with time2 set to
		// 8000.
		if (rounds == 5) {
			data.put("win", new JSONArray().put(1).put(3));
			intent.putExtra("time2", 8000).putExtra("IsRoundEnd", true);
		}
		// The payload sits under a second "data" key, as {"data": {"user", "result", "win"}}, and
		// travels as a string extra.
		return intent.putExtra("data", new JSONObject().put("data", data).toString());
	}

	@Test
	public void showsPlayersRoundsAndTotals() throws Exception {
		WinnerSolo score = open(WinnerSolo.class, afterRound(1));
		// Seat 1 shows the stored user name, not the "Me" in the data.
		assertEquals(PreferenceManager.getUserName(), text(score, R.id.user1_name));
		assertEquals("Lily", text(score, R.id.user4_name));
		assertEquals(View.VISIBLE, score.findViewById(R.id.user4_name).getVisibility());
		assertEquals("Round - 1", text(score, R.id.round1title));
		assertEquals("14", text(score, R.id.user4_r1));
		assertEquals("14", text(score, R.id.user4_t2));
		// After round 1 no seat is crowned, since the data has no win list.
		assertNotEquals(View.VISIBLE, score.findViewById(R.id.winnerCrown1).getVisibility());

		score = open(WinnerSolo.class, afterRound(5));
		assertEquals("52", text(score, R.id.user2_r5));
		assertEquals("160", text(score, R.id.user2_t2));
		assertEquals(View.VISIBLE, score.findViewById(R.id.winnerCrown1).getVisibility());
		assertEquals(View.VISIBLE, score.findViewById(R.id.winnerCrown3).getVisibility());
		assertNotEquals(View.VISIBLE, score.findViewById(R.id.winnerCrown2).getVisibility());
	}

	@Test
	public void eachScoreboardShowsItsOwnRounds() throws Exception {
		WinnerSolo score = open(WinnerSolo.class, afterRound(1));
		// Each fragment gets its own index and data while both live in the same screen. Their
		// seat-4 totals, 14 after round 1 and 5*5*6 + 4*5 = 170 after round 5, must stay apart.
		Fragment one = ScoreboardFragment.newInstance(0, new JSONObject(afterRound(1).getStringExtra("data")), score);
		Fragment five = ScoreboardFragment.newInstance(1, new JSONObject(afterRound(5).getStringExtra("data")), score);
		score.getFragmentManager().beginTransaction().add(one, "one").add(five, "five").commitNow();
		assertEquals("14", ((TextView) one.getView().findViewById(R.id.user4_t2)).getText().toString());
		assertEquals("170", ((TextView) five.getView().findViewById(R.id.user4_t2)).getText().toString());
	}

	@Test
	public void aLostProfilePictureLeavesTheOtherSeatsNamed() throws Exception {
		// as on a phone, a file that is gone decodes to no picture
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		PreferenceManager.setUserPicture("/sdcard/gone.png");
		WinnerSolo score = open(WinnerSolo.class, afterRound(1));
		PreferenceManager.setUserPicture("");
		assertEquals("Lily", text(score, R.id.user4_name));
	}

	@Test
	public void theTableClosesTheScoreScreenOpenedAgain() throws Exception {
		tap(open(WinnerSolo.class, afterRound(2).putExtra("isFromButton", true)), R.id.close_button);
		WinnerSolo again = open(WinnerSolo.class, afterRound(2).putExtra("isFromButton", true));
		// WinnerSolo.handler is static; message 2009 sent through it must finish the screen opened
		// last, after an earlier button-opened one was closed.
		WinnerSolo.handler.sendEmptyMessage(2009);
		Taps.idle(0);
		assertTrue(again.isFinishing());
	}

	@Test
	public void nextPlaysOnRestartsOrLeavesForTheChips() throws Exception {
		WinnerSolo score = open(WinnerSolo.class, afterRound(3));
		// Next after a round that does not end the game only closes the screen.
		tap(score, R.id.next_button);
		assertTrue(score.isFinishing());

		// With minBet at 500, a balance of exactly 500 still counts as enough; 499 counts as out
		// of chips.
		game.minBet = 500;
		PreferenceManager.setChips(500);
		tap(open(WinnerSolo.class, afterRound(5)), R.id.next_button);
		assertFalse(game.outOfChips);

		PreferenceManager.setChips(499);
		tap(open(WinnerSolo.class, afterRound(5)), R.id.next_button);
		assertTrue(game.outOfChips);

		tap(open(WinnerSolo.class, afterRound(2)), R.id.button_leave);
		// Holds every what sent through uiHandler over the four taps, in the order sent.
		assertEquals(List.of(1017, 3001, 2020, 2020), toTable);
	}
}

/*
 * Plays the game table end to end, opened as DashBoard opens it: build a board, click a play
 * button, follow the started intents to Playing and set it up. Time advances through idle, which
 * runs main-looper tasks one at a time, and until, which also sleeps because round 1's countdown
 * uses a real Timer. The tests cover the boot and deal, simple and auction bidding, a full round,
 * the messages that deal the next round or start a new game, the side screens, the fifth-round
 * payout and leaving. Playing.uiHandler is static and is cleared around every test.
 */
package com.raltero.batak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** The game table's jobs, with the table opened from DashBoard's play buttons as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    ActivityController<Playing> table;
    Playing p;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Playing.uiHandler = null;
    }

    @After
    public void tearDown() {
        Playing.uiHandler = null;
    }

    /**
     * Runs the main looper's tasks up to ms ahead, one at a time. idleFor spins without end once a
     * tapped card's relayout leaves a sync barrier waiting for the next frame.
     */
    static void idle(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // end is fixed before running, so tasks posted on the way still run if they fall due by
        // then.
        long end = SystemClock.uptimeMillis() + ms;
        // A time of zero means the queue is empty, so the loop stops.
        for (long next = looper.getNextScheduledTaskTime().toMillis(); next > 0 && next <= end;
                next = looper.getNextScheduledTaskTime().toMillis()) {
            looper.runOneTask();
        }
        // Moves the clock the rest of the way, so ms always passes even when no task was queued.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
    }

    /** The round-1 countdown runs on a java.util.Timer, so real time passes as well. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            // Real time is capped at 60 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Each 10 ms of real sleep runs 100 ms of looper time.
            idle(100);
        }
    }

    void open(int playButton) {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Lets the board's startup work run before the click.
        idle(1300);
        board.findViewById(playButton).performClick();
        Intent intent;
        // Skips Help and any other started screen until Playing; if Playing never started, the
        // loop ends on a null intent and throws.
        do {
            intent = shadowOf(board).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(Playing.class.getName()));
        table = Robolectric.buildActivity(Playing.class, intent).setup();
        p = table.get();
    }

    @SuppressWarnings("unchecked")
    static ArrayList<String> hand(Playing p, String name) throws Exception {
        // Returns the live list, so changes made through it reach the table.
        Field f = Playing.class.getDeclaredField(name);
        f.setAccessible(true);
        return (ArrayList<String>) f.get(p);
    }

    String text(int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    /** Taps a table control as a player can (only while it is enabled); returns the screen it opens. */
    Intent tap(int id) {
        View view = p.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
        idle(0);
        // Null when the control opened nothing.
        return shadowOf(p).getNextStartedActivity();
    }

    int tricks() {
        // Adds bottomTricks to the other three seats' CurrentBid fields; the loop below treats 13
        // as the end of the round.
        return p.bottomTricks + p.leftCurrentBid + p.topCurrentBid + p.rightCurrentBid;
    }

    /** Four hands of 13 that together are the deck. */
    void assertDealt() throws Exception {
        HashSet<String> all = new HashSet<>();
        for (List<String> h : Arrays.asList(p.myCards, hand(p, "leftHand"), hand(p, "topHand"), hand(p, "rightHand"))) {
            assertEquals(13, h.size());
            all.addAll(h);
        }
        // Four hands of 13 whose union equals the 52 codes means no card is missing or doubled.
        assertEquals(new HashSet<>(Arrays.asList(p.cardCodes)), all);
    }

    @Test
    public void theTableTakesTheBootDealsAndStartsTheBidding() throws Exception {
        long chips = PreferenceManager.getChips();
        open(R.id.play_normal);
        long stake = p.gameSettings.minBet;
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        assertEquals(chips - stake, PreferenceManager.getChips());
        // The player's stake was taken, and the pot shows four of them: a 500 stake shows 2000.
        assertEquals(PreferenceManager.formatChipAmount(4 * stake), text(R.id.boot_value_text));
        assertDealt();
        for (int i = 0; i < 13; i++) {
            String card = p.myCards.get(i);
            int j = Arrays.asList(p.cardCodes).indexOf(card);
            // Trump cards take their face from cardImagesTrump and others from cardImageIds, both
            // indexed like cardCodes.
            int face = card.startsWith("K") ? p.cardImagesTrump[j] : p.cardImageIds[j];
            assertEquals(View.VISIBLE, p.myCardViews[i].getVisibility());
            assertEquals(face, shadowOf(p.myCardViews[i].getDrawable()).getCreatedFromResId());
            if (i > 0) {
                String last = p.myCards.get(i - 1);
                // The hand is sorted by suit in the order S, F, L, K, then by rising rank within a
                // suit.
                int order = "SFLK".indexOf(last.charAt(0)) - "SFLK".indexOf(card.charAt(0));
                assertTrue(order < 0 || order == 0 && Integer.parseInt(last.split("-")[1]) < Integer.parseInt(card.split("-")[1]));
            }
        }
    }

    @Test
    public void simpleBiddingEndsWithTheSeatAfterTheDealerLeading() throws Exception {
        open(R.id.play_normal);
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        p.findViewById(R.id.btnBid3).performClick();
        until(() -> p.gameStarted);
        assertEquals(View.GONE, p.bidFrame.getVisibility());
        assertEquals("I bid 3", text(R.id.txtBidSelectedBottom));
        assertEquals("0 / 3", text(R.id.bottom_user_bids));
        for (int id : new int[] {R.id.left_user_bids, R.id.top_user_bids, R.id.right_user_bids}) {
            assertTrue(text(id).startsWith("0 / "));
        }
        // After bidding, seat 4 is current and bidLevel is 1.
        assertEquals(4, p.currentPlayer);
        assertEquals(1, p.bidLevel);
    }

    @Test
    public void aComputerSeatWinsTheAuctionWhenThePlayerPassesAndChoosesASuit() throws Exception {
        open(R.id.playAuction);
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        assertDealt();
        assertTrue(p.findViewById(R.id.pass_btn).isEnabled());
        p.findViewById(R.id.pass_btn).performClick();
        until(() -> p.bidLevel != 0);
        assertTrue(p.trumpSuit, p.trumpSuit.matches("[SFLK]"));
        int high = Math.max(p.leftBid, Math.max(p.topBid, p.rightBid));
        // Seats 2, 3 and 4 are left, top and right; this check settles a tie for the highest bid
        // in that order.
        int leader = p.leftBid == high ? 2 : p.topBid == high ? 3 : 4;
        assertEquals(leader, p.bidLevel);
        assertEquals(p.getHukumDrawableId(p.trumpSuit), shadowOf(p.avatarImage2.getBackground()).getCreatedFromResId());
    }

    @Test
    public void thePlayerWinsTheAuctionAndNamesTheTrump() throws Exception {
        open(R.id.playAuction);
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        // Bidding 13 wins the auction and opens the trump chooser. The chosen view's tag in upper
        // case becomes trumpSuit.
        p.findViewById(R.id.Bid13).performClick();
        until(() -> p.findViewById(R.id.hukum_selection_popup).getVisibility() == View.VISIBLE);
        View suit = p.findViewById(R.id.hukum_img_2);
        suit.performClick();
        String tag = suit.getTag().toString().toUpperCase();
        assertEquals(tag, p.trumpSuit);
        until(() -> p.gameStarted);
        assertEquals(1, p.bidLevel);
        assertEquals(p.getHukumDrawableId(tag), shadowOf(p.avatarImage2.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aRoundIsPlayedToTheScoreScreenAndMessage1017DealsTheNext() throws Exception {
        open(R.id.play_normal);
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        p.findViewById(R.id.btnBid2).performClick();
        long end = System.currentTimeMillis() + 120000;
        // Every enabled card is tapped twice, 200 ms apart, until the 13 tricks are counted, with
        // a 120 s cap.
        while (tricks() < 13) {
            assertTrue("round timed out", System.currentTimeMillis() < end);
            idle(200);
            for (int i = 0; p.gameStarted && i < p.myCards.size(); i++) {
                if (p.myCardViews[i].isEnabled()) {
                    p.myCardViews[i].performClick();
                    idle(200);
                    p.myCardViews[i].performClick();
                }
            }
        }
        idle(2000);
        assertEquals(p.bottomTricks + " / 2", text(R.id.bottom_user_bids));
        Intent score = shadowOf(p).getNextStartedActivity();
        assertEquals(WinnerSolo.class.getName(), score.getComponent().getClassName());
        // The score screen gets a JSON string under "data". The rtotal of g1 in the first result
        // must match round 1's user1 total.
        JSONObject round = new JSONObject(score.getStringExtra("data")).getJSONObject("data").getJSONArray("result").getJSONObject(0);
        assertEquals(p.roundResults.get(0).get("user1").intValue(), round.getJSONObject("g1").getInt("rtotal"));

        // Message 1017 begins round 2 with seat 1 current, then deals again.
        Playing.uiHandler.sendEmptyMessage(1017);
        idle(50);
        assertEquals(2, p.roundNumber);
        assertEquals(1, p.currentPlayer);
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        assertDealt();
    }

    @Test
    public void message3001AfterTheFifthRoundStartsANewGameAtRoundOne() throws Exception {
        open(R.id.play_normal);
        until(() -> p.bidFrame.getVisibility() == View.VISIBLE);
        p.roundNumber = 5;
        long chips = PreferenceManager.getChips();
        // The table is paused while 3001 is handled and resumed after. From round 5 it goes back
        // to round 1 with seat 4 current and no results, then takes a new minBet stake.
        table.pause();
        Playing.uiHandler.sendEmptyMessage(3001);
        idle(50);
        table.resume();
        assertEquals(1, p.roundNumber);
        assertEquals(4, p.currentPlayer);
        assertTrue(p.roundResults.isEmpty());
        until(() -> PreferenceManager.getChips() == chips - p.gameSettings.minBet);
    }

    @Test
    public void theScoreButtonShowsTheScoresWithOnlyTheCloseButton() {
        open(R.id.play_normal);
        // Opened from the table, the score screen shows only Close.
        WinnerSolo score = Taps.open(WinnerSolo.class, tap(R.id.score_button));
        assertEquals(View.VISIBLE, score.findViewById(R.id.close_button).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.next_button).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.button_leave).getVisibility());
    }

    @Test
    public void theChipsLabelOpensTheStore() {
        open(R.id.play_normal);
        assertEquals(Store.class.getName(), tap(R.id.chip_text).getComponent().getClassName());
    }

    @Test
    public void thePlayersAvatarOnlyShowsTheProfile() {
        open(R.id.play_normal);
        Profile profile = Taps.open(Profile.class, tap(R.id.bottom_user_image));
        assertEquals(View.GONE, profile.findViewById(R.id.change_name).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.change_profile).getVisibility());
        assertEquals(PreferenceManager.getUserName(), ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
    }

    /** Ends round 5 with the player at bid 4 of 4 and the top seat at the given bid and tricks. */
    void endTheGame(int topBid) {
        p.roundNumber = 5;
        // A boot of 500 makes a pot of 2,000. The results are cleared, the player bid 4 and took
        // 4, and left and right bid 5 and took none.
        p.bootValue = 500;
        p.roundResults.clear();
        p.bidTotal = p.bottomTricks = 4;
        p.topBid = p.topCurrentBid = topBid;
        p.leftBid = p.rightBid = 5;
        p.leftCurrentBid = p.rightCurrentBid = 0;
        p.endRound(true, false);
    }

    @Test
    public void theFifthRoundPaysTheWinnerFourBootsSplitBetweenTies() {
        open(R.id.play_normal);
        PreferenceManager.setChips(10000);
        PreferenceManager.setGameWonCount(3);
        PreferenceManager.setBiggestWin(1500);
        // A top seat at 3 of 3 scores 30 against the player's 40, so the player alone wins 4 ×
        // 500: 10,000 becomes 12,000, and the biggest win rises from 1,500 to 2,000.
        endTheGame(3);
        assertEquals(12000, PreferenceManager.getChips());
        assertEquals(4, PreferenceManager.getGameWonCount());
        assertEquals(2000, PreferenceManager.getBiggestWin());
        // The top seat ties the player at 40 points: each is paid two boots.
        endTheGame(4);
        // Two boots (1,000) take 12,000 to 13,000, and the biggest win stays at 2,000.
        assertEquals(13000, PreferenceManager.getChips());
        assertEquals(5, PreferenceManager.getGameWonCount());
        assertEquals(2000, PreferenceManager.getBiggestWin());
    }

    @Test
    public void message2020AndTheExitDialogLeaveTheTable() {
        open(R.id.play_normal);
        // Message 2020 alone finishes the table.
        Playing.uiHandler.sendEmptyMessage(2020);
        idle(50);
        assertTrue(p.isFinishing());

        open(R.id.play_normal);
        p.onBackPressed();
        idle(50);
        assertTrue(p.dialog.isShowing());
        // button1 confirms the exit dialog, and the table finishes.
        p.dialog.findViewById(R.id.button1).performClick();
        idle(50);
        assertTrue(p.isFinishing());
    }
}

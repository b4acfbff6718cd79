/*
 * Checks the rules of Playing on an activity that is built but never created. setUp sets only
 * SIMPLE mode and trump K, each test fills the fields it needs, and private methods are called by
 * reflection. A card is written as suit letter, rank and a last field, e.g. "S-14-1", with suits
 * S, F, L and K. The tests cover dealing, computer bids, auction bidding, trick winners, legal
 * plays, round scores and the computer's card choice.
 */
package com.raltero.batak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.utils.GameConfig;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules the table's jobs rest on, on a Playing whose state each test sets. */
@RunWith(RobolectricTestRunner.class)
public class PlayingRulesTest {

    Playing p;

    @Before
    public void setUp() {
        // Without setup no onCreate runs, so there are no views or timers, and each field is
        // assigned by hand.
        p = Robolectric.buildActivity(Playing.class).get();
        p.gameSettings = GameConfig.getInstance();
        p.gameSettings.layoutMode = "SIMPLE";
        p.trumpSuit = "K";
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        // Takes the first declared method with that name and argument count; parameter types are
        // not compared. Exceptions from the call arrive wrapped in InvocationTargetException.
        for (Method m : Playing.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static ArrayList<String> cards(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }

    int rank(String card) {
        // The second dash field is the rank: "K-12-1" gives 12.
        return Integer.parseInt(card.split("-")[1]);
    }

    /** Deals a shuffled deck with the given SIMPLE deal; returns the player's 13 after checking all four hands. */
    List<String> deal(String how) throws Exception {
        // hand returns Playing's own allDealtCards list, so the 52 codes are added to it and
        // shuffled in place, where the deal method reads them.
        ArrayList<String> deck = PlayingTest.hand(p, "allDealtCards");
        deck.addAll(Arrays.asList(p.cardCodes));
        Collections.shuffle(deck);
        call(p, how);
        List<String> mine = PlayingTest.hand(p, "bottomCards");
        HashSet<String> all = new HashSet<>(mine);
        for (String other : new String[] {"leftHand", "topHand", "rightHand"}) {
            assertEquals(13, PlayingTest.hand(p, other).size());
            all.addAll(PlayingTest.hand(p, other));
        }
        assertEquals(13, mine.size());
        // 52 distinct codes across four hands of 13 means no card was dealt twice.
        assertEquals(52, all.size());
        return mine;
    }

    @Test
    public void theSimpleDealsStackThePlayersHand() throws Exception {
        List<String> mine = deal("distributeCards");
        int highTrumps = 0, highSide = 0;
        for (String c : mine) {
            // distributeCards must give at least three trumps of rank 10 or more and four side
            // cards of rank 13 or more.
            if (c.startsWith("K") && rank(c) >= 10) highTrumps++;
            if (!c.startsWith("K") && rank(c) >= 13) highSide++;
        }
        assertTrue(highTrumps >= 3);
        assertTrue(highSide >= 4);

        // Runs setUp again so the second deal starts from a fresh table.
        setUp();
        mine = deal("chooseCardsToGive");
        int trumps = 0, queensUp = 0;
        highTrumps = 0;
        for (String c : mine) {
            if (c.startsWith("K")) trumps++;
            if (c.startsWith("K") && rank(c) >= 10) highTrumps++;
            if (!c.startsWith("K") && rank(c) >= 12) queensUp++;
        }
        assertTrue(highTrumps >= 3); // a high trump past the first three may fill a plain-trump slot
        assertTrue(queensUp >= 4 && queensUp <= 6);
        // Trumps and side cards of rank 12 or more make exactly ten, with four to six of the
        // latter.
        assertEquals(10, trumps + queensUp);
    }

    @Test
    public void computerBidsFollowTheHandsHighCards() throws Exception {
        // In SIMPLE, two side cards of rank 14 bid 1 and three bid 2. Adding five high trumps and
        // a side 13 raises the bid to 5.
        assertEquals(0, call(p, "calculateBid", cards("S-2-1", "F-14-1")));
        assertEquals(1, call(p, "calculateBid", cards("S-14-1", "F-14-1")));
        assertEquals(2, call(p, "calculateBid", cards("S-14-1", "F-14-1", "L-14-1")));
        assertEquals(5, call(p, "calculateBid", cards("S-14-1", "F-14-1", "L-14-1", "K-14-1", "K-13-1", "K-12-1", "K-11-1", "K-10-1", "S-13-1")));
        p.gameSettings.layoutMode = "AUCTION";
        ArrayList<String> strong = cards("S-14-1", "F-14-1", "L-14-1", "S-13-1", "F-13-1", "L-13-1", "S-12-1", "F-12-1");
        assertEquals(5, call(p, "calculateBid", strong));
        // Once highestBid is 5, the same auction hand that bid 5 bids 0.
        p.highestBid = 5;
        assertEquals(0, call(p, "calculateBid", strong));
    }

    @Test
    public void theAuctionDealerBidsFourOnlyWhenNobodyHasBid() throws Exception {
        GameConfig.getInstance().layoutMode = "AUCTION";
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The static handler is cleared before and after, so a handler from another table is not
        // reused.
        Playing.uiHandler = null;
        ActivityController<Playing> table = Robolectric.buildActivity(Playing.class).setup();
        Playing t = table.get();
        // Stops the auto-play timer, so it cannot act between the direct runBidding calls.
        t.autoPlayTimer.cancel();
        t.currentPlayer = 2;
        PlayingTest.hand(t, "leftHand").add("S-2-1");
        // With currentPlayer 2 and noOneBid true the left seat bids 4. Once a bid exists it bids
        // 0, and with currentPlayer 3 it stays 0 even when nobody has bid.
        call(t, "runBidding", 2);
        assertEquals(4, t.leftBid);
        t.noOneBid = false;
        call(t, "runBidding", 2);
        assertEquals(0, t.leftBid);
        t.currentPlayer = 3;
        t.noOneBid = true;
        call(t, "runBidding", 2);
        assertEquals(0, t.leftBid);
        table.destroy();
        Playing.uiHandler = null;
    }

    int winner(int leader, String led, String... table) throws Exception {
        // bidLevel holds the leading seat and tableCards is in play order from that seat; the
        // result is a seat number.
        p.bidLevel = leader;
        p.currentSuit = led;
        p.tableCards = cards(table);
        return p.findTrickWinner();
    }

    @Test
    public void theTrickGoesToTheHighestTrumpElseTheHighestOfTheLedSuit() throws Exception {
        // Card i is played by seat leader + i, wrapping after 4. With leader 3, K-9 is the third
        // card, from seat 1, and beats K-5. In the last case the off-suit 14s lose to L-13.
        assertEquals(2, winner(1, "S", "S-10-1", "S-14-1", "L-14-1", "S-11-1"));
        assertEquals(3, winner(1, "S", "S-10-1", "S-14-1", "K-2-1", "S-11-1"));
        assertEquals(1, winner(3, "F", "F-3-1", "K-5-1", "K-9-1", "F-14-1"));
        assertEquals(4, winner(4, "L", "L-13-1", "S-14-1", "F-14-1", "L-12-1"));
    }

    /** Which of the hand's cards applyCardTints leaves playable. */
    String legal(String led, List<String> table, String... hand) throws Exception {
        p.gameStarted = true;
        p.currentSuit = led;
        p.tableCards = new ArrayList<>(table);
        p.myCards = cards(hand);
        for (int i = 0; i < hand.length; i++) {
            // Plain ImageViews fill the hand's slots, and applyCardTints enables each one or tints
            // it black.
            p.myCardViews[i] = new ImageView(RuntimeEnvironment.getApplication());
        }
        call(p, "applyCardTints");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < hand.length; i++) {
            if (p.myCardViews[i].isEnabled()) out.append(hand[i]).append(' ');
            else assertEquals(new PorterDuffColorFilter(p.blackTint, PorterDuff.Mode.SRC_ATOP), p.myCardViews[i].getColorFilter());
        }
        return out.toString().trim();
    }

    @Test
    public void onlyLegalCardsArePlayable() throws Exception {
        List<String> none = new ArrayList<>();
        // With nothing led ("N") every card is playable in SIMPLE.
        assertEquals("S-5-1 F-3-1 K-4-1", legal("N", none, "S-5-1", "F-3-1", "K-4-1"));
        // Over S-10 the player must beat it with S-12 if held, while lower spades are all
        // playable. Without spades the player must trump, and must play K-12 over K-9. Without
        // spades or trumps any card is playable.
        assertEquals("S-12-1", legal("S", cards("S-10-1"), "S-5-1", "S-12-1", "F-3-1", "K-4-1"));
        assertEquals("S-5-1 S-9-1", legal("S", cards("S-10-1"), "S-5-1", "S-9-1", "F-3-1"));
        assertEquals("K-4-1 K-9-1", legal("S", cards("S-10-1"), "F-3-1", "K-4-1", "K-9-1"));
        assertEquals("K-12-1", legal("S", cards("S-10-1", "K-9-1"), "F-3-1", "K-4-1", "K-12-1"));
        assertEquals("F-3-1 L-2-1", legal("S", cards("S-10-1"), "F-3-1", "L-2-1"));
        p.gameSettings.layoutMode = "AUCTION";
        // In AUCTION a trump cannot lead until canThrowTrump is set.
        assertEquals("F-3-1", legal("N", none, "F-3-1", "K-4-1"));
        p.canThrowTrump = true;
        assertEquals("F-3-1 K-4-1", legal("N", none, "F-3-1", "K-4-1"));
    }

    int score(int bid, int tricks) throws Exception {
        return ((BigDecimal) call(p, "computeRoundScore", BigDecimal.valueOf(bid), BigDecimal.valueOf(tricks))).intValue();
    }

    @Test
    public void roundScoresFollowTheBidAndTheTricks() throws Exception {
        // SIMPLE: bid 0 scores 10 with no tricks and -50 with one. Bid 4 scores 40 when made and
        // 42 with two over, but 7 tricks scores -40. Bid 5 with 3 tricks scores -50.
        assertEquals(10, score(0, 0));
        assertEquals(-50, score(0, 1));
        assertEquals(40, score(4, 4));
        assertEquals(42, score(4, 6));
        assertEquals(-40, score(4, 7));
        assertEquals(-50, score(5, 3));
        p.gameSettings.layoutMode = "AUCTION";
        // AUCTION with highest bid 7: bid 0 scores the tricks taken (3), or -7 with none. Bid 6
        // scores 8 with 8 tricks and -6 with 5.
        p.highestBid = 7;
        assertEquals(3, score(0, 3));
        assertEquals(-7, score(0, 0));
        assertEquals(8, score(6, 8));
        assertEquals(-6, score(6, 5));
    }

    String pick(String led, List<String> table, String... hand) throws Exception {
        p.currentSuit = led;
        p.tableCards = new ArrayList<>(table);
        // The computer's choice is always asked for seat 2.
        return (String) call(p, "pickThrowCard", 2, cards(hand));
    }

    @Test
    public void computerSeatsLeadHighAndFollowTheRules() throws Exception {
        List<String> none = new ArrayList<>();
        // A lead is the top trump, K-14. Over S-10 the seat plays S-14 to win, but the cheapest
        // spade, S-5, once a trump is down. It follows with its only L card, and without spades it
        // trumps with the lowest trump, K-3. With neither suit nor trump it plays F-2. In AUCTION
        // with trump L it leads the side S-14.
        assertEquals("K-14-1", pick("N", none, "S-3-1", "K-2-1", "K-14-1"));
        assertEquals("S-14-1", pick("S", cards("S-10-1"), "S-5-1", "S-14-1", "F-2-1"));
        assertEquals("S-5-1", pick("S", cards("S-10-1", "K-3-1"), "S-5-1", "S-12-1", "F-2-1"));
        assertEquals("L-14-1", pick("L", cards("L-10-1", "K-3-1"), "S-2-1", "L-14-1"));
        assertEquals("K-3-1", pick("S", cards("S-10-1"), "F-2-1", "K-3-1", "K-9-1"));
        assertEquals("F-2-1", pick("S", cards("S-10-1"), "L-9-1", "F-2-1"));
        p.gameSettings.layoutMode = "AUCTION";
        p.trumpSuit = "L";
        assertEquals("S-14-1", pick("N", none, "L-14-1", "S-14-1", "F-2-1"));
    }
}

package com.raltero.batak;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.utils.ChipAnimator;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import com.utils.SquareProgressView;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import com.utils.CircularImageView;
import java.util.TimerTask;
import android.view.Gravity;
import com.nineoldandroids.animation.ObjectAnimator;
import java.io.PrintStream;
import java.util.Collections;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import com.utils.FontLoader;
import android.content.Context;
import android.os.Vibrator;
import android.util.TypedValue;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Acts as the click listener for the back image, chip button, bottom avatar and score button
 * through onClick; hand cards, bid buttons, the pass button and the trump buttons get their own
 * listeners in initViews.
 */
public class Playing extends Activity implements View.OnClickListener {

	/**
	 * background animation for trump choosing
	 */
	AnimationDrawable bgAnimation;
	/**
	 * Set in onCreate from SoundManager.getInstance before initViews runs; card throws, deal
	 * flights, button clicks and the pot collection all play their sounds through it.
	 */
	SoundManager audioPlayer;
	/**
	 * The pass button bound to R.id.pass_btn. It is shown only in AUCTION mode, and runBidding
	 * leaves it enabled while the bid frame is up even though setControlsEnabled(false) has just
	 * disabled the other controls.
	 */
	Button actionButton;
	/**
	 * Ten chip views created in initViews and added hidden to tableLayout; animateChipsToPot moves
	 * the first seven of them from the table centre to betAmountChip.
	 */
	ImageView[] chipImages = new ImageView[10];
	/**
	 * Reset to 0 each time collectBootAmount starts a new boot collection.
	 */
	int cardsPlayed = 0;
	/**
	 * Stake per seat, taken from gameSettings.minBet in onCreate and again in collectBootAmount.
	 * endRound pays a winning local player bootValue * 4 divided by the number of tied winners,
	 * and passes bootValue * 4 to the result screen as the boot extra.
	 */
	int bootValue;
	/**
	 * This flag and ready below are both set true at the end of collectBootAmount, straight after
	 * the chip flights start rather than when they finish.
	 */
	boolean bootCollected;
	boolean ready;
	GameConfig gameSettings;
	boolean animating;
	int flyCount;
	/**
	 * Set by collectBootAmount once the persisted smart count exceeds 10 while promptGap is still
	 * below 5; promptGap is reset to 0 at the same moment.
	 */
	boolean showPrompt;
	int promptGap;
	/**
	 * True when the balance left after paying the boot is under 10000. dealCards then uses
	 * chooseCardsToGive instead of distributeCards in SIMPLE mode, which hands the bottom seat a
	 * fixed mix of strong cards.
	 */
	boolean lowChips;

	// Takes the boot amount from the user and animates every player's boot chip to the table centre.
	static void collectBootAmount(Playing playing) {
		try {
			// Each boot collection restarts the played-card counter and shows the collecting
			// message over the table.
			playing.cardsPlayed = 0;
			playing.messageText2.setText("Collecting Boot Amount");
			playing.messageText2.setVisibility(View.VISIBLE);
			// The cast drops any fraction of minBet; the same whole value later scales the payout
			// in endRound.
			playing.bootValue = (int) playing.gameSettings.minBet;
			new StringBuilder(">>>>>>  bootvalue = ").append(playing.bootValue);
			// The smart counter grows by one per boot collection and persists in preferences; the
			// prompt flag only turns on after more than ten collections while promptGap is still
			// under 5.
			PreferenceManager.setSmartCount(PreferenceManager.getSmartCount() + 1);
			if (PreferenceManager.getSmartCount() > 10 && playing.promptGap < 5) {
				playing.promptGap = 0;
				playing.showPrompt = true;
			}
			// The boot is deducted before any card is dealt. With 50000 chips and a boot of 1000
			// the balance becomes 49000 and lowChips is false; with 10500 chips it becomes 9500,
			// lowChips turns true and the next SIMPLE deal goes through chooseCardsToGive.
			long remainingChips = PreferenceManager.getChips() - playing.bootValue;
			if (remainingChips < 10000L) {
				playing.lowChips = true;
			} else {
				playing.lowChips = false;
			}
			// The new balance is saved first and then read back for the chip label, so the label
			// shows the stored value in PreferenceManager's format.
			PreferenceManager.setChips(remainingChips);
			new StringBuilder(">>>>>>>>  now chips of user = ").append(PreferenceManager.getChips());
			playing.chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
			// Counts one more game played, then notifyDashBoard sends message 1033 to DashBoard's
			// handler, when DashBoard has one, so it can refresh.
			PreferenceManager.setGamePlayCount((long) ((int) PreferenceManager.getGamePlayCount() + 1));
			notifyDashBoard();
			// All four seats' boot chips become visible before they are measured and animated, so
			// each flight starts from where its chip is drawn.
			playing.bottomUserBootAmount.setVisibility(View.VISIBLE);
			playing.rightUserBootAmount.setVisibility(View.VISIBLE);
			playing.leftUserBootAmount.setVisibility(View.VISIBLE);
			playing.topUserBootAmount.setVisibility(View.VISIBLE);
			// designHeight is used as the horizontal size and designWidth as the vertical one, so
			// (designHeight / 2, designWidth / 2) is the table centre. With 1280 and 720 the
			// centre is (640, 360); a chip whose absolute position is (100, 600) gets dx 540 and
			// dy -240.
			float bottomDx = playing.gameSettings.designHeight / 2 - playing.getAbsoluteLeft(playing.bottomUserBootAmount);
			float bottomDy = playing.gameSettings.designWidth / 2 - playing.getAbsoluteTop(playing.bottomUserBootAmount);
			TranslateAnimation animation = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
			animation.setDuration(500L);
			// fillAfter false lets each chip view snap back to its seat once its 500 ms flight
			// ends.
			animation.setFillAfter(false);
			float rightDx = playing.gameSettings.designHeight / 2 - playing.getAbsoluteLeft(playing.rightUserBootAmount);
			float rightDy = playing.gameSettings.designWidth / 2 - playing.getAbsoluteTop(playing.rightUserBootAmount);
			TranslateAnimation animation1 = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
			animation1.setDuration(500L);
			animation1.setFillAfter(false);
			float leftDx = playing.gameSettings.designHeight / 2 - playing.getAbsoluteLeft(playing.leftUserBootAmount);
			float leftDy = playing.gameSettings.designWidth / 2 - playing.getAbsoluteTop(playing.leftUserBootAmount);
			TranslateAnimation animation2 = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
			animation2.setDuration(500L);
			animation2.setFillAfter(false);
			float topDx = playing.gameSettings.designHeight / 2 - playing.getAbsoluteLeft(playing.topUserBootAmount);
			float topDy = playing.gameSettings.designWidth / 2 - playing.getAbsoluteTop(playing.topUserBootAmount);
			TranslateAnimation animation3 = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
			animation3.setDuration(500L);
			animation3.setFillAfter(false);
			// All four flights start together, so the 500 ms delay below lines the
			// PlayingBootToPot runnable up with their end.
			playing.bottomUserBootAmount.startAnimation(animation);
			playing.rightUserBootAmount.startAnimation(animation1);
			playing.leftUserBootAmount.startAnimation(animation2);
			playing.topUserBootAmount.startAnimation(animation3);
			new Handler().postDelayed(new PlayingBootToPot(playing), 500L);
			// These flags are set as soon as the runnable is posted, before it runs.
			playing.bootCollected = true;
			playing.ready = true;
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	// Flies seven chips from the table centre to the chip target view.
	static void animateChipsToPot(Playing playing) {
		// Does nothing once the activity is finishing, so a delayed call arriving after the player
		// left the table touches no views.
		if (!playing.isFinishing()) {
			playing.audioPlayer.playMagicCollect();
			ChipAnimator chipAnimator = new ChipAnimator();
			// ChipAnimator gets seven animation slots and a count of 7; createAnimations below
			// fills the slots, and both loops in this method use the same count.
			chipAnimator.animations = new TranslateAnimation[7];
			chipAnimator.count = 7;
			int chipSize = playing.gameSettings.scaleWidth(30);
			// One params object is shared by all seven chips, so every chip starts stacked at the
			// table centre, sized from scaleWidth(30).
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipSize, chipSize);
			params.leftMargin = playing.gameSettings.designHeight / 2;
			params.topMargin = playing.gameSettings.designWidth / 2;
			for (int i = 0; i < 7; i++) {
				playing.chipImages[i].setLayoutParams(params);
			}
			// The call passes the centre x, betAmountChip's absolute x, the centre y and
			// betAmountChip's absolute y, in that order.
			chipAnimator.createAnimations(playing.gameSettings.designHeight / 2, playing.getAbsoluteLeft(playing.betAmountChip), playing.gameSettings.designWidth / 2, playing.getAbsoluteTop(playing.betAmountChip));
			for (int i = 0; i < 7; i++) {
				playing.chipImages[i].setVisibility(View.VISIBLE);
				playing.chipImages[i].startAnimation(chipAnimator.animations[i]);
				// The listener is attached after startAnimation; the animation only begins on a
				// later frame, so PlayingPotChipLanded still receives its chip index i when the
				// chip lands.
				chipAnimator.animations[i].setAnimationListener(new PlayingPotChipLanded(playing, i));
			}
			// PlayingStartDeal runs 3000 ms after the chips start, regardless of when each chip
			// lands.
			new Handler().postDelayed(new PlayingStartDeal(playing), 3000L);
		}
	}

	// Counts the pot label up from 0 to the given value, then shows the final amount.
	void animateBootValue(int target) {
		// The animator runs from 0 to target over 500 ms, with PlayingBetCountUp as its update
		// listener.
		ValueAnimator animator = new ValueAnimator();
		animator.setObjectValues(0, target);
		animator.setDuration(500L);
		animator.addUpdateListener(new PlayingBetCountUp(this));
		animator.start();
		// PlayingBetFinalText runs at 600 ms, 100 ms after the count-up ends, so its text is the
		// last one set.
		new Handler().postDelayed(new PlayingBetFinalText(this), 600L);
	}

	/**
	 * Returns the largest of four ints. Callers that need to know which input won compare the
	 * result with each input in their own order, so ties go to whichever input they test first.
	 */
	private static int maxOfFour(int a, int b, int c, int d) {
		return Math.max(Math.max(a, b), Math.max(c, d));
	}

	/**
	 * Looks up a drawable named hukum_ plus the lowercased suit, so "K" gives hukum_k;
	 * getIdentifier returns 0 when no such drawable exists, and a background set to 0 is cleared.
	 */
	int getHukumDrawableId(String suit) {
		return getResources().getIdentifier("hukum_" + suit.toLowerCase(), "drawable", getPackageName());
	}

	/**
	 * Scans items in order and returns the rank of the first card of currentSuit whose rank is
	 * above currentBid, or 0 when none is. On a hand sorted by sortCards ranks rise within a suit,
	 * so this is the lowest card that beats the table: S-5, S-9, S-12 with currentBid 8 gives 9. A
	 * malformed entry makes the parse throw, which is printed and gives 0.
	 */
	private int findRequiredBid(ArrayList<String> items, int currentBid) {
		try {
			int minBid = 0;
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).contains(currentSuit)) {
					int bid = Integer.parseInt(items.get(i).split("-")[1]);
					if (bid > 0 && currentBid < bid) {
						minBid = bid;
						break;
					}
				}
			}
			return minBid;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns the index of the first card of suit ranked above minBid. When no card qualifies it
	 * returns 0, the same value as a match at the front, so callers re-check the suit and rank of
	 * the card at that index, as pickThrowCard does before using it.
	 */
	private static int findEntryIndex(ArrayList<String> items, String suit, int minBid) {
		int minBid2 = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).contains(suit) && Integer.parseInt(items.get(i).split("-")[1]) > minBid) {
				minBid2 = i;
				break;
			}
		}
		return minBid2;
	}
    LinearLayout deckLayout;
    ImageView deckCardView;
    boolean isExtra = false;
    /**
     * Every card thrown this round by any seat, in throw order; startNewRound clears it.
     * findTopCard, hasCardOfSuit and the highest-remaining-card test in pickThrowCard read it to
     * tell which high cards are already gone.
     */
    private ArrayList<String> playedCards = new ArrayList<>();
    /**
     * store player played card on board at each round
     */
    ArrayList<String> tableCards = new ArrayList<String>();
    // Suit flags, indexed S, F, L, K
    boolean[] roundFlags = new boolean[4];
    /**
     * Same S, F, L, K layout as roundFlags. markSuitSeen sets roundFlags for seat 1, bidDone2 for
     * seat 2, diamondsFlags for seat 3 and clubsFlags for seat 4 when that seat's hand holds no
     * card of a suit; resetSuitFlags clears all four arrays together.
     */
    boolean[] bidDone2 = new boolean[4];
    boolean[] diamondsFlags = new boolean[4];
    boolean[] clubsFlags = new boolean[4];
    /**
     * False at the start of every game in startGame; set true the first time any seat plays a
     * trump, in playCard or when pickThrowCard chooses one. In AUCTION mode it keeps trumps out of
     * leads and greys them in the local hand until then.
     */
    boolean canThrowTrump = false;

    /**
     * Returns the first card in userCards whose suit part contains currentSuit2 and whose rank
     * part contains num, or null. The rank test uses contains, so callers pass full rank strings
     * such as "14" or "13".
     */
    private static String findCard(String currentSuit2, String num, ArrayList<String> userCards) {
        String card = null;
        for (int i = 0; i < userCards.size(); i++) {
            if (userCards.get(i).split("-")[0].contains(currentSuit2) && userCards.get(i).split("-")[1].contains(num)) {
                card = userCards.get(i);
                break;
            }
        }
        return card;
    }

    /**
     * Returns the held card that is now the highest unplayed card of cardType: if the ace (14) is
     * in playedCards, the king (13) when held; else, if the king is played too, the queen (12)
     * when held. Any other case gives null. With K-14-1 in playedCards and K-13-1 in the hand,
     * K-13-1 is returned.
     */
    private String findTopCard(String cardType, ArrayList<String> userCards) {
        String num;
        if (hasCardOfSuit(cardType, "14")) {
            if (containsCard(cardType, "13", userCards)) {
                num = "13";
            } else {
                if (!hasCardOfSuit(cardType, "13") || !containsCard(cardType, "12", userCards)) {
                    return null;
                }
                num = "12";
            }
            return findCard(cardType, num, userCards);
        }
        return null;
    }

    // Suit whose cards add up to the highest total value
    static String strongestSuit(ArrayList cards) {
        // Starts at K, which is also the answer for an empty list, since all sums are then 0 and
        // the first comparison matches.
        String suit = "K";
        int kSum = 0;
        int lSum = 0;
        int fSum = 0;
        int sSum = 0;
        // Each card's rank is added to its suit's total: K-14 and K-2 make kSum 16 while L-13 and
        // L-12 make lSum 25, so L wins.
        for (int i = 0; i < cards.size(); i++) {
            int value = Integer.parseInt(((String) cards.get(i)).split("-")[1]);
            if (((String) cards.get(i)).contains("K")) {
                kSum += value;
            } else if (((String) cards.get(i)).contains("L")) {
                lSum += value;
            } else if (((String) cards.get(i)).contains("F")) {
                fSum += value;
            } else if (((String) cards.get(i)).contains("S")) {
                sSum += value;
            }
        }
        // Ties go to the first suit compared, in the order K, L, F, S.
        int max = maxOfFour(kSum, lSum, fSum, sSum);
        if (max == kSum) {
            suit = "K";
        } else if (max == lSum) {
            suit = "L";
        } else if (max == fSum) {
            suit = "F";
        } else if (max == sSum) {
            suit = "S";
        }
        return suit;
    }

    /**
     * Looks for the lowest rank of currentSuit. high starts above the top rank 14, so a lone 14 of
     * the suit is picked too. When the hand holds no card of the suit, the card at index 0 is
     * returned, whatever its suit. An empty list throws IndexOutOfBoundsException.
     */
    private static String findLowestOfSuit(
            ArrayList<String> userCardsArray, String currentSuit) {
        int high_index = 0;
        int high = 15;
        for (int i = 0; i < userCardsArray.size(); i++) {
            if (userCardsArray.get(i).contains(currentSuit)) {
                if (Integer.parseInt(userCardsArray.get(i).split("-")[1]) < high) {
                    high = Integer.parseInt(userCardsArray.get(i).split("-")[1]);
                    high_index = i;
                }
            }
        }
        return userCardsArray.get(high_index);
    }

    /**
     * Chooses the card a computer seat (myticket 2, 3 or 4) plays from its hand and returns it
     * without removing it; startSeatTurn does the removal. The SIMPLE branch and the other branch
     * share the same lead and follow logic, the second adding canThrowTrump checks that hold
     * trumps back until trump is broken. A candidate list, throwableCard, is built, sometimes
     * narrowed to a single ace or king, and the chosen entry is returned.
     */
    private String pickThrowCard(int myticket, ArrayList<String> sampleCardSetTemp) {
        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            // Refreshes every seat's void-suit flags from the current hands before hasHeldCard
            // reads them below.
            buildCardLists();
            ArrayList<String> throwableCard = new ArrayList<String>();
            String t = null;
            int highcards = 0;
            int higertrumphighcards = 0;
            String myselectedcard = null;
            // sortCards returns a new list ordered S, F, L, K and ascending within a suit, but it
            // also sorts the caller's hand list alphabetically in place.
            ArrayList<String> myCardsArray = sortCards(sampleCardSetTemp);
            new StringBuilder(">>>>>>>>>>  user all sorted...cards = ").append(myCardsArray);
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray mykapat===").append(Arrays.toString(roundFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray leftKapat===").append(Arrays.toString(bidDone2));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray topKapat===").append(Arrays.toString(diamondsFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray rightKapat===").append(Arrays.toString(clubsFlags));
            // Leading a trick: candidates are tried in a fixed order, trump ace (or the king when
            // ace and king are both held), then the aces of S, L and F, then the top unplayed card
            // of K, S, L and F; the first one found becomes the only candidate.
            if (currentSuit.equals("N")) {
                // hasHeldCard(myticket, X) is true when another seat's flags say it holds no X. An
                // S, L or F candidate is dropped when some other seat is out of that suit while
                // none is known to be out of K.
                boolean iHaveSpades = hasHeldCard(myticket, "S");
                boolean iHaveHearts = hasHeldCard(myticket, "F");
                boolean iHaveDiamond = hasHeldCard(myticket, "L");
                boolean iHavaNaram = hasHeldCard(myticket, "K");
                String trumpAkaa = findAceOfSuit(trumpSuit, myCardsArray);

                if (trumpAkaa != null) {
                    throwableCard.add(trumpAkaa);
                } else {
                    trumpAkaa = findAceOfSuit("S", myCardsArray);
                    if (iHaveSpades && !iHavaNaram) {
                        trumpAkaa = null;
                    }
                    if (trumpAkaa != null) {
                        throwableCard.add(trumpAkaa);
                    } else {
                        trumpAkaa = findAceOfSuit("L", myCardsArray);
                        if (iHaveDiamond && !iHavaNaram) {
                            trumpAkaa = null;
                        }
                        if (trumpAkaa != null) {
                            throwableCard.add(trumpAkaa);
                        } else {
                            trumpAkaa = findAceOfSuit("F", myCardsArray);
                            if (iHaveHearts && !iHavaNaram) {
                                trumpAkaa = null;
                            }
                            if (trumpAkaa != null) {
                                throwableCard.add(trumpAkaa);
                            } else {
                                trumpAkaa = findTopCard("K", myCardsArray);
                                if (trumpAkaa != null) {
                                    throwableCard.add(trumpAkaa);
                                } else {
                                    trumpAkaa = findTopCard("S", myCardsArray);
                                    if (iHaveSpades && !iHavaNaram) {
                                        trumpAkaa = null;
                                    }
                                    if (trumpAkaa != null) {
                                        throwableCard.add(trumpAkaa);
                                    } else {
                                        trumpAkaa = findTopCard("L", myCardsArray);
                                        if (iHaveDiamond && !iHavaNaram) {
                                            trumpAkaa = null;
                                        }
                                        if (trumpAkaa != null) {
                                            throwableCard.add(trumpAkaa);
                                        } else {
                                            trumpAkaa = findTopCard("F", myCardsArray);
                                            if (iHaveHearts && !iHavaNaram) {
                                                trumpAkaa = null;
                                            }
                                            if (trumpAkaa != null) {
                                                throwableCard.add(trumpAkaa);
                                            } else {
                                                // Nothing matched: the whole sorted copy becomes the
                                                // candidate list, so its first entry, the lowest
                                                // card of the first suit present in S, F, L, K
                                                // order, is played. For a hand of S-3, S-9, F-2 that
                                                // is S-3.
                                                throwableCard = myCardsArray;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //if there are any cards on the table to beat
                if (tableCards.size() > 0) {
                    // Following a suit: highcards ends as the highest rank of the led suit on the
                    // table and higertrumphighcards as the highest trump. With S led, trump K and
                    // table S-9, K-3 they are 9 and 3. When the led suit is the trump suit, trumps
                    // count as led cards and higertrumphighcards stays 0.
                    t = tableCards.get(0);
                    try {
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (tableCards.get(i).contains(currentSuit) || tableCards.get(i).contains(trumpSuit)) {
                                int tempHighCard = Integer.valueOf(tableCards.get(i).split("-")[1]);
                                if (tableCards.get(i).contains(currentSuit)) {
                                    if (tempHighCard > highcards) {
                                        highcards = tempHighCard;
                                    }
                                } else {
                                    if (tempHighCard > higertrumphighcards) {
                                        higertrumphighcards = tempHighCard;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // userHighCard is the seat's highest led-suit rank above highcards (0 if none);
                // userHighSupremeCard is the first trump above the table's top trump, which on the
                // sorted hand is the lowest one that overtrumps; the two booleans say whether any
                // trump and any led-suit card are held.
                int userHighCard = highestCardBelow(myCardsArray, highcards);
                int userHighSupremeCard = findHigherValue(myCardsArray, higertrumphighcards);
                boolean haveSupremeCard = containsTrump(myCardsArray);
                boolean hasSameColor = hasCurrentSuit(myCardsArray);

                new StringBuilder(">>>>>>>....userHighCard = ").append(userHighCard).append(" :::userHighSupremeCard ").append(userHighSupremeCard).append(" ::haveSupremeCard ").append(haveSupremeCard).append("::hasSameColor  ").append(hasSameColor).append("  ");

                // Runs once per card in the sorted hand. The led-suit branch may add the same card
                // on several passes, and its break cases replace the list with a single card, so
                // the list's order decides the pick later.
                for (int i = 0; i < myCardsArray.size(); i++) {
                    if (hasSameColor) {
                        try {
                            String entryCard = myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards));
                            // Playing last with no trump on the table, or with trumps led, the
                            // seat takes the trick as cheaply as it can. Table S-9, S-11, S-4 and
                            // hand S-5, S-12, S-14: the first S above 11 is S-12, which is added.
                            if (entryCard.contains(currentSuit) && tableCards.size() == 3 && Integer.parseInt(entryCard.split("-")[1]) > highcards && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit))) {
                                new StringBuilder(">>>>>>_Throw higher than this...").append(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                                throwableCard.add(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                            } else {
                                // Otherwise an ace, or a king backed by the ace, of the led suit
                                // is preferred when no trump lies on the table or the led suit is
                                // trump.
                                myselectedcard = findAceOfSuit(currentSuit, myCardsArray);
                                if (myselectedcard != null && (!containsTrump(tableCards) || currentSuit.equals(trumpSuit))) {
                                    throwableCard.add(myselectedcard);
                                } else if (myCardsArray.get(i).contains(currentSuit)) {
                                    new StringBuilder(">>>>>>>....All uttar cards = ").append(playedCards);
                                    int count = userHighCard;
                                    boolean isHighestCard = true;
                                    for (int j = count + 1; j <= 14; j++) {
                                        new StringBuilder(">>>>> higher cards::::").append(currentSuit).append("-").append(j).append("-").append(1);
                                        if (!playedCards.contains(currentSuit + "-" + j + "-" + 1)) {
                                            isHighestCard = false;
                                            break;
                                        }
                                    }
                                    if ((higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && isHighestCard && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        throwableCard.clear();
                                        throwableCard.add(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        break;
                                    }

                                    // userHighCard is overwritten with the lowest led-suit rank
                                    // that beats the table, and later passes test against this
                                    // value. The first card on the sorted hand at or above it is
                                    // the cheapest winner and replaces the list; with no winner
                                    // the lowest card of the suit is added instead.
                                    userHighCard = findRequiredBid(myCardsArray, highcards);
                                    new StringBuilder(">>>>>>>....highcards0000 = ").append(highcards).append("::::").append(userHighCard);
                                    new StringBuilder(">>>>>>>....highcards1111 = ").append(myCardsArray.get(i).split("-")[1]).append(":::").append(higertrumphighcards);
                                    if (Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighCard && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(myCardsArray.get(i));
                                        throwableCard.clear();
                                        throwableCard.add(myCardsArray.get(i));
                                        break;
                                    }
                                    new StringBuilder(">>>>>>>....Lowest card to throw = ").append(findLowestOfSuit(myCardsArray, currentSuit));
                                    throwableCard.add(findLowestOfSuit(myCardsArray, currentSuit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Out of the led suit and holding no trumps: the lowest card of the whole
                        // hand is added on every pass.
                        if (!haveSupremeCard) {
                            throwableCard.add(lowestCard(myCardsArray));
                            continue;
                        }
                        try {
                            // Out of the led suit but holding trumps: when the seat can overtrump,
                            // only trumps at or above the lowest overtrumping rank are added; when
                            // it cannot (userHighSupremeCard 0), every card is added in sorted
                            // order.
                            if (myCardsArray.get(i).contains(trumpSuit)) {
                                if (userHighSupremeCard == 0 || Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighSupremeCard) {
                                    throwableCard.add(myCardsArray.get(i));
                                }
                            } else if (userHighSupremeCard == 0) {
                                throwableCard.add(myCardsArray.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            new StringBuilder(">>>>> throwableCard = ").append(throwableCard);
            // Unless the seat plays last, a held ace of the led suit replaces the whole list;
            // failing that, when the led suit's ace went in an earlier trick (it is in playedCards
            // but not on the table), a held king replaces it. When leading, currentSuit is N,
            // which no card contains, so nothing changes.
            if (tableCards.size() != 3) {
                try {
                    if (containsCard(currentSuit, "14", throwableCard)) {
                        String tempCard = findCard(currentSuit, "14", throwableCard);
                        throwableCard.clear();
                        throwableCard.add(tempCard);
                        new StringBuilder(">>>>>  throwableCard ,,,,,,,,,smart....  = ").append(throwableCard);
                    } else {
                        boolean containsKing = hasCardOfSuit(currentSuit, "14");
                        boolean containsKingTbl = containsCard(currentSuit, "14", tableCards);

                        if (containsKing && !containsKingTbl) {
                            if (containsCard(currentSuit, "13", throwableCard)) {
                                String tempCard = findCard(currentSuit, "13", throwableCard);
                                throwableCard.clear();
                                throwableCard.add(tempCard);
                                new StringBuilder(">>>>> throwableCard ,,,,,,,,,smart.... = ").append(throwableCard);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The first candidate is the card this seat plays.
            t = throwableCard.get(0);

            return t;
        } else {
            // Same flow as the SIMPLE branch, except that a trump may be led only once
            // canThrowTrump is true, and the final choice below avoids trumps until then.
            buildCardLists();
            ArrayList<String> throwableCard = new ArrayList<String>();
            String t = null;
            int highcards = 0;
            int higertrumphighcards = 0;
            String myselectedcard = null;
            ArrayList<String> myCardsArray = sortCards(sampleCardSetTemp);
            new StringBuilder(">>>>>>>>>>  user all sorted...cards = ").append(myCardsArray);
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray mykapat===").append(Arrays.toString(roundFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray leftKapat===").append(Arrays.toString(bidDone2));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray topKapat===").append(Arrays.toString(diamondsFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray rightKapat===").append(Arrays.toString(clubsFlags));
            if (currentSuit.equals("N")) {
                boolean iHaveSpades = hasHeldCard(myticket, "S");
                boolean iHaveHearts = hasHeldCard(myticket, "F");
                boolean iHaveDiamond = hasHeldCard(myticket, "L");
                boolean iHavaNaram = hasHeldCard(myticket, "K");
                String trumpAkaa = findAceOfSuit(trumpSuit, myCardsArray);

                // The trump ace or king is led only after trump has been broken.
                if (trumpAkaa != null && canThrowTrump) {
                    throwableCard.add(trumpAkaa);
                } else {
                    new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",hukumNoAkko : ").append(trumpAkaa);
                    trumpAkaa = findAceOfSuit("S", myCardsArray);
                    if (iHaveSpades && !iHavaNaram) {
                        trumpAkaa = null;
                    }
                    // For S, L and F the canThrowTrump check only matters when that suit is the
                    // trump suit; the void filter above still applies to each.
                    if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("S"))) {
                        throwableCard.add(trumpAkaa);
                    } else {
                        new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",charkatNoAkko : ").append(trumpAkaa);
                        trumpAkaa = findAceOfSuit("L", myCardsArray);
                        if (iHaveDiamond && !iHavaNaram) {
                            trumpAkaa = null;
                        }
                        if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("L"))) {
                            throwableCard.add(trumpAkaa);
                        } else {
                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",lalNoAkko : ").append(trumpAkaa);
                            trumpAkaa = findAceOfSuit("F", myCardsArray);
                            if (iHaveHearts && !iHavaNaram) {
                                trumpAkaa = null;
                            }
                            if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("F"))) {
                                throwableCard.add(trumpAkaa);
                            } else {
                                new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",fulliNoAkko : ").append(trumpAkaa);
                                // The top unplayed K card skips the void filter used for S, L and
                                // F but keeps the trump check.
                                trumpAkaa = findTopCard("K", myCardsArray);
                                if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("K"))) {
                                    throwableCard.add(trumpAkaa);
                                } else {
                                    new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard : ").append(trumpAkaa);
                                    trumpAkaa = findTopCard("S", myCardsArray);
                                    if (iHaveSpades && !iHavaNaram) {
                                        trumpAkaa = null;
                                    }
                                    if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("S"))) {
                                        throwableCard.add(trumpAkaa);
                                    } else {
                                        new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard1 : ").append(trumpAkaa);
                                        trumpAkaa = findTopCard("L", myCardsArray);
                                        if (iHaveDiamond && !iHavaNaram) {
                                            trumpAkaa = null;
                                        }
                                        if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("L"))) {
                                            throwableCard.add(trumpAkaa);
                                        } else {
                                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard2 : ").append(trumpAkaa);
                                            trumpAkaa = findTopCard("F", myCardsArray);
                                            if (iHaveHearts && !iHavaNaram) {
                                                trumpAkaa = null;
                                            }
                                            if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("F"))) {
                                                throwableCard.add(trumpAkaa);
                                            } else {
                                                new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard3 : ").append(trumpAkaa);
                                                throwableCard = myCardsArray;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //if there are any cards on the table to beat
                if (tableCards.size() > 0) {
                    t = tableCards.get(0);
                    try {
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (tableCards.get(i).contains(currentSuit) || tableCards.get(i).contains(trumpSuit)) {
                                int tempHighCard = Integer.valueOf(tableCards.get(i).split("-")[1]);
                                if (tableCards.get(i).contains(currentSuit)) {
                                    if (tempHighCard > highcards) {
                                        highcards = tempHighCard;
                                    }
                                } else {
                                    if (tempHighCard > higertrumphighcards) {
                                        higertrumphighcards = tempHighCard;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int userHighCard = highestCardBelow(myCardsArray, highcards);
                int userHighSupremeCard = findHigherValue(myCardsArray, higertrumphighcards);
                boolean haveSupremeCard = containsTrump(myCardsArray);
                boolean hasSameColor = hasCurrentSuit(myCardsArray);

                new StringBuilder(">>>>>>>....userHighCard = ").append(userHighCard).append(" :::userHighSupremeCard ").append(userHighSupremeCard).append(" ::haveSupremeCard ").append(haveSupremeCard).append("::hasSameColor  ").append(hasSameColor).append("  ");

                for (int i = 0; i < myCardsArray.size(); i++) {
                    if (hasSameColor) {
                        try {
                            String entryCard = myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards));
                            if (entryCard.contains(currentSuit) && tableCards.size() == 3 && Integer.parseInt(entryCard.split("-")[1]) > highcards && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit))) {
                                new StringBuilder(">>>>>>_Throw higher than this...").append(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                                throwableCard.add(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                            } else {
                                myselectedcard = findAceOfSuit(currentSuit, myCardsArray);
                                if (myselectedcard != null && (!containsTrump(tableCards) || currentSuit.equals(trumpSuit))) {
                                    throwableCard.add(myselectedcard);
                                } else if (myCardsArray.get(i).contains(currentSuit)) {
                                    new StringBuilder(">>>>>>>....All uttar cards = ").append(playedCards);
                                    int count = userHighCard;
                                    boolean isHighestCard = true;
                                    for (int j = count + 1; j <= 14; j++) {
                                        new StringBuilder(">>>>> higher cards::::").append(currentSuit).append("-").append(j).append("-").append(1);
                                        if (!playedCards.contains(currentSuit + "-" + j + "-" + 1)) {
                                            isHighestCard = false;
                                            break;
                                        }
                                    }
                                    if ((higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && isHighestCard && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        throwableCard.clear();
                                        throwableCard.add(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        break;
                                    }

                                    userHighCard = findRequiredBid(myCardsArray, highcards);
                                    new StringBuilder(">>>>>>>....highcards0000 = ").append(highcards).append("::::").append(userHighCard);
                                    new StringBuilder(">>>>>>>....highcards1111 = ").append(myCardsArray.get(i).split("-")[1]).append(":::").append(higertrumphighcards);
                                    if (Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighCard && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(myCardsArray.get(i));
                                        throwableCard.clear();
                                        throwableCard.add(myCardsArray.get(i));
                                        break;
                                    }
                                    new StringBuilder(">>>>>>>....Lowest card to throw = ").append(findLowestOfSuit(myCardsArray, currentSuit));
                                    throwableCard.add(findLowestOfSuit(myCardsArray, currentSuit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!haveSupremeCard) {
                            throwableCard.add(lowestCard(myCardsArray));
                            continue;
                        }
                        try {
                            if (myCardsArray.get(i).contains(trumpSuit)) {
                                if (userHighSupremeCard == 0 || Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighSupremeCard) {
                                    throwableCard.add(myCardsArray.get(i));
                                }
                            } else if (userHighSupremeCard == 0) {
                                throwableCard.add(myCardsArray.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            new StringBuilder(">>>>> throwableCard = ").append(throwableCard);
            if (tableCards.size() != 3) {
                try {
                    if (containsCard(currentSuit, "14", throwableCard)) {
                        String tempCard = findCard(currentSuit, "14", throwableCard);
                        throwableCard.clear();
                        throwableCard.add(tempCard);
                        new StringBuilder(">>>>>  throwableCard ,,,,,,,,,smart....  = ").append(throwableCard);
                    } else {
                        boolean containsKing = hasCardOfSuit(currentSuit, "14");
                        boolean containsKingTbl = containsCard(currentSuit, "14", tableCards);

                        if (containsKing && !containsKingTbl) {
                            if (containsCard(currentSuit, "13", throwableCard)) {
                                String tempCard = findCard(currentSuit, "13", throwableCard);
                                throwableCard.clear();
                                throwableCard.add(tempCard);
                                new StringBuilder(">>>>> throwableCard ,,,,,,,,,smart.... = ").append(throwableCard);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            t = null;
            // In AUCTION mode before trump is broken, the first non-trump candidate is taken; if
            // every candidate is trump, the last one is taken. With trump K, [K-3, S-7] yields S-7
            // and [K-3, K-9] yields K-9. Once trump is broken the first candidate is taken.
            if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                if (!canThrowTrump) {
                    for (int j = 0; j < throwableCard.size(); j++) {
                        if (!throwableCard.get(j).contains(trumpSuit)) {
                            t = throwableCard.get(j);
                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",SELECT CARD 1 : ").append(t);
                            break;
                        } else if (j >= throwableCard.size() - 1) {
                            t = throwableCard.get(j);
                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",SELECT CARD 2 : ").append(t);
                            break;
                        }
                    }
                } else {
                    t = throwableCard.get(0);
                    new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",SELECT CARD 3 : ").append(t);
                }
            } else if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                t = throwableCard.get(0);
            }

            // Choosing a trump breaks trump for every seat until startGame resets the flag.
            String[] temp = t.split("-");
            if (temp[0].contains(trumpSuit)) {
                canThrowTrump = true;
                new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",card : ").append(t);
            }
            return t;
        }
    }

    /**
     * Target position of the animated card
     */
    ImageView cardTargetView;

    /**
     * the local player's hand card views
     */
    ImageView[] myCardViews = new ImageView[13];

    /**
     * the left player's hand card views
     */
    private ImageView[] cardViewsE = new ImageView[13];
    /**
     * the top player's hand card views
     */
    private ImageView[] bottomCardImages = new ImageView[13];
    /**
     * the right player's hand card views
     */
    private ImageView[] cardViewsG = new ImageView[13];

    /**
     * Indexes into GameConfig.botNames and avatarResIds, chosen all different by setupPlayers.
     * leftPlayerId names the left seat, nameIndexTop the top seat and nameIndexRight the right
     * seat; endRound sends them as s2, s3 and s4.
     */
    int leftPlayerId, nameIndexRight, nameIndexTop;

    /**
     * the arraylist that store local player hand card
     */
    ArrayList<String> myCards = new ArrayList<String>();
    // the round ends once the player's hand is down to cardLimit cards
    int cardLimit;
    // Cards allotted to game players
    private ArrayList<String> allDealtCards = new ArrayList<String>();

    /**
     * the left player hand card array
     */
    private ArrayList<String> leftHand = new ArrayList<String>();
    /**
     * the top player hand card array
     */
    private ArrayList<String> topHand = new ArrayList<String>();
    /**
     * the right player hand card array
     */
    private ArrayList<String> rightHand = new ArrayList<String>();
    /**
     * The bottom seat's dealt cards waiting to enter myCards; drawBottomCard moves the first one
     * over per deal flight, and resetRound replaces the list with a new empty one.
     */
    private ArrayList<String> bottomCards = new ArrayList<String>();
    /**
     * True while the local player may throw: startSeatTurn(1) sets it, and onCardClicked and
     * playCard clear it as the card leaves. applyCardTints disables every hand card while it is
     * false.
     */
    boolean gameStarted = false;

    private int trickCount;
    /**
     * Incremented by startGame after resetRound. Round 1 starts with the countdown and boot
     * collection while later rounds deal at once, and endRound treats round 5 as the final one.
     */
    int roundNumber;
    private int dealtCount;
    // Handler for handling all incoming messages
    public static Handler uiHandler = null;

    // screenHeight is the deal's flight time in ms; screenWidth and bidIndex count dealt cards
    int screenWidth;
    int bidIndex;
    /**
     * Set to gameSettings.designHeight in onCreate and used as a duration in ms: each deal flight
     * lasts screenHeight ms and the next card is scheduled screenHeight / 3 after a flight starts.
     * With a design height of 1280 that is 1280 ms and about 427 ms.
     */
    int screenHeight;

    /**
     * Elapsed-realtime stamp of the last accepted card tap; taps less than 100 ms after it are
     * ignored.
     */
    private long lastTapTime;

    /**
     * Blocks card taps while true. endRound sets it when scoring a round and passes it on as
     * IsRoundEnd; startSeatTurn(1), onCardClicked and resetRound clear it.
     */
    private boolean isBidPending;
    /**
     * Marks a local throw in flight; playCard's end handling runs only while it is true and clears
     * it, so the card's removal and the turn hand-off happen once per card.
     */
    private boolean isCardAnimating;

    /**
     * User selected card index
     */
    int selectedCardIndex;

    /**
     * A second tap on the selected card plays it only while this is false; a new selection and
     * each finished trick reset it to false.
     */
    boolean isCardSelected;

    boolean bidComplete;

    /**
     * Bids of the four seats: bidTotal is the local player's, set by a bid button or the pass
     * button, and leftBid, topBid and rightBid come from calculateBid. chooseTrump and endRound
     * compare and score them.
     */
    int bidTotal;
    int leftBid;
    int topBid;
    int rightBid;
    /**
     * lossStreak rises when a final game's first listed winner is not seat 1 and returns to 0 when
     * the local player wins; passCount is reset to 0 by resetRound.
     */
    int passCount, lossStreak;

    /**
     * Highest bid made so far in the current bidding; in AUCTION mode calculateBid only returns a
     * bid above it, and the pass button raises it when its forced bid is larger.
     */
    int highestBid;
    Random random;
    /**
     * autoPlayTimer drives the pre-game countdown in startNewRound and is cancelled by resetRound,
     * onPause, startNewRound and showExitDialog; dealTimer is cancelled and cleared by resetRound.
     */
    Timer autoPlayTimer, dealTimer;
    /**
     * Tricks won this round by seats 2, 3 and 4, counted by updateTricksWon, with bottomTricks for
     * seat 1; endRound scores each one against the matching bid.
     */
    int leftCurrentBid, topCurrentBid, rightCurrentBid;
    int bottomTricks;

    /**
     * Bid turns taken this round, one per seat; runBidding and the bid handlers stop asking for
     * bids once it reaches 4.
     */
    private int bidTurnCount;

    /**
     * One map per scored round with keys user1 to user4 (bottom, left, top, right); endRound
     * appends to it and rebuilds the whole score table from it each time.
     */
    ArrayList<HashMap<String, BigDecimal>> roundResults;

    /**
     * Square progress rings around the avatars; coloured and sized in initViews and hidden by
     * resetRound.
     */
    private SquareProgressView rightProgress, myProgress, bottomUserProgress, leftProgress;

    // Variables used for calculating memory usage
    private long clearStartTime;

    /**
     * Scores one seat's round from its bid (totalBid) and tricks won (currentBid). SIMPLE: bid 0
     * scores 10 with no tricks and -50 otherwise; up to 2 overtricks score bid × 10 plus the
     * overtricks (bid 3, 4 tricks: 31); more score -(bid × 10) (bid 3, 6 tricks: -30); an exact
     * bid scores tricks × 10; fewer tricks score -(bid × 10). AUCTION: tricks count when they
     * reach the bid, else -bid, and a zero bid scores its tricks, or -highestBid with none. Other
     * modes score 0.
     */
    private BigDecimal computeRoundScore(BigDecimal totalBid, BigDecimal currentBid) {
        // Two significant digits are enough for the differences of 0 to 13 computed below.
        MathContext mathContext2 = new MathContext(2);
        new StringBuilder("totalBid : ").append(totalBid);
        new StringBuilder("currentBid : ").append(currentBid);
        BigDecimal toReturn = BigDecimal.ZERO;

        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            // BigDecimal.equals also compares scale; valueOf on an int gives scale 0 on both
            // sides, so these equality tests behave like integer ones.
            if (totalBid.equals(BigDecimal.valueOf(0))) {
                new StringBuilder("totalBid is ZERO : ").append(totalBid);
                if (totalBid.equals(currentBid)) {
                    new StringBuilder("currentBid is ZERO : ").append(currentBid);
                    toReturn = BigDecimal.valueOf(10);
                } else {
                    new StringBuilder("currentBid is non ZERO : ")
                            .append(currentBid);
                    toReturn = BigDecimal.valueOf(50).negate();
                }
            } else if (currentBid.compareTo(totalBid) == 1) {
                BigDecimal totalScore = currentBid.subtract(totalBid,
                        mathContext2);
                if (totalScore.intValue() <= 2) {
                    toReturn = totalBid.multiply(BigDecimal.valueOf(10))
                            .add(totalScore);
                } else {
                    toReturn = totalBid.multiply(BigDecimal.valueOf(10))
                            .negate();
                }

            } else if (currentBid.compareTo(totalBid) == 0) {
                toReturn = currentBid.multiply(BigDecimal.valueOf(10));

            } else {
                toReturn = totalBid.multiply(BigDecimal.valueOf(10)).negate();
            }

        } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
            if (totalBid.equals(BigDecimal.valueOf(0))) {
                new StringBuilder("totalBid is ZERO : ").append(totalBid);
                if (!totalBid.equals(currentBid)) {
                    new StringBuilder("currentBid is non ZERO : ")
                            .append(currentBid);
                    return currentBid;
                }
                new StringBuilder("currentBid is ZERO : ").append(currentBid);
                // A zero bid with zero tricks is charged as if the seat had bid the table's
                // highest bid, through the negation below.
                totalBid = BigDecimal.valueOf(highestBid);
            } else if (currentBid.compareTo(totalBid) == 1
                    || currentBid.compareTo(totalBid) == 0) {
                return currentBid;
            }
            return totalBid.negate();
        }
        new StringBuilder("toReturn : ").append(toReturn);
        return toReturn;
    }

    /**
     * Shows the dealer icon beside seat i and hides the others, on the UI thread. Seat 1 uses
     * bottomLeftCornerIcon (R.id.bottom_user_dealer), 2 bottomCornerIcon (R.id.left_user_dealer),
     * 3 dealerIconTop and 4 dealerIconRight. Any other value returns after only setting the
     * drawables, leaving visibility as it was.
     */
    private void showDealer(final int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomCornerIcon.setBackgroundResource(R.drawable.ic_dealer);
                dealerIconTop.setBackgroundResource(R.drawable.ic_dealer);
                dealerIconRight.setBackgroundResource(R.drawable.ic_dealer);
                bottomLeftCornerIcon.setBackgroundResource(R.drawable.ic_dealer);
                if (i == 2) {
                    bottomCornerIcon.setVisibility(View.VISIBLE);
                    bottomCornerIcon.bringToFront();
                    dealerIconTop.setVisibility(View.INVISIBLE);
                    dealerIconRight.setVisibility(View.INVISIBLE);
                } else if (i == 3) {
                    bottomCornerIcon.setVisibility(View.INVISIBLE);
                    dealerIconTop.setVisibility(View.VISIBLE);
                    dealerIconTop.bringToFront();
                    dealerIconRight.setVisibility(View.INVISIBLE);
                } else if (i == 4) {
                    bottomCornerIcon.setVisibility(View.INVISIBLE);
                    dealerIconTop.setVisibility(View.INVISIBLE);
                    dealerIconRight.setVisibility(View.VISIBLE);
                    dealerIconRight.bringToFront();
                } else if (i == 1) {
                    bottomCornerIcon.setVisibility(View.INVISIBLE);
                    dealerIconTop.setVisibility(View.INVISIBLE);
                    dealerIconRight.setVisibility(View.INVISIBLE);
                    bottomLeftCornerIcon.setVisibility(View.VISIBLE);
                    bottomLeftCornerIcon.bringToFront();
                    // Seat 1 returns here because its icon is the one to show; seats 2 to 4 fall
                    // through to hide it.
                    return;
                } else {
                    return;
                }
                bottomLeftCornerIcon.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Marks seat playerIndex as holding no card of suit when nothing in its hand contains that
     * letter. This method only sets flags; resetSuitFlags is what clears them.
     */
    private void addIfMissing(int playerIndex, ArrayList<String> playerHand, String suit) {
        boolean isSuitFound = false;
        for (int i = 0; i < playerHand.size(); i++) {
            if (playerHand.get(i).contains(suit)) {
                isSuitFound = true;
            }
        }
        if (!isSuitFound) {
            markSuitSeen(playerIndex, suit);
        }
    }

    /**
     * Walks the view tree from the last child to the first, recursing into groups and dropping the
     * image and background resources of each leaf view. It returns once 8000 ms have passed since
     * clearStartTime, which onDestroy sets just before the first call; a null group is ignored.
     */
    private void clearViewImages(ViewGroup viewGroup) {
        if (SystemClock.elapsedRealtime() - this.clearStartTime > 8000) {
            return;
        }
        if (viewGroup == null) {
            return;
        }
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearViewImages((ViewGroup) view);
            } else {
                if (view != null) {
                    try {
                        // Failures on a single view are printed and the walk goes on with the next
                        // child.
                        if (view instanceof ImageView) {
                            try {
                                ((ImageView) view).setImageResource(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        view.setBackgroundResource(0);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Pulses the given turn background between 100% and 110% around its centre (mode 1 is
     * RELATIVE_TO_SELF) without end, after hiding the four turn backgrounds and cancelling their
     * pulses, so only one seat glows at a time.
     */
    private void highlightView(ImageView view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f,
                1, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        cornerCardTopRight.setVisibility(View.INVISIBLE);
        bidCardView.setVisibility(View.INVISIBLE);
        cornerCardLeft.setVisibility(View.INVISIBLE);
        cornerCardTopLeft.setVisibility(View.INVISIBLE);
        if (cornerCardTopRight.getAnimation() != null) {
            cornerCardTopRight.getAnimation().cancel();
            cornerCardTopRight.getAnimation().reset();
            cornerCardTopRight.clearAnimation();
        }
        if (cornerCardLeft.getAnimation() != null) {
            cornerCardLeft.getAnimation().cancel();
            cornerCardLeft.getAnimation().reset();
            cornerCardLeft.clearAnimation();
        }
        if (cornerCardTopLeft.getAnimation() != null) {
            cornerCardTopLeft.getAnimation().cancel();
            cornerCardTopLeft.getAnimation().reset();
            cornerCardTopLeft.clearAnimation();
        }
        if (bidCardView.getAnimation() != null) {
            bidCardView.getAnimation().cancel();
            bidCardView.getAnimation().reset();
            bidCardView.clearAnimation();
        }
        // The pulse starts before the view is made visible again; it was hidden a few lines up
        // when it is one of the four turn backgrounds.
        view.startAnimation(scaleAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shrinks a label from three times its size to normal in 500 ms around its centre; used when a
     * bid or trick count changes.
     */
    private static void pulseText(TextView txtView) {
        ScaleAnimation scaleanimation = new ScaleAnimation(3F, 1F, 3F, 1F, 1, 0.5F, 1, 0.5F);
        scaleanimation.setFillAfter(false);
        scaleanimation.setDuration(500);
        txtView.startAnimation(scaleanimation);
    }

    // First tap selects a card, a second tap on the same card plays it
    static void onCardClicked(Playing playing, View view) {
        try {
            // Taps closer than 100 ms to the last accepted one are dropped.
            if (SystemClock.elapsedRealtime() - playing.lastTapTime < 100) {
                return;
            }
            playing.lastTapTime = SystemClock.elapsedRealtime();
            for (int i = 0; i < playing.myCardViews.length; i++) {
                // A tap counts only on a hand card, outside bidding (isBidPending false), during
                // the local turn (gameStarted) and on a card that applyCardTints left enabled.
                if (view == playing.myCardViews[i] && !playing.isBidPending) {
                    new StringBuilder(">>>>>>>  isroundend = ").append(playing.isBidPending);
                    if (playing.gameStarted) {
                        new StringBuilder(">>>>>>>  IsMyTurns = ").append(playing.gameStarted);
                        if (playing.myCardViews[i].isEnabled()) {
                            // Same index as the selection: play it. gameStarted is cleared before
                            // playCard, so a further tap during the flight is ignored.
                            if (playing.selectedCardIndex == i) {
                                if (!playing.isCardSelected) {
                                    playing.audioPlayer.playThrowCard();
                                    playing.isCardAnimating = true;
                                    playing.isBidPending = false;
                                    playing.gameStarted = false;
                                    playing.playCard(i);
                                }
                            } else {
                                // A different card: it becomes the selection and updateCardImages
                                // redraws the hand with it enlarged.
                                playing.isCardSelected = false;
                                playing.selectedCardIndex = i;
                                playing.updateCardImages(i);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies view from its own place to cardTargetView over 1000 ms while shrinking it from 3x to
     * normal and showing card's face. fillAfter is false and the end listener clears the
     * animation, so the view ends where it started.
     */
    static void animateCardToTarget(Playing playing, final ImageView view, final String card, final int seat) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(playing.getCardResource(card));
        view.bringToFront();
        float deltaX = playing.getAbsoluteLeft(playing.cardTargetView) - playing.getAbsoluteLeft(view);
        float deltaY = playing.getAbsoluteTop(playing.cardTargetView) - playing.getAbsoluteTop(view);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
        view.startAnimation(animationSet);
    }

    // Face of the card, with the trump face for a trump card; 0 for an unknown code.
    int getCardResource(String card) {
        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                return card.contains(trumpSuit) ? cardImagesTrump[i] : cardImageIds[i];
            }
        }
        return 0;
    }

    // after round finish reset all data
    private void resetRound(boolean keepRoundNumber) {
        passCount = 0;
        bidTurnCount = 0;
        leftCurrentBid = 0;
        topCurrentBid = 0;
        rightCurrentBid = 0;
        bottomTricks = 0;
        // Bid and trick counters go back to 0 first; allDealtCards is emptied so dealCards builds
        // one fresh deck.
        if (allDealtCards.size() > 0) {
            allDealtCards.clear();
        }
        gameStarted = false;
        bidComplete = false;
        bidTurnCount = 0;
        isBidPending = false;
        if (myCards != null) {
            myCards.clear();
        }
        if (leftHand != null) {
            leftHand.clear();
        }
        if (topHand != null) {
            topHand.clear();
        }
        if (rightHand != null) {
            rightHand.clear();
        }
        // bottomCards gets a new list, while the other hands are cleared in place.
        bottomCards = new ArrayList<String>();
        bottomCornerIcon.setVisibility(View.INVISIBLE);
        dealerIconTop.setVisibility(View.INVISIBLE);
        dealerIconRight.setVisibility(View.INVISIBLE);
        bottomLeftCornerIcon.setVisibility(View.INVISIBLE);
        this.trickCount = 0;
        // The round counter restarts only when keepRoundNumber is false; startGame passes
        // isFirstRound and increments afterwards, so false leads to round 1.
        if (!(keepRoundNumber)) {
            this.roundNumber = 0;
        }
        if (dealTimer != null) {
            dealTimer.cancel();
            dealTimer = null;
        }
        if (cornerImage.getAnimation() != null) {
            try {
                cornerImage.getAnimation().cancel();
                cornerImage.getAnimation().reset();
                cornerImage.clearAnimation();
            } catch (Exception ignored) {

            }
        }
        cornerImage.setVisibility(View.INVISIBLE);
        if (cornerCardTopRight.getAnimation() != null) {
            cornerCardTopRight.clearAnimation();
        }
        if (cornerCardLeft.getAnimation() != null) {
            cornerCardLeft.clearAnimation();
        }
        if (cornerCardTopLeft.getAnimation() != null) {
            cornerCardTopLeft.clearAnimation();
        }
        if (bidCardView.getAnimation() != null) {
            bidCardView.clearAnimation();
        }
        cornerImage.setVisibility(View.INVISIBLE);
        rightProgress.setVisibility(View.GONE);
        myProgress.setVisibility(View.GONE);
        bottomUserProgress.setVisibility(View.GONE);
        leftProgress.setVisibility(View.GONE);
        cornerCardLeft.setVisibility(View.INVISIBLE);
        cornerCardTopRight.setVisibility(View.INVISIBLE);
        cornerCardTopLeft.setVisibility(View.INVISIBLE);
        bidCardView.setVisibility(View.INVISIBLE);
        bottomUserBids.setText("");
        bottomScoreText.setText("");
        leftScoreText.setText("");
        messageText.setText("");
        playerNameTop.setText("");
        leftScoreLabel.setVisibility(View.INVISIBLE);
        myScoreLabel.setVisibility(View.INVISIBLE);
        seat2BidView.setVisibility(View.INVISIBLE);
        rightScoreLabel.setVisibility(View.INVISIBLE);
        // N marks that no suit has been led; playCard and startSeatTurn replace it with the suit
        // of the trick's first card.
        currentSuit = "N";
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
        // The three bots' face-up pile views are hidden; showLeftPileCards and its siblings show
        // them again while booting is set.
        for (int i = 0; i < bottomCardImages.length; i++) {
            bottomCardImages[i].setVisibility(View.GONE);
            cardViewsE[i].setVisibility(View.GONE);
            cardViewsG[i].setVisibility(View.GONE);
        }
    }

    /**
     * With roundEnd set, scores all four players and appends them to roundResults. Otherwise
     * nothing is appended and the result screen shows only earlier rounds. Either way it opens
     * WinnerSolo.
     */
    void endRound(boolean roundEnd, boolean isFromSyncButton) {
        JSONArray jSONArray;
        JSONObject jSONObject;
        new StringBuilder(">>>>>>>>>round no  = ").append(roundNumber);
        BigDecimal myScore, leftS, topS, rightS;
        if (roundEnd) {
            // isBidPending blocks card taps while the result screen opens and is sent along as
            // IsRoundEnd.
            isBidPending = true;
            cornerCardTopRight.setVisibility(View.INVISIBLE);
            bidCardView.setVisibility(View.INVISIBLE);
            cornerCardLeft.setVisibility(View.INVISIBLE);
            cornerCardTopLeft.setVisibility(View.INVISIBLE);
            new StringBuilder(">>>>> my bid    = ").append(bidTotal).append(" current bid = ").append(bottomTricks);
            new StringBuilder(">>>>> left bid  = ").append(leftBid).append(" current bid = ").append(leftCurrentBid);
            new StringBuilder(">>>>> top bid   = ").append(topBid).append(" current bid = ").append(topCurrentBid);
            new StringBuilder(">>>>> right bid = ").append(rightBid).append(" current bid = ").append(rightCurrentBid);
            // user1 to user4 are the bottom, left, top and right seats, each scored by
            // computeRoundScore from its bid and its tricks.
            myScore = computeRoundScore(BigDecimal.valueOf(bidTotal), BigDecimal.valueOf(bottomTricks));
            leftS = computeRoundScore(BigDecimal.valueOf(leftBid), BigDecimal.valueOf(leftCurrentBid));
            topS = computeRoundScore(BigDecimal.valueOf(topBid), BigDecimal.valueOf(topCurrentBid));
            rightS = computeRoundScore(BigDecimal.valueOf(rightBid), BigDecimal.valueOf(rightCurrentBid));

            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                // In SIMPLE mode, a bid of 0 with 0 tricks or a bid of 13 with 13 tricks bumps the
                // matching quest counter.
                if (bidTotal == 0 && bottomTricks == 0) {
                    PreferenceManager.setQuestBidZeroGame(PreferenceManager.getQuestBidZeroGame() + 1);
                } else if (bidTotal == 13 && bottomTricks == 13) {
                    PreferenceManager.setQuestBid13Game(PreferenceManager.getQuestBid13Game() + 1);
                }
            }
            HashMap<String, BigDecimal> scoreboard = new HashMap<>();
            scoreboard.put("user1", myScore);
            scoreboard.put("user2", leftS);
            scoreboard.put("user3", topS);
            scoreboard.put("user4", rightS);
            roundResults.add(scoreboard);
        } else {
            myScore = BigDecimal.ZERO;
            leftS = (BigDecimal.ZERO);
            rightS = (BigDecimal.ZERO);
            topS = (BigDecimal.ZERO);
        }
        new StringBuilder(">>>>   my score = ").append(myScore)
                .append(" leftscore = ").append(leftS)
                .append(" topscore = ").append(topS)
                .append(" rightscore = ").append(rightS);
        // Seat info for the result screen, keyed s1 to s4: pp is a drawable id for the local
        // player and a bot index for the others, and chips is fixed at 1.
        JSONObject jSONObjectUser = new JSONObject();
        try {
            JSONObject infoBottom = new JSONObject();
            infoBottom.put("pp", R.drawable.user_default);
            infoBottom.put("un", bottomUserName.getText().toString());
            infoBottom.put("chips", 1);
            jSONObjectUser.put("s1", infoBottom);
            JSONObject infoRight = new JSONObject();
            infoRight.put("pp", leftPlayerId);
            infoRight.put("un", GameConfig.botNames[leftPlayerId]);
            infoRight.put("chips", 1);
            jSONObjectUser.put("s2", infoRight);

            JSONObject infoTop = new JSONObject();
            infoTop.put("pp", nameIndexTop);
            infoTop.put("un", GameConfig.botNames[nameIndexTop]);
            infoTop.put("chips", 1);
            jSONObjectUser.put("s3", infoTop);

            JSONObject infoLeft = new JSONObject();
            infoLeft.put("pp", nameIndexRight);
            infoLeft.put("un", GameConfig.botNames[nameIndexRight]);
            infoLeft.put("chips", 1);
            jSONObjectUser.put("s4", infoLeft);
        } catch (JSONException jSONException) {
        }
        JSONArray jSONArray2 = new JSONArray();
        new StringBuilder("_JSONDATA_G : result size : ").append(roundResults.size());
        double[] scores = new double[4];
        // Builds one JSON object per stored round with g1 to g4 entries: rtotal is that round's
        // score and total the running sum up to it. If user1 scored 30 then -20, round 2 carries
        // rtotal -20 and total 10.
        for (int roundIndex = 0; roundIndex < roundResults.size(); roundIndex++) {
            try {
                HashMap<String, BigDecimal> roundScores = this.roundResults.get(roundIndex);
                jSONObject = new JSONObject();
                int player = 0;
                // The while loop relies on each map holding exactly the keys user1 to user4;
                // player is incremented inside the key expression.
                while (player < roundScores.size()) {
                    JSONObject scoreboard2 = new JSONObject();
                    scoreboard2.put("rtotal", roundScores.get("user" + ++player));
                    BigDecimal totalScore = BigDecimal.ZERO;
                    BigDecimal totalScore2 = BigDecimal.ZERO;
                    for (int totalRound = 0; totalRound <= roundIndex; totalRound++) {
                        totalScore2 = totalScore2.add(this.roundResults.get(totalRound).get("user" + player));
                        totalScore = totalScore2;
                    }
                    scoreboard2.put("total", totalScore);
                    // In round 5 each entry also carries the boot as wc, and scores keeps the
                    // running totals; the last round processed overwrites earlier values, leaving
                    // the final totals.
                    if (roundNumber == 5) {
                        scoreboard2.put("wc", bootValue);
                        scores[player - 1] = totalScore2.doubleValue();
                    }
                    jSONObject.put("g" + player, scoreboard2);
                }
                jSONArray2.put(jSONObject);
            } catch (JSONException e5) {
                e5.printStackTrace();
            }
        }
        new StringBuilder("_JSONDATA_G : ").append(jSONArray2.toString());
        JSONObject jSONObjectData = new JSONObject();
        Intent intent2 = new Intent(this, WinnerSolo.class);
        intent2.putExtra("isFromButton", isFromSyncButton);
        try {
            JSONObject payload = new JSONObject();
            payload.put("user", jSONObjectUser);
            payload.put("result", jSONArray2);
            // A scored fifth or later round ends the game: the seats with the top total win, ties
            // included. Totals 40, 55, 55, -10 give winners 2 and 3.
            if (roundEnd && roundNumber >= 5) {
                jSONArray = new JSONArray();
                double[] myGameJSON = new double[4];
                for (int abc = 0; abc < 4; abc++) {
                    myGameJSON[abc] = scores[abc];
                }
                // Arrays.sort reorders scores in place, which is why the seat-ordered copy was
                // taken first; sortScore[3] is then the top total.
                Arrays.sort(scores);
                double[] sortScore = new double[4];
                for (int abc = 0; abc < 4; abc++) {
                    sortScore[abc] = scores[abc];
                }
                ArrayList<Integer> winnerList = new ArrayList<Integer>();
                int abc = 0;
                for (int count = 0; count < 4; count++) {
                    if (myGameJSON[count] == sortScore[3]) {
                        abc = count + 1;
                        winnerList.add(abc);
                    }
                }
                new StringBuilder(">>>>victory").append(winnerList.toString());
                // Seats are listed in order, so seat 1, when it won, is the first winner.
                for (int winnerIndex = 0; winnerIndex < winnerList.size(); winnerIndex++) {
                    if (winnerIndex == 0) {
                        int seat = winnerList.get(winnerIndex);
                        int winnerCount = winnerList.size();
                        if (seat == 1) {
                            PreferenceManager.setGameWonCount(1 + PreferenceManager.getGameWonCount());
                            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                                PreferenceManager.setSimpleGameWonCount(1 + PreferenceManager.getSimpleGameWonCount());
                            } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                                PreferenceManager.setAuctionGameWonCount(PreferenceManager.getAuctionGameWonCount() + 1);
                            }
                            int biggestWin = (int) PreferenceManager.getBiggestWin();
                            // A local winner gets bootValue × 4 shared by the tied winners: a boot
                            // of 1000 with two winners pays 2000, which also updates the biggest
                            // win and the highest chip level when larger.
                            int boot = ((bootValue * 4) / winnerCount);
                            if (boot > biggestWin) {
                                PreferenceManager.setBiggestWin((long) boot);
                            }
                            PreferenceManager.setChips((long) ((int) PreferenceManager.getChips() + boot));
                            int newBalance = (int) PreferenceManager.getChips();
                            if (newBalance > (int) PreferenceManager.getHighestChipLevel()) {
                                PreferenceManager.setHighestChipLevel((long) newBalance);
                            }
                            notifyDashBoard();
                            lossStreak = 0;
                        } else {
                            lossStreak++;
                        }
                    }
                    // Every winner's seat number goes into the win array, not only the first.
                    String winnerKey = "g" + winnerList.get(winnerIndex);
                    new StringBuilder(">>>> winner = ").append(abc).append("  winnerS= ").append(winnerKey);
                    jSONArray.put(winnerList.get(winnerIndex));
                }
                new StringBuilder(">>>>winnerArray").append(jSONArray.toString());
                payload.put("win", jSONArray);
                payload.put("game", "new");
                // A scored round set isBidPending at the start, so on this path both extra times
                // are added.
                if (isBidPending) {
                    intent2.putExtra("time2", 8000);
                    intent2.putExtra("time3", 8000);
                }
            } else {
                // Before the final round the result screen is told to offer a rematch rather than
                // a new game.
                payload.put("game", "rematch");
            }
            payload.put("time", 8000);
            jSONObjectData.put("data", payload);
        } catch (JSONException e6) {
        }

        if (roundEnd) {
            intent2.putExtra("ShowAds", gameSettings.isFirstLaunch);
        }
        intent2.putExtra("IsFromWiFi", false);
        // The boot extra is the whole pot, bootValue × 4, as a string; points carries the round
        // label text from messageText.
        intent2.putExtra("boot", String.valueOf(bootValue * 4));
        intent2.putExtra("points", messageText.getText().toString());
        intent2.putExtra("data", String.valueOf(jSONObjectData));
        intent2.putExtra("IsRoundEnd", isBidPending);
        new StringBuilder("_JSONDATA_G : ").append(jSONObjectData.toString());

        // WinnerSolo receives the user, result, win and game data as one JSON string under the
        // data extra.
        startActivity(intent2);

        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    /**
     * Tells whether any seat other than player is known to be out of suit, reading the other three
     * seats' flag arrays (seat 1 roundFlags, 2 bidDone2, 3 diamondsFlags, 4 clubsFlags). Player 1
     * or any other number gives false.
     */
    private boolean hasHeldCard(int player, String suit) {
        boolean result = false;
        if (player == 2) {
            boolean diamonds = getSuitFlag(diamondsFlags, suit);
            boolean clubs = getSuitFlag(clubsFlags, suit);
            boolean round = getSuitFlag(roundFlags, suit);
            result = diamonds || clubs || round;
        } else if (player == 4) {
            boolean diamonds = getSuitFlag(diamondsFlags, suit);
            boolean bid = getSuitFlag(bidDone2, suit);
            boolean round = getSuitFlag(roundFlags, suit);
            result = diamonds || bid || round;
        } else if (player == 3) {
            boolean bid = getSuitFlag(bidDone2, suit);
            boolean clubs = getSuitFlag(clubsFlags, suit);
            boolean round = getSuitFlag(roundFlags, suit);
            result = bid || clubs || round;
        }
        return result;
    }

    /**
     * Looks only at playedCards: true when a card of suit with rank count has been thrown this
     * round, e.g. suit K and count 14 after K-14-1 was played.
     */
    private boolean hasCardOfSuit(String suit, String count) {
        boolean leftTrump = false;
        for (int uttar = 0; uttar < playedCards.size(); uttar++) {
            if (playedCards.get(uttar).split("-")[0].contains(suit)
                    && playedCards.get(uttar).split("-")[1].contains(count)) {
                leftTrump = true;
                new StringBuilder(".>>>>>>>>>>>>>  uttarcard has this card color = ").append(suit).append(" cardNo = ")
                        .append(count);
                return leftTrump;
            }
        }
        return leftTrump;
    }

    /**
     * Reads the flag for suit from an S, F, L, K array; any other letter gives false.
     */
    private static boolean getSuitFlag(boolean[] flags, String suit) {
        boolean flag = false;
        if (suit.equals("S")) {
            flag = flags[0];
        } else if (suit.equals("F")) {
            flag = flags[1];
        } else if (suit.equals("L")) {
            flag = flags[2];
        } else if (suit.equals("K")) {
            flag = flags[3];
        }
        return flag;
    }

    /**
     * Clears dealTimer and returns null so a caller can use the result in an assignment.
     */
    static Timer clearDealTimer(Playing playing) {
        playing.dealTimer = null;
        return null;
    }
	/**
	 * The outer frame, R.id.main_frame: the chip views are added to it, and clearViewImages starts
	 * its walk there.
	 */
	private FrameLayout tableLayout;
	LinearLayout topBar, bottomBar;
	TextView messageText2, playerNameTop, bottomScoreText, bottomUserBids,
			leftScoreText;
	/**
	 * The card area, R.id.playing_frame; initViews hides it and layoutHand makes it visible.
	 */
	FrameLayout boardLayout;
	ImageView bidCardView, backCard, cornerCardLeft,
			cornerCardTopLeft, cornerCardTopRight, bottomCardView,
			leftCardView, topCardView, rightCardView;
	CircularImageView avatarLeft, avatarBottom, avatarRight, avatarTop;
	/**
	 * Flight time in ms for thrown cards, trick collection and trump badges; onCreate sets 500.
	 * The rotation part of a throw waits 50 ms and lasts animDelay - 50, so both parts end
	 * together.
	 */
	long animDelay;
	boolean isRoundOver;
	/**
	 * Set when a shown bid equals 13. Outside SIMPLE mode, once set, showBid stops updating it and
	 * skips showing the label, and runBidding lets the remaining seats bid at once without the 1.5
	 * s pause.
	 */
	private boolean bid13Selected;
	/**
	 * animateCards is set in onResume; while false, thrown cards jump to the table and the landing
	 * handler is called directly. skipReveal forces showMyCards to hide the hand.
	 */
	public boolean animateCards, skipReveal;
	/**
	 * Seat of the last card thrown: playCard sets 1 and the three throwCardFrom methods set 2, 3
	 * and 4; startSeatTurn(1) also sets 1.
	 */
	public int phase;
	/**
	 * bidLevel is the seat that leads the current trick, set by applyBidLevel and reset to 0 in
	 * animateTrickToWinner; winningSeat and arrangeViewOrder map table positions to seats with it.
	 */
	int bidLevel, selectedIndex;

	/**
	 * Trump suit letter: K in SIMPLE mode; in AUCTION mode J, which no card contains, until a seat
	 * chooses trump.
	 */
	String trumpSuit;
	/**
	 * Suit led in the current trick, or N before its first card.
	 */
	String currentSuit;

	/**
	 * Seconds left on the pre-game countdown; startGame sets 5 and the timer in startNewRound
	 * counts it down.
	 */
	private int countdownSeconds;

	/**
	 * card codes matched against the hand card strings
	 */
	final String[] cardCodes = {
			"S-2-1", "S-3-1", "S-4-1", "S-5-1", "S-6-1", "S-7-1", "S-8-1", "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1", "S-14-1",
			"F-2-1", "F-3-1", "F-4-1", "F-5-1", "F-6-1", "F-7-1", "F-8-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", "F-14-1",
			"L-2-1", "L-3-1", "L-4-1", "L-5-1", "L-6-1", "L-7-1", "L-8-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1", "L-14-1",
			"K-2-1", "K-3-1", "K-4-1", "K-5-1", "K-6-1", "K-7-1", "K-8-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", "K-14-1",
	};
	/**
	 * card images, indexed like cardCodes
	 */
	final int[] cardImageIds = {
			R.drawable.card_s_2, R.drawable.card_s_3, R.drawable.card_s_4, R.drawable.card_s_5, R.drawable.card_s_6, R.drawable.card_s_7, R.drawable.card_s_8,
			R.drawable.card_s_9, R.drawable.card_s_10, R.drawable.card_s_11, R.drawable.card_s_12, R.drawable.card_s_13, R.drawable.card_s_14,
			R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8,
			R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_f_14,
			R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8,
			R.drawable.card_l_9, R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13, R.drawable.card_l_14,
			R.drawable.card_k_2, R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8,
			R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_k_14,
	};

	/**
	 * trump card images, indexed like cardCodes
	 */
	final int[] cardImagesTrump = {
			R.drawable.card_s_2_t, R.drawable.card_s_3_t, R.drawable.card_s_4_t, R.drawable.card_s_5_t, R.drawable.card_s_6_t, R.drawable.card_s_7_t, R.drawable.card_s_8_t,
			R.drawable.card_s_9_t, R.drawable.card_s_10_t, R.drawable.card_s_11_t, R.drawable.card_s_12_t, R.drawable.card_s_13_t, R.drawable.card_s_14_t,
			R.drawable.card_f_2_t, R.drawable.card_f_3_t, R.drawable.card_f_4_t, R.drawable.card_f_5_t, R.drawable.card_f_6_t, R.drawable.card_f_7_t, R.drawable.card_f_8_t,
			R.drawable.card_f_9_t, R.drawable.card_f_10_t, R.drawable.card_f_11_t, R.drawable.card_f_12_t, R.drawable.card_f_13_t, R.drawable.card_f_14_t,
			R.drawable.card_l_2_t, R.drawable.card_l_3_t, R.drawable.card_l_4_t, R.drawable.card_l_5_t, R.drawable.card_l_6_t, R.drawable.card_l_7_t, R.drawable.card_l_8_t,
			R.drawable.card_l_9_t, R.drawable.card_l_10_t, R.drawable.card_l_11_t, R.drawable.card_l_12_t, R.drawable.card_l_13_t, R.drawable.card_l_14_t,
			R.drawable.card_k_2_t, R.drawable.card_k_3_t, R.drawable.card_k_4_t, R.drawable.card_k_5_t, R.drawable.card_k_6_t, R.drawable.card_k_7_t, R.drawable.card_k_8_t,
			R.drawable.card_k_9_t, R.drawable.card_k_10_t, R.drawable.card_k_11_t, R.drawable.card_k_12_t, R.drawable.card_k_13_t, R.drawable.card_k_14_t,
	};
	/**
	 * Set in onPause and cleared in onResume.
	 */
	boolean isPaused = false;
	/**
	 * When true, each bot throw also redraws that bot's remaining hand face up.
	 */
	boolean booting;

	/**
	 * Runs checkTableCards animDelay / 2 ms after the fourth card lands (250 ms with animDelay
	 * 500), which leaves the last card on view for that long before the trick is resolved.
	 * Failures inside are printed.
	 */
	private void postTrickResult() {
		try {
			uiHandler.postDelayed(new Runnable() {
				public void run() {
					try {
						checkTableCards();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, animDelay / 2L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Four cards are down: PlayingTrickEnd finds the winner, sends the trick to that seat and
	// hands it the next lead.
	void checkTableCards() {
		new PlayingTrickEnd(this).run();
	}

	private void invalidateTable() {
		tableLayout.invalidate();
	}

	// Winner of the trick: highest trump if any trump was played, else highest of the led suit
	int findTrickWinner() {
		boolean hasTrump = false;
		// A card counts as trump when its code contains trumpSuit; in AUCTION mode before trump is
		// chosen that is J, so the led suit decides.
		for (int i = 0; i < tableCards.size(); i++) {
			if (tableCards.get(i).contains(trumpSuit)) {
				hasTrump = true;
			}
		}
		return winningSeat(hasTrump ? trumpSuit : currentSuit);
	}

	private void enableScoreButton() {
		// Re-enables and fully shows the score button that startSeatTurn dims when two or fewer
		// cards remain.
		scoreButton.setEnabled(true);
		scoreButton.setAlpha(1.0F);
	}

	/**
	 * True when any card contains trumpSuit; an empty list or an exception gives false.
	 */
	private boolean containsTrump(ArrayList<String> paramArrayList) {
		try {
			for (int i = 0;; i++) {
				if (i >= paramArrayList.size())
					return false;
				if (!paramArrayList.get(i).contains(trumpSuit))
					continue;
				return true;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the rank of the first trump in the list ranked above paramInt, or 0. On a sorted
	 * hand that is the lowest trump that beats the table: with K-5, K-9, K-13, trump K and 9 on
	 * the table it returns 13.
	 */
	private int findHigherValue(ArrayList<String> paramArrayList,
			int paramInt) {
		try {
			for (int i = 0;; i++) {
				if (i >= paramArrayList.size())
					return 0;
				if (!paramArrayList.get(i).contains(trumpSuit))
					continue;
				int j = Integer.parseInt(((String) paramArrayList
						.get(i)).split("-")[1]);
				if ((j <= 0) || (paramInt >= j))
					continue;
				int k = j;
				return k;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			return 0;
		}
	}

	// Returns the king of the suit if the ace is also held, else the ace, else null
	private static String findAceOfSuit(String paramString,
			ArrayList<String> paramArrayList) {
		String localObject = null;
		for (int j = 0; j < paramArrayList.size(); j++) {
			if ((paramArrayList.get(j).split("-")[0].contains(paramString))
					&& (paramArrayList.get(j).split("-")[1]
							.contains("14"))) {
				localObject = paramArrayList.get(j);
				break;
			}
		}
		if (localObject != null) {
			for (int i = 0; i < paramArrayList.size(); i++) {
				if ((paramArrayList.get(i).split("-")[0]
						.contains(paramString))
						&& (paramArrayList.get(i).split("-")[1]
								.contains("13")))
					return paramArrayList.get(i);
			}
		}
		return localObject;
	}

	/**
	 * Returns the card with the lowest rank regardless of suit; on equal ranks the earlier card
	 * stays. An empty list throws on the first get.
	 */
	private static String lowestCard(ArrayList<String> paramArrayList) {
		int i = Integer.parseInt(((String) paramArrayList.get(0))
				.split("-")[1]);
		String localObject = (String) paramArrayList.get(0);
		for (int j = 0; j < paramArrayList.size(); j++) {
			int k = Integer.valueOf(
					((String) paramArrayList.get(j)).split("-")[1])
					.intValue();
			if (k < i) {
				localObject = (String) paramArrayList.get(j);
				i = k;
			}
		}
		return localObject;
	}

	/**
	 * Finds the seat that won the trick for the given suit, trump or led. Among table cards
	 * containing that suit letter the highest rank wins; ranks within a suit are distinct, so the
	 * >= only matters for the first card.
	 */
	private int winningSeat(String uttarcard) {

		new StringBuilder(">>>>>> uttarcards = ").append(tableCards);
		ArrayList<String> localArrayList1 = new ArrayList<String>();
		for (int j = 0; j < tableCards.size(); j++) {
			if (tableCards.get(j).contains(uttarcard)) {
				localArrayList1.add(tableCards.get(j));
			}
		}

		int k = getCardValue(localArrayList1.get(0));
		String str = "N";
		for (int i = 0; i < localArrayList1.size(); i++) {
			if (getCardValue(localArrayList1.get(i)) >= k) {
				k = getCardValue(localArrayList1.get(i));
				str = localArrayList1.get(i);
			}
		}

		// Map the winning card's position on the table to a seat, depending on who led
		if (bidLevel == 1) {
			// With leader bidLevel, table position p belongs to seat ((bidLevel - 1 + p) mod 4) +
			// 1: leader 3 with the winning card at position 1 gives seat 4. A bidLevel outside 1
			// to 4, such as 0 after a reset, gives seat 1.
			if (tableCards.get(3).equals(str))
				return 4;
			if (tableCards.get(2).equals(str))
				return 3;
			if (tableCards.get(1).equals(str))
				return 2;
			return 1;
		} else if (bidLevel == 2) {
			if (tableCards.get(3).equals(str))
				return 1;
			if (tableCards.get(2).equals(str))
				return 4;
			if (tableCards.get(1).equals(str))
				return 3;
			if (tableCards.get(0).equals(str))
				return 2;
			return 1;
		} else if (bidLevel == 3) {
			if (tableCards.get(3).equals(str))
				return 2;
			if (tableCards.get(2).equals(str))
				return 1;
			if (tableCards.get(1).equals(str))
				return 4;
			if (tableCards.get(0).equals(str))
				return 3;
			return 1;
		} else if (bidLevel == 4) {
			if (tableCards.get(3).equals(str))
				return 3;
			if (tableCards.get(2).equals(str))
				return 2;
			if (tableCards.get(1).equals(str))
				return 1;
			if (tableCards.get(0).equals(str))
				return 4;
			return 1;
		}
		return 1;
	}

	/**
	 * Returns the highest rank of currentSuit in the list that is above paramInt, or 0. Hand S-4,
	 * S-10, S-13 with paramInt 11 gives 13.
	 */
	private int highestCardBelow(ArrayList<String> paramArrayList,
			int paramInt) {
		int i = 0;
		try {
			for (int k = 0; k < paramArrayList.size(); k++) {
				if (!paramArrayList.get(k).contains(currentSuit))
					continue;
				int j = Integer.parseInt(((String) paramArrayList
						.get(k)).split("-")[1]);
				if ((j > i) && (paramInt < j))
					i = j;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		return i;
	}

	private void scanCardSuits(int aceCount) {
		for (int j = 0; j < cardCodes.length; j++) {
			if (myCards.get(aceCount).contains(cardCodes[j])) {
				myCards.get(aceCount);
			}
		}
	}

	/**
	 * Marks suitName in the flag array of seat suitIndex: 1 roundFlags, 2 bidDone2, 3
	 * diamondsFlags, 4 clubsFlags; other seat numbers are ignored.
	 */
	private void markSuitSeen(int suitIndex, String suitName) {
		if (suitIndex == 1)
			markSpecialSuit(this.roundFlags, suitName);
		else if (suitIndex == 2) {
			markSpecialSuit(this.bidDone2, suitName);
		} else {

			if (suitIndex == 4) {
				markSpecialSuit(this.clubsFlags, suitName);
				return;
			}
			if (suitIndex == 3)
				markSpecialSuit(this.diamondsFlags, suitName);
		}
	}

	/**
	 * Prepares a new game on the table: shows the avatars, stops any countdown, forgets played
	 * cards and void flags, then either runs a countdown (isNewRound) or deals at once. startGame
	 * passes false from round 2 on; onResume and the exit dialog's No button pass true during
	 * round 1.
	 */
	private void startNewRound(boolean isNewRound) {

		avatarTop.setVisibility(View.VISIBLE);
		avatarLeft.setVisibility(View.VISIBLE);
		avatarBottom.setVisibility(View.VISIBLE);
		avatarRight.setVisibility(View.VISIBLE);
		if (autoPlayTimer != null) {
			autoPlayTimer.cancel();
			autoPlayTimer = null;
		}

		if (playedCards != null) {
			playedCards.clear();
		}

		resetSuitFlags();

		new StringBuilder(">>>>>>>>>>>round no before = ").append(
				roundNumber);
		// The score button appears from round 2, once there is an earlier round to show.
		if (roundNumber > 1)
			scoreButton.setVisibility(View.VISIBLE);
		new StringBuilder(">>>>>>>>>>>round no after = ").append(
				roundNumber);
		messageText.setText(" " + roundNumber);
		messageText2.bringToFront();

		tableLayout.invalidate();

		messageText2.setVisibility(View.VISIBLE);
		// countdownSeconds is read as it stands, so a countdown restarted after onPause continues
		// from the remaining value.
		messageText2.setText("New Game starts in " + countdownSeconds + " Seconds");

		if (isNewRound) {
			// The timer thread decrements the counter and posts the UI work with runOnUiThread.
			// The first tick fires at once, so starting from 5 the screen shows 4, 3, 2, 1 at
			// one-second steps and acts on reaching 0.
			autoPlayTimer = new Timer();

			autoPlayTimer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {

					countdownSeconds--;

					runOnUiThread(new Runnable() {
						public void run() {

							if (countdownSeconds <= 0) {
								// The timer cancels itself when the count reaches 0, so the start
								// step runs only once.
								if (autoPlayTimer != null) {
									autoPlayTimer.cancel();
									autoPlayTimer = null;
								}

								messageText2.setVisibility(View.GONE);
								// From round 2 on the cards are dealt; in round 1 collectBootAmount runs
								// instead.
								if (roundNumber >= 2) {
									dealCards();
								} else {
									collectBootAmount(Playing.this);
								}

							} else {

								messageText2.setText("New Game starts in "
										+ countdownSeconds + " Seconds");
							}
						}
					});
				}
			}, 0, 1000);
		} else
			dealCards();
	}

	/**
	 * Sets the S, F, L or K slot of the array to true; any other letter leaves it unchanged.
	 */
	private static void markSpecialSuit(boolean[] paramArrayOfBoolean,
			String paramString) {
		if (paramString.equals("S")) {
			paramArrayOfBoolean[0] = true;
			return;
		}
		if (paramString.equals("F")) {
			paramArrayOfBoolean[1] = true;
			return;
		}
		if (paramString.equals("L")) {
			paramArrayOfBoolean[2] = true;
			return;
		}
		if (paramString.equals("K"))
			paramArrayOfBoolean[3] = true;
	}

	/**
	 * True when some card's suit part contains suit and its rank part contains cardNumber; an
	 * empty list gives false.
	 */
	private static boolean containsCard(String suit, String cardNumber,
			ArrayList<String> cards) {
		int r = 0;
		while (true)
			if (r >= cards.size())
				return false;
			else if ((cards.get(r).split(
					"-")[0].contains(suit))
					&& (cards.get(r).split("-")[1].contains(cardNumber))) {
				return true;
			} else {
				r++;
			}
	}

	/**
	 * Rank of a card code: K-13-1 gives 13. A code without a second part throws.
	 */
	private static int getCardValue(String cardCode) {
		return Integer.parseInt(cardCode.split("-")[1]);
	}

	/**
	 * Sends message 1033 to DashBoard's handler when DashBoard has one, after the balance or the
	 * game count changes.
	 */
	private static void notifyDashBoard() {
		Message localMessage = new Message();
		localMessage.what = 1033;
		if (DashBoard.uiHandler != null)
			DashBoard.uiHandler.sendMessage(localMessage);
	}

	/**
	 * Throws the local player's card at index aceCount: records it on the table and in
	 * playedCards, sets the led suit if it opens the trick, then flies the view onto bottomCard's
	 * spot. When the flight ends, or at once without animation, the card leaves the hand and play
	 * passes to seat 2, or the trick is resolved once four cards are down.
	 */
	private void playCard(final int aceCount) {
		audioPlayer.playThrowCard();
		this.phase = 1;
		this.isCardAnimating = true;
		final ImageView cardView = this.myCardViews[aceCount];
		cardView.setDrawingCacheEnabled(true);
		String aceCardString = (String) this.myCards.get(aceCount);
		tableCards.add(aceCardString);
		playedCards.add(aceCardString);
		// i becomes the card's index in cardCodes, used for its face; a code not found leaves i at
		// 0.
		int i = 0;
		while (true) {
			if (i >= cardCodes.length) {
				i = 0;
				break;
			}
			if (aceCardString.contains(this.cardCodes[i])) {
				if (this.currentSuit.equals("N")) {
					this.currentSuit = this.cardCodes[i].split("-")[0];
				}
				break;
			}
			i++;
		}

		// bottomCard, the bottom seat's table slot, gets the face now but stays hidden;
		// removeCardAt shows it when the flight ends.
		bottomCard.setVisibility(View.INVISIBLE);
		if (aceCardString.contains(trumpSuit)) {
			cardView.setImageResource(this.cardImagesTrump[i]);
			bottomCard.setImageResource(cardImagesTrump[i]);
			// A trump from the local player breaks trump.
			this.canThrowTrump = true;
		} else {
			cardView.setImageResource(this.cardImageIds[i]);
			bottomCard.setImageResource(cardImageIds[i]);
		}

		bottomCard.setVisibility(View.GONE);

		// f1 and f2 are the offsets from the hand card to the table slot, taken from absolute
		// positions.
		final float f1 = getAbsoluteLeft(bottomCard)
				- getAbsoluteLeft(cardView);
		final float f2 = getAbsoluteTop(bottomCard)
				- getAbsoluteTop(cardView);
		new StringBuilder("_My card is high......").append(tableCards.size());
		AnimationSet localAnimationSet = new AnimationSet(true);
		localAnimationSet
				.setInterpolator(new LinearInterpolator());

		RotateAnimation localRotateAnimation = new RotateAnimation(
				0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
		// The rotation waits 50 ms and runs animDelay - 50, so the half turn and the move end
		// together.
		localRotateAnimation.setStartOffset(50L);
		localRotateAnimation
				.setInterpolator(new LinearInterpolator());
		localRotateAnimation
				.setDuration(this.animDelay - 50L);
		localAnimationSet.addAnimation(localRotateAnimation);
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(
				0.0F, f1, 0.0F, f2);
		localTranslateAnimation.setDuration(this.animDelay);
		localTranslateAnimation
				.setInterpolator(new LinearInterpolator());
		localAnimationSet.addAnimation(localTranslateAnimation);
		localAnimationSet.setFillAfter(false);
		Animation.AnimationListener animationListener = new Animation.AnimationListener() {
			public void onAnimationRepeat(Animation paramAnimation) {
			}

			public void onAnimationStart(Animation paramAnimation) {
			}

			public void onAnimationEnd(Animation paramAnimation) {

				// isCardAnimating guards the hand-off so it runs once; the redraw and relayout
				// below run on every end callback.
				if (isCardAnimating) {
					isCardAnimating = false;
					gameStarted = false;
					applyCardTints();
					removeCardAt(aceCount);

					// Four cards means the trick is complete; otherwise the left seat, next in
					// bottom, left, top, right order, plays.
					if (tableCards.size() == 4) {
						postTrickResult();
					} else {
						startSeatTurn(2);
					}
				}
				cardView.bringToFront();
				boardLayout.invalidate();
				invalidateTable();
				layoutHand();
				arrangeViewOrder();
			}
		};
		localAnimationSet
				.setAnimationListener(animationListener);
		// With animation on, everything else happens in the listener and the method returns here.
		if (this.animateCards) {
			cardView.bringToFront();
			cardView.startAnimation(localAnimationSet);
			return;
		}

		// Without animation the card is removed at once and the turn moves on as after the
		// animation. The redraw runs at animDelay / 2 and the hand relayout at nine tenths of
		// animDelay. With animDelay 1000, that is 500 ms and 900 ms.
		if (isCardAnimating) {
			isCardAnimating = false;
			gameStarted = false;
			applyCardTints();
			removeCardAt(aceCount);
			if (tableCards.size() == 4) {
				postTrickResult();
			} else {
				startSeatTurn(2);
			}
		}

		new Handler()
				.postDelayed(new Runnable() {
					public void run() {
						cardView.bringToFront();
						boardLayout.invalidate();
						invalidateTable();
					}

				}, this.animDelay / 2L);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				layoutHand();
			}
		}, this.animDelay - this.animDelay / 10L);
	}

	/**
	 * Shows player's bid: bidLabel is the short bid bubble and bidValue the seat's tricks/bid
	 * counter, reset to 0 / bid. Seat 1 also reveals the local hand through showMyCards.
	 */
	private void showBid(int player, String bidInfo) {
		TextView bidLabel = null;
		TextView bidValue = null;
		if (player == 2) {
			bidLabel = this.seat2BidView;
			bidValue = this.leftScoreText;
		} else if (player == 3) {
			bidLabel = this.myScoreLabel;
			bidValue = this.playerNameTop;
		} else if (player == 4) {
			bidLabel = this.rightScoreLabel;
			bidValue = this.bottomScoreText;
		} else if (player == 1) {
			showMyCards(true);
			bidLabel = this.leftScoreLabel;
			bidValue = this.bottomUserBids;
		}
		// In AUCTION mode a bid of 0 or 4 shows as PASS; 4 is what runBidding and the pass button
		// force on a dealer when nobody has bid.
		if ((this.gameSettings.layoutMode
				.equalsIgnoreCase("AUCTION"))
				&& ((Integer.parseInt(bidInfo) == 0)
						|| (Integer.parseInt(bidInfo) == 4))) {
			bidLabel.setText("PASS");

		} else
			bidLabel.setText(getResources().getString(R.string.i_bid)
					.replace("##", bidInfo.replace("nil", "00")));
		// Any nil in the bid text is shown as 00 in both texts.
		bidValue.setText("0 / " + bidInfo.replace("nil", "00"));
		pulseText(bidValue);

		// Outside SIMPLE mode, once a 13 bid has been shown, later bids keep their text but the
		// label is neither made visible nor scheduled to hide.
		if ((this.bid13Selected) && (!this.gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))) {
			new StringBuilder("Else I BID/PASS TextViews isBid13Selected : ")
					.append(this.bid13Selected);
			new StringBuilder(" GameMode : ").append(this.gameSettings.layoutMode);

			return;
		}

		new StringBuilder("IF I BID/PASS TextViews isBid13Selected : ")
				.append(this.bid13Selected);
		new StringBuilder(" GameMode : ").append(this.gameSettings.layoutMode);

		boolean mybid_13;
		// bid13Selected records whether this bid is 13.
		if (Integer.parseInt(bidInfo) == 13)
			mybid_13 = true;
		else
			mybid_13 = false;
		bid13Selected = mybid_13;
		new StringBuilder("isBid13Selected : ").append(this.bid13Selected);
		bidLabel.setVisibility(View.VISIBLE);
		final TextView hideView = bidLabel;
		Handler localHandler = new Handler();
		// Hides the label after 1.5 s, but only if it is still visible.
		Runnable localRunnable = new Runnable() {
			public void run() {
				if (hideView.getVisibility() == View.VISIBLE)
					Playing.this.runOnUiThread(new Runnable() {
						public void run() {
							hideView.setVisibility(View.INVISIBLE);
						}
					});
			}
		};
		localHandler.postDelayed(localRunnable, 1500L);
	}

	// Counts the score up from 0 to the given value
	private void animateScore(int target) {
		// The text is the animator's current value; the pulse at 600 ms comes after the 500 ms
		// count has finished.
		ValueAnimator animator = new ValueAnimator();
		animator.setObjectValues(0, target);
		animator.setDuration(500L);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				bottomScoreText.setText(String.valueOf(animation.getAnimatedValue()));
			}
		});
		animator.start();
		try {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pulseText(bottomScoreText);
				}
			}, 600L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the local hand face up, or hides all 13 card views; skipReveal forces hiding. When
	 * showing, myCards is replaced by its sorted copy, each view gets its card's face, trump cards
	 * are then redrawn with trump faces, and all 13 views become visible whatever the hand size.
	 */
	private void showMyCards(boolean show) {

		if (skipReveal)
			show = false;
		if (show) {
			int cardsHave = 0;
			int card = 0;
			int suit = 0;
			myCards = sortCards(myCards);
			for (; cardsHave < myCards.size(); cardsHave++) {
				for (suit = 0; suit < cardCodes.length;) {
					if (cardsHave <= myCardViews.length) {
						if (myCards.get(cardsHave).contains(cardCodes[suit])) {
							try {
								myCardViews[cardsHave]
										.setImageResource(cardImageIds[suit]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
					suit += 1;
				}

			}
			for (suit = 0; suit < myCards.size(); suit++) {
				for (card = 0; card < cardCodes.length; card++) {
					if (myCards.get(suit).contains(trumpSuit)) {
						if (suit <= myCardViews.length) {
							if (myCards.get(suit).contains(cardCodes[card]))
								try {
									myCardViews[suit]
											.setImageResource(cardImagesTrump[card]);
								} catch (Exception e) {
									e.printStackTrace();
								}
						}
					}
				}
			}

			for (int n = 0; n < myCardViews.length; n++) {
				myCardViews[n].setVisibility(View.VISIBLE);
			}
		} else {
			for (int n = 0; n < myCardViews.length; n++) {
				myCardViews[n].setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Picks three different bot indexes from 0 to 25 for the left, top and right seats and sets
	 * their names and avatars, which stay invisible until startNewRound shows them; then shows the
	 * local player's picture and first name. Each do-while loop draws again until its index
	 * differs from those already taken.
	 */
	private void setupPlayers() {
		// leftPlayerId names the left seat through leftNameText, and its picture goes to
		// avatarBottom, the view bound to R.id.left_user_image.
		leftPlayerId = this.random.nextInt(26);
		leftNameText.setText(""
				+ GameConfig.botNames[this.leftPlayerId]);
		avatarBottom
				.setImageResource(GameConfig.avatarResIds[this.leftPlayerId]);
		avatarBottom.setVisibility(View.INVISIBLE);

		do {
			// nameIndexTop feeds timerLeft (R.id.top_user_name) and avatarLeft
			// (R.id.top_user_image).
			nameIndexTop = this.random.nextInt(26);
		} while (nameIndexTop == this.leftPlayerId);
		timerLeft
				.setText(""
						+ GameConfig.botNames[this.nameIndexTop]);

		avatarLeft
				.setImageResource(GameConfig.avatarResIds[this.nameIndexTop]);
		avatarLeft.setVisibility(View.INVISIBLE);

		do {
			nameIndexRight = this.random.nextInt(26);
		} while ((this.nameIndexTop == this.nameIndexRight)
				|| (this.nameIndexRight == this.leftPlayerId));
		rightNameText.setText(""
				+ GameConfig.botNames[this.nameIndexRight]);

		avatarRight
				.setImageResource(GameConfig.avatarResIds[this.nameIndexRight]);
		avatarRight.setVisibility(View.INVISIBLE);
		// An empty stored picture path uses avatar9; otherwise the file is decoded and scaled to
		// 256 × 256. decodeFile returns null for an unreadable file, and the exception that
		// follows is printed, leaving the image unchanged.
		if (PreferenceManager.getUserPicture().equals(""))
			this.avatarTop.setImageResource(R.drawable.avatar9);
		else
			try {
				
				Bitmap b = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
				Bitmap out=	Bitmap.createScaledBitmap(	b, 256, 256, false);
	            this.avatarTop.setImageBitmap(out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		// avatarTop is bound to R.id.bottom_user_image, so the local player's picture and name sit
		// at the bottom.
		this.bottomUserName.setText(""
				+ PreferenceManager.getFirstName(PreferenceManager
						.getUserName()));

	}

	/**
	 * Starts seat player's turn. A bot seat glows, picks its card now with pickThrowCard, puts it
	 * on tableCards and playedCards, sets the led suit if first, drops it from its hand and posts
	 * the throw animation 1000 ms later. Seat 1 glows, unlocks the controls and the hand, and
	 * waits for a tap. Other numbers do nothing but log.
	 */
	void startSeatTurn(final int player) {
		final String card;
		String card2;
		new StringBuilder(">>>>>>===turn of === seat Number ====== ")
				.append(player).append("=======");
		if (player == 2) {
			highlightView(cornerCardLeft);
			card = pickThrowCard(player, this.leftHand);
			card2 = card;
			tableCards.add(card2);
			playedCards.add(card2);
			// The led suit is the first part of the code, e.g. L from L-9-1.
			if (currentSuit.equals("N")) {
				this.currentSuit = card.split("-")[0];
			}
			// Game state is updated now; only the visible throw waits for the 1000 ms delay.
			leftHand.remove(card);
			new StringBuilder(">>>>>>>>> Current-Color= ").append(
					this.currentSuit).append(" and thrown-card  = ")
					.append(card);
			Runnable localRunnable2 = new Runnable() {
				public void run() {
					throwCardFromLeft(Playing.this, card);
					// With booting set, the bot's remaining cards are shown face up after its
					// throw.
					if (booting)  showLeftPileCards();

				}
			};
			uiHandler
					.postDelayed(localRunnable2, 1000L);
			return;
		}

		if (player == 3) {
			highlightView(cornerCardTopLeft);
			card = pickThrowCard(player, this.topHand);
			card2 = card;
			tableCards.add(card2);
			playedCards.add(card2);

			if (currentSuit.equals("N")) {
				this.currentSuit = card.split("-")[0];
			}
			topHand.remove(card);
			new StringBuilder(">>>>>>>>> Current-Color= ").append(
					this.currentSuit).append(" and thrown-card  = ")
					.append(card);

			try {
				Runnable localRunnable2 = new Runnable() {
					public void run() {
						try {
							throwCardFromTop(Playing.this, card);
							if (booting)
								showTopPileCards();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				uiHandler.postDelayed(localRunnable2,
						1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return;
		}
		if (player == 4) {
			highlightView(cornerCardTopRight);
			card = pickThrowCard(player, this.rightHand);

			card2 = card;
			tableCards.add(card2);
			playedCards.add(card2);
			if (currentSuit.equals("N")) {
				this.currentSuit = card.split("-")[0];
			}
			rightHand.remove(card);
			new StringBuilder(">>>>>>>>> Current-Color= ").append(
					currentSuit).append(" and thrown-card  = ")
					.append(card);

			Runnable localRunnable2 = new Runnable() {
				public void run() {
					throwCardFromRight(Playing.this, card);
					if (booting)
						showRightPileCards();
				}
			};
			uiHandler.postDelayed(localRunnable2,
					1000L);
			return;
		}

		if (player == 1) {

			// The local turn vibrates when enabled and sends message 2009 to Profile's and
			// WinnerSolo's handlers when they exist.
			vibrate2();

			if (Profile.messageHandler != null)
				Profile.messageHandler.sendEmptyMessage(2009);

			if(WinnerSolo.handler!=null){
				WinnerSolo.handler.sendEmptyMessage(2009);
				
			}
			
			highlightView(bidCardView);
			// setControlsEnabled turns the pass button, avatars and score button on; gameStarted
			// and isBidPending then allow taps, and applyCardTints marks the legal cards.
			setControlsEnabled(true);
			phase = 1;
			gameStarted = true;
			isBidPending = false;
			applyCardTints();
			// With two or fewer cards left the score button is dimmed and disabled.
			if(myCards.size()<=2){
				scoreButton.setEnabled(false);
				scoreButton.setAlpha(0.6f);
			
			}
			// With a single card left it is played automatically
			if(myCards.size()==1){
				// playCard(0) runs 1500 ms later for the single remaining card; any failure is
				// printed.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							playCard(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1500);
				
			}
			new StringBuilder(">>>>>> mycard aaray = ").append(myCards);
		}
		String thrownCard = null;
		new StringBuilder(">>>>>>>>> Current-Color= ").append(currentSuit)
				.append(" and thrown-card  = ").append(thrownCard);

	}

	private void clearSeatGlows() {
		if (backCard.getAnimation() != null) {
			backCard.clearAnimation();
		}
		if (leftCardView.getAnimation() != null) {
			leftCardView.clearAnimation();
		}
		if (topCardView.getAnimation() != null) {
			topCardView.clearAnimation();
		}
		if (rightCardView.getAnimation() != null) {
			rightCardView.clearAnimation();
		}
		backCard.setVisibility(View.INVISIBLE);
		leftCardView.setVisibility(View.INVISIBLE);
		topCardView.setVisibility(View.INVISIBLE);
		rightCardView.setVisibility(View.INVISIBLE);
	}
	/**
	 * Endless Y-axis spin of the trump icon, created in onCreate and restarted by startGame in
	 * SIMPLE mode.
	 */
	ObjectAnimator hukumRotation;
	/**
	 * The bid button popup; runBidding shows it on the local turn and each bid or pass hides it.
	 */
	FrameLayout bidFrame;
	private float cardHeight2;
	private float cardWidth;
	/**
	 * Horizontal offsets of the hand cards; layoutViews fills 13 entries and layoutHand replaces
	 * the array with one sized to the hand.
	 */
	private int[] cardOffsets = new int[13];
	/**
	 * Cleared when startBidSelection starts the bidding and set true when dealCards runs.
	 */
	boolean bidDone;
	/**
	 * Set by startGame and passed to Profile as isRoundStart.
	 */
	private boolean gameStarted2;
	/**
	 * Counts finished bottom-seat deal flights; at 13 the flying bottom card is cleared and
	 * hidden.
	 */
	int cardsLanded;
	/**
	 * Passed to resetRound as keepRoundNumber; while it is false, every startGame restarts at
	 * round 1.
	 */
	boolean isFirstRound;
	// A bid button's integer tag is the player's bid; bidding then goes on with the next seat.
	private View.OnClickListener bidClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			view.startAnimation(clickAnimation);
			audioPlayer.playButtonClick();
			bidFrame.setVisibility(View.GONE);
			setControlsEnabled(true);
			bidTotal = Integer.parseInt(view.getTag().toString());
			// Any button bid clears noOneBid, so a later dealer is not forced to 4.
			noOneBid = false;
			if (bidTotal > highestBid) {
				highestBid = bidTotal;
			}
			showBid(1, String.valueOf(bidTotal));
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// After 1.5 s: while fewer than 4 bids are in, bidding continues at seat 2;
					// otherwise SIMPLE mode maps the dealer to the leader with applyBidLevel and
					// AUCTION mode goes to chooseTrump.
					if (bidTurnCount < 4) {
						runBidding(2);
					} else if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
						applyBidLevel(currentPlayer);
					} else {
						chooseTrump();
					}
				}
			}, 1500);
		}
	};
	/**
	 * Dealer seat; onCreate sets 4. It decides the first bidder, the dealer icon and, in SIMPLE
	 * mode, the first leader.
	 */
	int currentPlayer;
	/**
	 * True until some seat makes a non-zero bid; a dealer facing only passes is then forced to bid
	 * 4.
	 */
	Boolean noOneBid;

	/**
	 * Animates the card thrown by the left player onto the table.
	 */
	static void throwCardFromLeft(Playing playing, String card) {
		playing.audioPlayer.playThrowCard();
		// phase 2 marks the left seat's throw.
		playing.phase = 2;
		// eastIcon (R.id.left_card) is the left seat's table slot, hidden until the card lands;
		// leftCardLeft (R.id.left_card_left) is the card that flies.
		playing.eastIcon.setVisibility(View.GONE);
		if (playing.eastIcon.getAnimation() != null) {
			playing.eastIcon.clearAnimation();
		}
		// Both views get the face; trump cards use the trump image.
		for (int i = 0; i < playing.cardCodes.length; i++) {
			if (card.contains(playing.cardCodes[i])) {
				if (card.contains(playing.trumpSuit)) {
					playing.leftCardLeft.setBackgroundResource(playing.cardImagesTrump[i]);
					playing.eastIcon.setImageResource(playing.cardImagesTrump[i]);
				} else {
					playing.leftCardLeft.setBackgroundResource(playing.cardImageIds[i]);
					playing.eastIcon.setImageResource(playing.cardImageIds[i]);
				}
			}
		}
		playing.tableLayout.invalidate();
		playing.boardLayout.invalidate();
		playing.tableLayout.invalidate();
		// dx and dy move the flying card from its own position onto the table slot.
		float dx = playing.getAbsoluteLeft(playing.eastIcon) - playing.getAbsoluteLeft(playing.leftCardLeft);
		float dy = playing.getAbsoluteTop(playing.eastIcon) - playing.getAbsoluteTop(playing.leftCardLeft);
		playing.invalidateTable();
		PrintStream out = System.out;
		AnimationSet set = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotate.setStartOffset(50L);
		rotate.setDuration(playing.animDelay - 50L);
		set.addAnimation(rotate);
		TranslateAnimation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
		translate.setDuration(playing.animDelay);
		set.addAnimation(translate);
		set.setFillAfter(false);
		playing.leftCardLeft.setVisibility(View.VISIBLE);
		// With animateCards off, the card jumps straight to the table and the animation never
		// runs, so its listener's hand-off is called at once.
		if (playing.animateCards) {
			playing.leftCardLeft.startAnimation(set);
		} else {
			playing.leftCardLeft.setVisibility(View.GONE);
			playing.eastIcon.setVisibility(View.VISIBLE);
			playing.boardLayout.invalidate();
			playing.invalidateTable();
			new PlayingLeftCardLanded(playing).onAnimationEnd(null);
		}
		// startAnimation only schedules the animation, so the listener set afterwards is in place
		// when it ends; with animateCards off the handler was already called directly above.
		set.setAnimationListener(new PlayingLeftCardLanded(playing));
	}

	/**
	 * The action, avatar and score controls are always switched together.
	 */
	private void setControlsEnabled(boolean z) {
		actionButton.setEnabled(z);
		avatarTop.setEnabled(z);
		avatarBottom.setEnabled(z);
		avatarLeft.setEnabled(z);
		avatarRight.setEnabled(z);
		scoreButton.setEnabled(z);
	}

	/**
	 * Checks whether the hand holds a card of the current suit.
	 */
	private boolean hasCurrentSuit(ArrayList<String> hand) {
		boolean found = false;
		for (int i = 0; i < hand.size(); i++) {
			if (hand.get(i).contains(currentSuit)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Begins a game: sets the trump per mode, clears bid state, resets the round and shows the
	 * dealer, then either deals at once (round 2 and later) or runs the opening avatar animation
	 * for round 1.
	 */
	final void startGame()
	{
		// SIMPLE mode has a fixed trump of K, shown by the spinning icon; AUCTION mode clears the
		// icon and uses J until trump is chosen.
		if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
		{
			avatarImage2.setBackgroundResource(R.drawable.hukum_k);
			trumpSuit = "K";
			hukumRotation.start();
		}
		else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
		{
			avatarImage2.setBackgroundResource(0);
			trumpSuit = "J";
		}
		canThrowTrump = false;
		new StringBuilder(" GAME START CanThrowTrump : ").append(canThrowTrump);
		gameStarted2 = true;
		noOneBid = true;
		// The chained assignment zeroes highestBid, all four bids and the deal counters.
		highestBid = leftBid = rightBid = topBid = bidTotal = screenWidth = bidIndex = flyCount = cardsLanded = 0;
		bid13Selected = false;
		new StringBuilder("Game start isBid13Selected : ").append(bid13Selected);
		// 5000 / 1000 gives a countdown of 5 seconds; the value is already whole, so Math.round
		// leaves it at 5.
		countdownSeconds = 5000;
		countdownSeconds /= 1000;
		countdownSeconds = Math.round(countdownSeconds);

		// resetRound(false) sets roundNumber to 0 and the increment below makes it 1, so without
		// isFirstRound every game takes the round-1 path.
		resetRound(isFirstRound);
		showDealer(currentPlayer);

		roundNumber++;

		// From round 2 on, startNewRound(false) deals straight away; round 1 only animates the
		// avatars here, and its countdown starts from onResume.
		if (roundNumber >= 2) {
			startNewRound(false);
			return;
		}

		startDealAnimation();
	}

	/**
	 * Updates my card images, trump cards with their trump image; when d is not -1
	 * the cards are re-aligned and card d is shown enlarged.
	 */
	private void updateCardImages(int d)
	{
		/************************************UPDATE ALL CARD TO CARD IMAGE *********************************************/
		for (int j = 0; j < myCards.size(); j++)
		{
			for (int i = 0; i < cardCodes.length; i++)
			{
				if (myCards.get(j).contains(cardCodes[i]))
				{
					myCardViews[j].setImageResource(cardImageIds[i]);
				}
			}
		}

		/************************************UPDATE ONLY TRUMP CARD TO TRUMP CARD IMAGE *********************************************/
		for (int k = 0; k < myCards.size(); k++)
		{
			for (int i = 0; i < cardCodes.length; i++)
			{
				if (myCards.get(k).contains(trumpSuit) && myCards.get(k).contains(cardCodes[i]))
				{
					// Trump cards get their trump face in a second pass over the hand.
					myCardViews[k].setImageResource(cardImagesTrump[i]);
				}
			}
		}

		if (d != -1)
		{
			/**************************** AFTER CARD REASSIGN RE ALIGN ALL CARD **************************/
			for (int k = 0; k < myCards.size(); k++)
			{
				FrameLayout.LayoutParams myCardParams2 = new FrameLayout.LayoutParams(
						(int) cardWidth, (int) cardHeight2);
				myCardParams2.leftMargin = cardOffsets[k];
				myCardParams2.gravity = Gravity.BOTTOM;
				// A bottom margin of -30/720 of designWidth (-30 px at 720) lets the hand sit
				// partly below the frame edge.
				myCardParams2.bottomMargin = gameSettings.designWidth * -30 / 720;
				myCardViews[k].setLayoutParams(myCardParams2);
			}
			/************************* SELECTED CARD IS SHOWN ENLARGED ******************************/
			for (int j = 0; j < cardCodes.length; j++)
			{
				if (myCards.get(d).contains(cardCodes[j]))
				{
					if (myCards.get(d).contains(trumpSuit))
					{
						myCardViews[d].setImageResource(cardImagesTrump[j]);
					}
					else
					{
						myCardViews[d].setImageResource(cardImageIds[j]);
					}

					FrameLayout.LayoutParams myCardParams2 = new FrameLayout.LayoutParams(
							(int) cardWidth + 40, (int) cardHeight2 + 30);
					myCardParams2.leftMargin = cardOffsets[d];
					myCardParams2.gravity = Gravity.BOTTOM;
					myCardParams2.bottomMargin = gameSettings.designWidth * -30 / 720;
					myCardViews[d].setLayoutParams(myCardParams2);
				}
			}
		}
	}

	/**
	 * Starts the bidding after the deal: enables the controls, clears bidDone and hands the first
	 * bid to the seat after the dealer.
	 */
	static void startBidSelection(Playing playing) {
		new StringBuilder(">>>>> @startBidSelection dealer = ").append(playing.currentPlayer);
		playing.setControlsEnabled(true);
		// The call below maps dealer 4 to seat 1, dealer 1 or 5 to seat 2, dealer 2 to seat 3,
		// dealer 3 to seat 4 and any other value to 0.
		playing.bidDone = false;
		// bidding starts with the seat after the dealer
		playing.runBidding(playing.currentPlayer != 4
				? playing.currentPlayer != 1 && playing.currentPlayer != 5
						? playing.currentPlayer == 2 ? 3 : playing.currentPlayer == 3 ? 4 : 0
						: 2
				: 1);
	}

	/**
	 * Animates the card thrown by the top player onto the table.
	 */
	static void throwCardFromTop(Playing playing, String card) {
		playing.audioPlayer.playThrowCard();
		// phase 3 marks the top seat's throw. leftCard (R.id.top_card) is the top table slot and
		// leftSlotUpper (R.id.top_card_top) the flying card.
		playing.phase = 3;
		if (playing.leftCard.getAnimation() != null) {
			playing.leftCard.clearAnimation();
		}
		playing.leftCard.setVisibility(View.GONE);
		for (int i = 0; i < playing.cardCodes.length; i++) {
			if (card.contains(playing.cardCodes[i])) {
				if (card.contains(playing.trumpSuit)) {
					playing.leftSlotUpper.setBackgroundResource(playing.cardImagesTrump[i]);
					playing.leftCard.setImageResource(playing.cardImagesTrump[i]);
				} else {
					playing.leftSlotUpper.setBackgroundResource(playing.cardImageIds[i]);
					playing.leftCard.setImageResource(playing.cardImageIds[i]);
				}
			}
		}
		float dx = playing.getAbsoluteLeft(playing.leftCard) - playing.getAbsoluteLeft(playing.leftSlotUpper);
		float dy = playing.getAbsoluteTop(playing.leftCard) - playing.getAbsoluteTop(playing.leftSlotUpper);
		AnimationSet set = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotate.setStartOffset(50L);
		rotate.setDuration(playing.animDelay - 50L);
		set.addAnimation(rotate);
		TranslateAnimation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
		translate.setDuration(playing.animDelay);
		set.addAnimation(translate);
		set.setFillAfter(false);
		playing.tableLayout.invalidate();
		playing.boardLayout.invalidate();
		playing.leftSlotUpper.setVisibility(View.VISIBLE);
		// Without animation the flyer is hidden, the slot shown and PlayingTopCardLanded's end
		// handler called directly; the listener set afterwards serves the animated case.
		if (playing.animateCards) {
			playing.leftSlotUpper.startAnimation(set);
		} else {
			playing.leftSlotUpper.setVisibility(View.GONE);
			playing.leftCard.setVisibility(View.VISIBLE);
			playing.boardLayout.invalidate();
			playing.invalidateTable();
			new PlayingTopCardLanded(playing).onAnimationEnd(null);
		}
		playing.tableLayout.invalidate();
		set.setAnimationListener(new PlayingTopCardLanded(playing));
	}

	/**
	 * Used to check that every card in the hand is a trump card
	 */
	private boolean allCardsTrump(ArrayList<String> hand)
	{
		// An empty hand counts as all trumps.
		for (int i = 0; i < hand.size(); i++)
		{
			if (!hand.get(i).contains(trumpSuit))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Sorts the cards by suit (S, F, L, K) and by value within each suit.
	 */
	private static ArrayList<String> sortCards(ArrayList<String> cards)
	{
		ArrayList<String> sortedCardCodes = new ArrayList<String>();
		if (cards != null)
		{
			// Collections.sort also reorders the caller's list alphabetically; the result is built
			// in a separate list.
			Collections.sort(cards);
			ArrayList<Integer> spadesCardCodes = new ArrayList<Integer>();

			for (int i = 0; i < cards.size(); i++)
			{
				if (cards.get(i).startsWith("S"))
				{
					// Each S code loses its dashes and letter to become a number that sorts by
					// rank: S-2-1 gives 21 and S-12-1 gives 121, so 21 sorts before 121.
					spadesCardCodes.add(Integer.valueOf(cards.get(i).replace("-", "").replace("S", "")));
				}
			}

			Collections.sort(spadesCardCodes);
			for (int i = 0; i < spadesCardCodes.size(); i++)
			{
				String skey = String.valueOf(spadesCardCodes.get(i));
				// Three digits mean a two-digit rank, so 121 becomes 12-1; two digits mean a
				// one-digit rank, so 21 becomes 2-1.
				if (skey.length() == 3)
				{
					skey = skey.substring(0, 2) + "-" + skey.charAt(2);
				} else
				{
					skey = skey.charAt(0) + "-" + skey.charAt(1);
				}
				sortedCardCodes.add("S-" + skey);
			}

			// F, L and K follow the same steps, appended in that order after S.
			ArrayList<Integer> clubosCardCodes = new ArrayList<Integer>();
			for (int i = 0; i < cards.size(); i++)
			{
				if (cards.get(i).startsWith("F"))
				{
					clubosCardCodes.add(Integer.valueOf(cards.get(i).replace("-", "").replace("F", "")));
				}
			}
			Collections.sort(clubosCardCodes);
			for (int i = 0; i < clubosCardCodes.size(); i++)
			{
				String ckey = String.valueOf(clubosCardCodes.get(i));
				if (ckey.length() == 3)
				{
					ckey = ckey.substring(0, 2) + "-" + ckey.charAt(2);
				}
				else
				{
					ckey = ckey.charAt(0) + "-" + ckey.charAt(1);
				}
				sortedCardCodes.add("F-" + ckey);
			}

			ArrayList<Integer> heartsCardCodes = new ArrayList<Integer>();
			for (int i = 0; i < cards.size(); i++)
			{
				if (cards.get(i).startsWith("L"))
				{
					heartsCardCodes.add(Integer.valueOf(cards.get(i).replace("-", "").replace("L", "")));
				}
			}
			Collections.sort(heartsCardCodes);
			for (int i = 0; i < heartsCardCodes.size(); i++)
			{
				String key = String.valueOf(heartsCardCodes.get(i));
				if (key.length() == 3)
				{
					key = key.substring(0, 2) + "-" + key.charAt(2);
				}
				else
				{
					key = key.charAt(0) + "-" + key.charAt(1);
				}
				sortedCardCodes.add("L-" + key);
			}

			ArrayList<Integer> dimondsCardCodes = new ArrayList<Integer>();
			for (int i = 0; i < cards.size(); i++)
			{
				if (cards.get(i).startsWith("K"))
				{
					dimondsCardCodes.add(Integer.valueOf(cards.get(i).replace("-", "").replace("K", "")));
				}
			}
			Collections.sort(dimondsCardCodes);
			for (int i = 0; i < dimondsCardCodes.size(); i++)
			{
				String key = String.valueOf(dimondsCardCodes.get(i));

				if (key.length() == 3)
				{
					key = key.substring(0, 2) + "-" + key.charAt(2);
				}
				else
				{
					key = key.charAt(0) + "-" + key.charAt(1);
				}
				sortedCardCodes.add("K-" + key);
			}
		}

		// Codes starting with any other letter are left out of the result.
		return sortedCardCodes;
	}

	/**
	 * Avatar scale animation shown while dealing
	 */
	private void startDealAnimation()
	{
		// Each avatar grows from nothing to full size about its centre in 800 ms and keeps that
		// state through fillAfter.
		final Animation a1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a1.setFillAfter(true);
		a1.setDuration(800);

		final Animation a2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a2.setFillAfter(true);
		a2.setDuration(800);

		final Animation a3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a3.setFillAfter(true);
		a3.setDuration(800);

		// A Handler is created here if none exists, bound to the calling thread.
		if (uiHandler == null)
			uiHandler = new Handler();

		// The avatars pop in one after another. With animDelay of 500 ms they start at 500, 1000
		// and 1500 ms.
		uiHandler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				avatarBottom.startAnimation(a1);
			}
		}, animDelay);

		uiHandler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				avatarLeft.startAnimation(a2);
			}
		}, animDelay * 2);

		uiHandler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				avatarRight.startAnimation(a3);
			}
		}, animDelay * 3);
	}

	/**
	 * Runs the bidding from the given seat: computer players bid in turn,
	 * the bottom player gets the bid buttons.
	 */
	private void runBidding(int seat) {
		// Pause between bot bids: 1500 ms.
		int delay = 1500;

		while (true)
		{
			// Seat numbers wrap past 4, so seat 5 becomes 1, the local player.
			if (seat > 4)
				seat = seat - 4;

			new StringBuilder(">>>>>>    value of seat  = ").append(seat).append(" totalBidLagavel = ").append(bidTurnCount);

			if (seat == 1 || seat == 5) // bottom player means me
				break;

			if (seat == 2) //Left Player
			{
				highlightView(cornerCardLeft);
				// A bot's bid comes from calculateBid on its hand; in AUCTION mode a non-zero bid
				// clears noOneBid and may raise highestBid.
				leftBid = calculateBid(leftHand);

				if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
				{
					if (leftBid != 0)
					{
						noOneBid = false;
						new StringBuilder("NoOneBid : ").append(noOneBid);

						if (leftBid > highestBid)
						{
							highestBid = leftBid;
						}
					}
					// An AUCTION dealer whose hand gives 0 while nobody has bid is forced to 4,
					// which showBid displays as PASS.
					if (currentPlayer == seat && leftBid == 0 && noOneBid)
					{
						new StringBuilder("dealer : 2,NoOneBid : ").append(noOneBid).append(",TotalLeftUserBid : ").append(leftBid);
						leftBid = 4;//when Dealer Can not bid then bid is 4
						new StringBuilder("TotalLeftUserBid : ").append(leftBid);
					}
				}

				showBid(2, String.valueOf(leftBid));
				// Each bot bid counts one turn; bidding ends once four turns are counted.
				bidTurnCount++;
			}
			else if (seat == 3) //Top Player
			{
				highlightView(cornerCardTopLeft);
				topBid = calculateBid(topHand);
				if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
				{
					if (topBid != 0)
					{
						noOneBid = false;
						new StringBuilder("NoOneBid : ").append(noOneBid);
						if (topBid > highestBid)
						{
							highestBid = topBid;
						}
					}
					if (currentPlayer == seat && topBid == 0 && noOneBid)
					{
						new StringBuilder("dealer : 3,NoOneBid : ").append(noOneBid).append(",TotalTopUserBid : ").append(topBid);
						topBid = 4;//when Dealer Can not bid then bid is 4
						new StringBuilder("TotalTopUserBid : ").append(topBid);
					}
				}

				showBid(3, String.valueOf(topBid));
				bidTurnCount++;
			}
			else if (seat == 4) // Right Player
			{
				highlightView(cornerCardTopRight);
				rightBid = calculateBid(rightHand);
				if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
				{
					if (rightBid != 0)
					{
						noOneBid = false;
						new StringBuilder("NoOneBid : ").append(noOneBid);
						if (rightBid > highestBid)
						{
							highestBid = rightBid;
						}
					}

					if (currentPlayer == seat && rightBid == 0 && noOneBid)
					{
						new StringBuilder("dealer : 4,NoOneBid : ").append(noOneBid).append(",TotalRightUserBid : ").append(rightBid);
						rightBid = 4;//when Dealer Can not bid then bid is 4
						new StringBuilder("TotalRightUserBid : ").append(rightBid);
					}
				}
				showBid(4, String.valueOf(rightBid));
				bidTurnCount++;
			}
			if (uiHandler == null)
				uiHandler = new Handler();

			// After a 13 bid outside SIMPLE mode the next seats bid at once in this loop instead
			// of waiting 1.5 s; when all four are in, chooseTrump runs.
			if (bid13Selected && !gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
			{
				new StringBuilder("ELSE handler isBid13Selected : ").append(bid13Selected);
				new StringBuilder("GameMode : ").append(gameSettings.layoutMode);
				if (bidTurnCount < 4)
				{
					// next seat bids at once
					seat++;
					continue;
				}
				if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
				{
					applyBidLevel(currentPlayer);
					return;
				}
				if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
				{
					chooseTrump();
				}
				return;
			}

			new StringBuilder("IF handler isBid13Selected : ").append(bid13Selected);
			new StringBuilder("GameMode : ").append(gameSettings.layoutMode);
			// Normal path: the next seat bids after 1500 ms through a posted call, and this call
			// returns, so the loop body runs once per call except on the 13 path.
			final int currentSeat = seat;
			uiHandler.postDelayed(
					new Runnable()
					{
						@Override
						public final void run()
						{
							if (bidTurnCount < 4)
							{
								runBidding(currentSeat + 1);
								return;
							}
							if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
							{
								applyBidLevel(currentPlayer);
								return;
							}
							if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
							{
								chooseTrump();
							}
						}
					}
					, delay);
			return;
		}

		// The local player's bid turn: vibrate, notify the other screens with 2009, glow, and
		// prepare the bid buttons.
		vibrate2();
		if (Profile.messageHandler != null)
			Profile.messageHandler.sendEmptyMessage(2009);
		if (WinnerSolo.handler != null)
			WinnerSolo.handler.sendEmptyMessage(2009);
		highlightView(bidCardView);
		for (int i = 0; i < bidButtons.length; i++)
		{
			int tagValue = Integer.parseInt(bidButtons[i].getTag().toString());
			// In AUCTION mode a button whose tag value is at or below any bot's non-zero bid is
			// greyed and loses its listener; the rest are enabled. With leftBid 6, topBid 0 and
			// rightBid 7, buttons tagged 5, 6 and 7 are greyed and one tagged 8 stays live.
			if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
			{
				if (tagValue <= leftBid && leftBid != 0)
				{
					new StringBuilder().append(tagValue).append(" = TotalLeftUserBid :").append(leftBid);
					bidButtons[i].setOnClickListener(null);
					bidButtons[i].setBackgroundResource(R.drawable.btn_bid_gray);
				}
				else if (tagValue <= topBid && topBid != 0)
				{
					new StringBuilder().append(tagValue).append(" = TotalTopUserBid :").append(topBid);
					bidButtons[i].setOnClickListener(null);
					bidButtons[i].setBackgroundResource(R.drawable.btn_bid_gray);
				}
				else if (tagValue <= rightBid && rightBid != 0)
				{
					new StringBuilder().append(tagValue).append(" = TotalRightUserBid :").append(rightBid);
					bidButtons[i].setOnClickListener(null);
					bidButtons[i].setBackgroundResource(R.drawable.btn_bid_gray);
				}
				else
				{
					new StringBuilder().append(tagValue).append(" = No Match Found");
					bidButtons[i].setOnClickListener(bidClickListener);
					bidButtons[i].setBackgroundResource(R.drawable.btn_bid);
					bidButtons[i].setEnabled(true);
				}
			}
			else if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
			{
				// In SIMPLE mode every button is live.
				new StringBuilder().append(tagValue).append(" = SIMPLE MODE");
				bidButtons[i].setOnClickListener(bidClickListener);
				bidButtons[i].setBackgroundResource(R.drawable.btn_bid);
				bidButtons[i].setEnabled(true);
			}
		}
		bidFrame.setVisibility(View.VISIBLE);
		// The other controls stay disabled while the bid frame is up; its Pass button stays
		// enabled. startBidSelection enables them again.
		setControlsEnabled(false);
		actionButton.setEnabled(true);
		// The local turn is counted as soon as the buttons appear, before the player chooses.
		bidTurnCount++;
	}

	/**
	 * Static access to startSeatTurn for code holding a Playing reference.
	 */
	static void startTurnFor(Playing playing, int seat) {
		playing.startSeatTurn(seat);
	}

	/**
	 * Animates the card thrown by the right player onto the table.
	 */
	static void throwCardFromRight(Playing playing, String card) {
		playing.audioPlayer.playThrowCard();
		// phase 4 marks the right seat's throw. leftSlotLower (R.id.right_card) is the right table
		// slot and bottomRightCard (R.id.right_card_right) the flying card.
		playing.phase = 4;
		if (playing.leftSlotLower.getAnimation() != null) {
			playing.leftSlotLower.clearAnimation();
		}
		playing.leftSlotLower.setVisibility(View.GONE);
		for (int i = 0; i < playing.cardCodes.length; i++) {
			if (card.contains(playing.cardCodes[i])) {
				if (card.contains(playing.trumpSuit)) {
					playing.bottomRightCard.setBackgroundResource(playing.cardImagesTrump[i]);
					playing.leftSlotLower.setImageResource(playing.cardImagesTrump[i]);
				} else {
					playing.bottomRightCard.setBackgroundResource(playing.cardImageIds[i]);
					playing.leftSlotLower.setImageResource(playing.cardImageIds[i]);
				}
			}
		}
		float dx = playing.getAbsoluteLeft(playing.leftSlotLower) - playing.getAbsoluteLeft(playing.bottomRightCard);
		float dy = playing.getAbsoluteTop(playing.leftSlotLower) - playing.getAbsoluteTop(playing.bottomRightCard);
		playing.invalidateTable();
		AnimationSet set = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotate.setStartOffset(50L);
		rotate.setDuration(playing.animDelay - 50L);
		set.addAnimation(rotate);
		TranslateAnimation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
		translate.setDuration(playing.animDelay);
		set.addAnimation(translate);
		set.setFillAfter(false);
		playing.tableLayout.invalidate();
		playing.boardLayout.invalidate();
		playing.bottomRightCard.setVisibility(View.VISIBLE);
		// As for the other seats, without animation PlayingRightCardLanded's end handler is called
		// directly.
		if (playing.animateCards) {
			playing.bottomRightCard.startAnimation(set);
		} else {
			playing.bottomRightCard.setVisibility(View.GONE);
			playing.leftSlotLower.setVisibility(View.VISIBLE);
			playing.boardLayout.invalidate();
			playing.invalidateTable();
			new PlayingRightCardLanded(playing).onAnimationEnd(null);
		}
		playing.tableLayout.invalidate();
		set.setAnimationListener(new PlayingRightCardLanded(playing));
	}
	
	public static Handler rootHandler;
	/* Cards variables */
	private ArrayList<String> dummyHand = new ArrayList<String>();
	boolean isMyTurn=false;

	
	/* Estimates a bid from the high cards in the given hand */
	private int calculateBid(ArrayList<String> cards){
		// The counters test the whole code with contains: kingWithoutQueenCounter counts every
		// card of suit K, while the others count ranks 14, 13, 12 and 11 in any suit.
		int aceCounter=0;
		int kingWithoutQueenCounter=0;
		int kingCounter=0;
		int queenCounter=0;
		int jackCounter=0;
		int totalPoints=0;
	
		int calculatedBid=0;
		
		for(int i=0; i<cards.size(); i++){
			if(cards.get(i).contains("K")){
				kingWithoutQueenCounter++;
			}
			
			if(cards.get(i).contains("14")){
				aceCounter++;
			}
			
			if(cards.get(i).contains("13")){
				kingCounter++;
			}
			
			if(cards.get(i).contains("12")){
				queenCounter++;
			}
			
			if(cards.get(i).contains("11")){
				jackCounter++;
			}			
		}
		
		// Points: 35 per ace, 30 per K card, 25 per king, 20 per queen and 20 per jack, so K-14
		// scores both 35 and 30. Aces of S and L, K-13, K-9 and the queens of F and L give 70 + 60
		// + 25 + 40 = 195.
		totalPoints = 
				(aceCounter * 35) + 
				(kingWithoutQueenCounter * 30) + 
				(kingCounter * 25) + 
				(queenCounter * 20) +
				(jackCounter * 20);

		// SIMPLE mode maps points to a bid of 0 to 5: 51–100 → 1, 101–200 → 2, 201–300 → 3,
		// 301–350 → 4, above 350 → 5, and 50 or less → 0; so 195 bids 2.
		if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
			if(totalPoints <= 350){
				if(totalPoints > 300 && totalPoints <=350){
					calculatedBid = 4;
				}else
					if(totalPoints > 200 && totalPoints <=300){
						calculatedBid = 3;
					}else
						if(totalPoints > 100 && totalPoints<=200){
							calculatedBid = 2;
						}else
							if(totalPoints > 50 && totalPoints<=100){
								calculatedBid = 1;
							}
				
			}else{
				calculatedBid = 5;
			}
		}else if(gameSettings.layoutMode.equalsIgnoreCase("AUCTION")){
			if(totalPoints > 350 && totalPoints<=400){
				if(highestBid < 8){
					calculatedBid = 8;	
				}				
			}else
			if(totalPoints > 300 && totalPoints<=350){
				if(highestBid < 7){
					calculatedBid = 7;	
				}				
			}else
			if(totalPoints > 250 && totalPoints<=300){
				if(highestBid < 6){
					calculatedBid = 6;	
				}				
			}else
			if(totalPoints > 200 && totalPoints<=250){
				if(highestBid < 5){
					calculatedBid = 5;
				}				
			}						
		}else{
			calculatedBid = 4;
		}
				
		return calculatedBid;
	}
	
	private void resetSuitFlags(){
		// All four flag arrays are assumed to have the same length as roundFlags.
		for(int i=0; i<roundFlags.length; i++){
			roundFlags[i]=false;
			bidDone2[i]=false;
			diamondsFlags[i]=false;
			clubsFlags[i]=false;
		}
	}

	
	void applyBidLevel(int givenBidLevel){	
		
		if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
			if(givenBidLevel == 4){
				givenBidLevel = 1;
			}else if(givenBidLevel == 1 || givenBidLevel == 5){
				givenBidLevel = 2;
			}else if(givenBidLevel == 2){
				givenBidLevel = 3;
			}else if(givenBidLevel == 3){
				givenBidLevel = 4;
			}else{
				givenBidLevel = 0;
			}
		}else
		if(!gameSettings.layoutMode.equalsIgnoreCase("AUCTION")){
			givenBidLevel = 0;
		}		
				
		bidLevel=givenBidLevel;
		startSeatTurn(givenBidLevel);

	}

	/* Moves the four thrown cards to the trick pile of the winning player */
	static void animateTrickToWinner(final Playing playing, final int winner){
		playing.selectedCardIndex = -1;
		playing.bidLevel = 0;
		if(winner == 1){
			AnimationSet bottomSet = new AnimationSet(true);
			RotateAnimation bottomRotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			bottomRotate.setStartOffset(50L);
			bottomRotate.setDuration(playing.animDelay - 50L);
			bottomSet.addAnimation(bottomRotate);
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomCardBottom) - playing.getAbsoluteLeft(playing.bottomCard),
					0.0f, playing.getAbsoluteTop(playing.bottomCardBottom) - playing.getAbsoluteTop(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomSet.addAnimation(bottomMove);
			bottomSet.setFillAfter(false);
			
			AnimationSet leftSet = new AnimationSet(true);
			RotateAnimation leftRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			leftRotate.setStartOffset(50L);
			leftRotate.setDuration(playing.animDelay - 50L);
			leftSet.addAnimation(leftRotate);
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomCardBottom) - playing.getAbsoluteLeft(playing.eastIcon),
					0.0f, playing.getAbsoluteTop(playing.bottomCardBottom) - playing.getAbsoluteTop(playing.eastIcon));
			leftMove.setDuration(playing.animDelay);
			leftSet.addAnimation(leftMove);
			leftSet.setFillAfter(false);
			
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomCardBottom) - playing.getAbsoluteLeft(playing.leftCard),
					0.0f, playing.getAbsoluteTop(playing.bottomCardBottom) - playing.getAbsoluteTop(playing.leftCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			
			AnimationSet rightSet = new AnimationSet(true);
			RotateAnimation rightRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rightRotate.setStartOffset(50L);
			rightRotate.setDuration(playing.animDelay - 50L);
			rightSet.addAnimation(rightRotate);
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomCardBottom) - playing.getAbsoluteLeft(playing.leftSlotLower),
					0.0f, playing.getAbsoluteTop(playing.bottomCardBottom) - playing.getAbsoluteTop(playing.leftSlotLower));
			rightMove.setDuration(playing.animDelay);
			rightSet.addAnimation(rightMove);
			rightSet.setFillAfter(false);
			
			playing.bottomCard.startAnimation(bottomSet);
			playing.eastIcon.startAnimation(leftSet);
			playing.leftCard.startAnimation(topMove);
			playing.leftSlotLower.startAnimation(rightSet);
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run(){
					updateTricksWon(playing, winner);
				}
			}, playing.animDelay);
		}else if(winner == 2){
			AnimationSet bottomSet = new AnimationSet(true);
			RotateAnimation bottomRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			bottomRotate.setStartOffset(50L);
			bottomRotate.setDuration(playing.animDelay - 50L);
			bottomSet.addAnimation(bottomRotate);
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftCardLeft) - playing.getAbsoluteLeft(playing.bottomCard),
					0.0f, playing.getAbsoluteTop(playing.leftCardLeft) - playing.getAbsoluteTop(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomSet.addAnimation(bottomMove);
			bottomSet.setFillAfter(false);
			
			AnimationSet leftSet = new AnimationSet(true);
			RotateAnimation leftRotate = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			leftRotate.setStartOffset(50L);
			leftRotate.setDuration(playing.animDelay - 50L);
			leftSet.addAnimation(leftRotate);
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftCardLeft) - playing.getAbsoluteLeft(playing.eastIcon),
					0.0f, playing.getAbsoluteTop(playing.leftCardLeft) - playing.getAbsoluteTop(playing.eastIcon));
			leftMove.setDuration(playing.animDelay);
			leftSet.addAnimation(leftMove);
			leftSet.setFillAfter(false);
			
			AnimationSet topSet = new AnimationSet(true);
			RotateAnimation topRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			topRotate.setStartOffset(50L);
			topRotate.setDuration(playing.animDelay - 50L);
			topSet.addAnimation(topRotate);
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftCardLeft) - playing.getAbsoluteLeft(playing.leftCard),
					0.0f, playing.getAbsoluteTop(playing.leftCardLeft) - playing.getAbsoluteTop(playing.leftCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			topSet.addAnimation(topMove);
			topSet.setFillAfter(false);
			
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftCardLeft) - playing.getAbsoluteLeft(playing.leftSlotLower),
					0.0f, playing.getAbsoluteTop(playing.leftCardLeft) - playing.getAbsoluteTop(playing.leftSlotLower));
			rightMove.setDuration(playing.animDelay);
			rightMove.setFillAfter(false);
			
			playing.bottomCard.startAnimation(bottomSet);
			playing.eastIcon.startAnimation(leftSet);
			playing.leftCard.startAnimation(topSet);
			playing.leftSlotLower.startAnimation(rightMove);
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run(){
					updateTricksWon(playing, winner);
				}
			}, playing.animDelay);
		}else if(winner == 3){
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftSlotUpper) - playing.getAbsoluteLeft(playing.bottomCard),
					0.0f, playing.getAbsoluteTop(playing.leftSlotUpper) - playing.getAbsoluteTop(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomMove.setFillAfter(false);
			
			AnimationSet leftSet = new AnimationSet(true);
			RotateAnimation leftRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			leftRotate.setStartOffset(50L);
			leftRotate.setDuration(playing.animDelay - 50L);
			leftSet.addAnimation(leftRotate);
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftSlotUpper) - playing.getAbsoluteLeft(playing.eastIcon),
					0.0f, playing.getAbsoluteTop(playing.leftSlotUpper) - playing.getAbsoluteTop(playing.eastIcon));
			leftMove.setDuration(playing.animDelay);
			leftSet.addAnimation(leftMove);
			leftSet.setFillAfter(false);
			
			AnimationSet topSet = new AnimationSet(true);
			RotateAnimation topRotate = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			topRotate.setStartOffset(50L);
			topRotate.setDuration(playing.animDelay - 50L);
			topSet.addAnimation(topRotate);
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftSlotUpper) - playing.getAbsoluteLeft(playing.leftCard),
					0.0f, playing.getAbsoluteTop(playing.leftSlotUpper) - playing.getAbsoluteTop(playing.leftCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			topSet.addAnimation(topMove);
			topSet.setFillAfter(false);
			
			AnimationSet rightSet = new AnimationSet(true);
			RotateAnimation rightRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rightRotate.setStartOffset(50L);
			rightRotate.setDuration(playing.animDelay - 50L);
			rightSet.addAnimation(rightRotate);
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.leftSlotUpper) - playing.getAbsoluteLeft(playing.leftSlotLower),
					0.0f, playing.getAbsoluteTop(playing.leftSlotUpper) - playing.getAbsoluteTop(playing.leftSlotLower));
			rightMove.setDuration(playing.animDelay);
			rightMove.setFillAfter(false);
			rightSet.addAnimation(rightMove);
			
			playing.bottomCard.startAnimation(bottomMove);
			playing.eastIcon.startAnimation(leftSet);
			playing.leftCard.startAnimation(topSet);
			playing.leftSlotLower.startAnimation(rightSet);
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run(){
					updateTricksWon(playing, winner);
				}
			}, playing.animDelay);
		}else if(winner == 4){
			AnimationSet bottomSet = new AnimationSet(true);
			RotateAnimation bottomRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			bottomRotate.setStartOffset(50L);
			bottomRotate.setDuration(playing.animDelay - 50L);
			bottomSet.addAnimation(bottomRotate);
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomRightCard) - playing.getAbsoluteLeft(playing.bottomCard),
					0.0f, playing.getAbsoluteTop(playing.bottomRightCard) - playing.getAbsoluteTop(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomMove.setFillAfter(false);
			bottomSet.addAnimation(bottomMove);
			bottomSet.setFillAfter(false);
			
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomRightCard) - playing.getAbsoluteLeft(playing.eastIcon),
					0.0f, playing.getAbsoluteTop(playing.bottomRightCard) - playing.getAbsoluteTop(playing.eastIcon));
			leftMove.setDuration(playing.animDelay);
			leftMove.setFillAfter(false);
			
			AnimationSet topSet = new AnimationSet(true);
			RotateAnimation topRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			topRotate.setStartOffset(50L);
			topRotate.setDuration(playing.animDelay - 50L);
			topSet.addAnimation(topRotate);
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomRightCard) - playing.getAbsoluteLeft(playing.leftCard),
					0.0f, playing.getAbsoluteTop(playing.bottomRightCard) - playing.getAbsoluteTop(playing.leftCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			topSet.addAnimation(topMove);
			topSet.setFillAfter(false);
			
			AnimationSet rightSet = new AnimationSet(true);
			RotateAnimation rightRotate = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rightRotate.setStartOffset(50L);
			rightRotate.setDuration(playing.animDelay - 50L);
			rightSet.addAnimation(rightRotate);
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getAbsoluteLeft(playing.bottomRightCard) - playing.getAbsoluteLeft(playing.leftSlotLower),
					0.0f, playing.getAbsoluteTop(playing.bottomRightCard) - playing.getAbsoluteTop(playing.leftSlotLower));
			rightMove.setDuration(playing.animDelay);
			rightMove.setFillAfter(false);
			rightSet.addAnimation(rightMove);
			
			playing.bottomCard.startAnimation(bottomSet);
			playing.eastIcon.startAnimation(leftMove);
			playing.leftCard.startAnimation(topSet);
			playing.leftSlotLower.startAnimation(rightSet);
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run(){
					updateTricksWon(playing, winner);
				}
			}, playing.animDelay);
		}
		
		try{
			if(PreferenceManager.isSound() && SoundManager.isAppInForeground() && !SoundManager.isDeviceLocked()){
				SoundManager.soundPool.play(SoundManager.hathComingSound, 100.0f, 100.0f, 1, 0, 1.0f);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

		
	private void distributeCards(){
		int a=0, highTrumps=0, otherCards=0;
		for(int i=0; i<allDealtCards.size(); i++){

			if (!allDealtCards.get(i).contains(trumpSuit) && 
					Integer.parseInt(allDealtCards.get(i).split("-")[1]) >= 13
					&& a<4){
				a++;
				bottomCards.add(allDealtCards.get(i));				
			
			}else if(Integer.parseInt(allDealtCards.get(i).split("-")[1]) >=10 &&
					allDealtCards.get(i).contains(trumpSuit) && highTrumps<3){
				highTrumps++;
				bottomCards.add(allDealtCards.get(i));
			
			}else
				if(otherCards>=6){
					if (leftHand.size() < 13) {
						leftHand.add(allDealtCards.get(i));
					} else
						if (rightHand.size() < 13) {
							rightHand.add(allDealtCards.get(i));
						} else 
							if (topHand.size() < 13) {
								topHand.add(allDealtCards.get(i));
							}
				}else{
					otherCards++;
					bottomCards.add(allDealtCards.get(i));
				}	
				
		}
		
	}
	
	private void chooseCardsToGive(){
		int HIGH_TRUMP_CARDS_TO_GIVE = 3;
		int HIGH_CARDS_TO_GIVE = new Random().nextInt(3)+4;
		int TRUMP_CARDS_TO_GIVE = 10 - HIGH_CARDS_TO_GIVE - HIGH_TRUMP_CARDS_TO_GIVE;
		int otherCardsToGive = 13 - (HIGH_CARDS_TO_GIVE + TRUMP_CARDS_TO_GIVE + HIGH_TRUMP_CARDS_TO_GIVE);
		
		int a=0, b=0, c=0, d=0;
		for(int i=0; i<allDealtCards.size(); i++){
			
			/* Give trumps of ten or above to bottom user */
			if(allDealtCards.get(i).contains(trumpSuit) &&
					Integer.parseInt(allDealtCards.get(i).split("-")[1]) >= 10
					&&	a < HIGH_TRUMP_CARDS_TO_GIVE){
				a++;
				bottomCards.add(allDealtCards.get(i));
				
			/* Give queen or above of the other suits to bottom user */ 
			}else
				if(!allDealtCards.get(i).contains(trumpSuit) &&
					Integer.parseInt(allDealtCards.get(i).split("-")[1]) >= 12
					&&	b < HIGH_CARDS_TO_GIVE){
				b++;
				bottomCards.add(allDealtCards.get(i));
				
			/* Give more trumps to bottom user */	
			}else
				if(allDealtCards.get(i).contains(trumpSuit) &&
					c < TRUMP_CARDS_TO_GIVE){
				c++;
				bottomCards.add(allDealtCards.get(i));	
				
			}else  
				/* Give low cards other than trump to bottom user */ 
				if(d < otherCardsToGive && Integer.parseInt(allDealtCards.get(i).split("-")[1]) < 12 &&
					!allDealtCards.get(i).contains(trumpSuit)){
				d++;
				bottomCards.add(allDealtCards.get(i));
				
			}else if (leftHand.size() < 13) { //else distribute other cards in other users
				leftHand.add(allDealtCards.get(i));
			} else
				if (rightHand.size() < 13) {
					rightHand.add(allDealtCards.get(i));
				} else 
					if (topHand.size() < 13) {
						topHand.add(allDealtCards.get(i));
					}
		}
		
	}
	
	private void removeCardAt(int i){
		bottomCard.setVisibility(View.VISIBLE);
		bottomCard.bringToFront();
		try{
			myCards.remove(i);
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			layoutHand();			
		}catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		
		boardLayout.invalidate();
	}
	
	/* Moves the first remaining bottom card into the player's hand */
	static void drawBottomCard(Playing playing){
		if(playing.bottomCards.size() > 0){
			playing.myCards.add(playing.bottomCards.get(0));
			playing.bottomCards.remove(0);
		}
		playing.layoutHand();
	}
	
	/* Counts the trick for the winner, clears the board and re-tints the hand */
	static void updateTricksWon(Playing playing, int winner){
		String tricks = "";
		if(winner == 1){
			playing.bottomTricks++;
			tricks = String.valueOf(playing.bottomTricks);
		}
		if(winner == 2){
			playing.leftCurrentBid++;
			tricks = String.valueOf(playing.leftCurrentBid);
		}
		if(winner == 3){
			playing.topCurrentBid++;
			tricks = String.valueOf(playing.topCurrentBid);
		}
		if(winner == 4){
			playing.rightCurrentBid++;
			tricks = String.valueOf(playing.rightCurrentBid);
		}
		
		TextView scoreView = null;
		int bid;
		if(winner == 2){
			scoreView = playing.leftScoreText;
			bid = playing.leftBid;
		}else if(winner == 3){
			scoreView = playing.playerNameTop;
			bid = playing.topBid;
		}else if(winner == 4){
			scoreView = playing.bottomScoreText;
			bid = playing.rightBid;
		}else if(winner == 1){
			scoreView = playing.bottomUserBids;
			bid = playing.bidTotal;
		}else{
			bid = 0;
		}
		scoreView.setText(tricks + " / " + bid);
		pulseText(scoreView);
		
		playing.isCardSelected = false;
		if(playing.leftCardLeft.getAnimation() != null){
			playing.leftCardLeft.clearAnimation();
		}
		if(playing.leftSlotUpper.getAnimation() != null){
			playing.leftSlotUpper.clearAnimation();
		}
		if(playing.bottomRightCard.getAnimation() != null){
			playing.bottomRightCard.clearAnimation();
		}
		if(playing.bottomCard.getAnimation() != null){
			playing.bottomCard.clearAnimation();
		}
		if(playing.eastIcon.getAnimation() != null){
			playing.eastIcon.clearAnimation();
		}
		if(playing.leftCard.getAnimation() != null){
			playing.leftCard.clearAnimation();
		}
		if(playing.leftSlotLower.getAnimation() != null){
			playing.leftSlotLower.clearAnimation();
		}
		playing.leftCardLeft.setVisibility(View.GONE);
		playing.leftSlotUpper.setVisibility(View.GONE);
		playing.bottomRightCard.setVisibility(View.GONE);
		playing.bottomCard.setVisibility(View.GONE);
		playing.eastIcon.setVisibility(View.GONE);
		playing.leftCard.setVisibility(View.GONE);
		playing.leftSlotLower.setVisibility(View.GONE);
		
		for(int i=0; i<playing.myCards.size(); i++){
			if(playing.gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
				playing.myCardViews[i].setColorFilter(playing.defaultTint);
			}else if(playing.gameSettings.layoutMode.equalsIgnoreCase("AUCTION")){
				/* Trumps are greyed out until trump may be thrown */
				if(!playing.canThrowTrump && playing.myCards.get(i).contains(playing.trumpSuit)){
					playing.myCardViews[i].setColorFilter(playing.blackTint);
				}else{
					playing.myCardViews[i].setColorFilter(playing.defaultTint);
				}
			}
		}
	}
		
		
	private boolean isLargeScreen(){
       int screenParts = getResources().getConfiguration().screenLayout &
			Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screenParts == Configuration.SCREENLAYOUT_SIZE_XLARGE 
				|| screenParts == Configuration.SCREENLAYOUT_SIZE_LARGE){
			return true;
		}
		return false;
	}
    private ImageView bgAnimView;
    private LinearLayout bottomCardRow;
    private LinearLayout leftCardRow;
    private LinearLayout rightCardRow;
    private LinearLayout hukumButtonsLayout;
    private Button[] hukumImageButtons, bidButtons, extraBidButtons;
    RelativeLayout leftUserFrame;
    RelativeLayout bottomUserFrame;
    RelativeLayout rootLayout;
    RelativeLayout rightUserFrame;
    private CircularImageView topUserImageRing, rightUserImageRing, bottomUserImageRing, leftUserImageRing;
    private TextView myScoreLabel, leftScoreLabel, seat2BidView,
            rightScoreLabel;
    private TextView bottomUserName;
    private TextView messageText;
    private TextView bidHintText;
    private TextView bidCountText;
    private TextView timerLeft;
    private TextView leftNameText;
    private TextView rightNameText;
    private TextView headerText;
    private TextView centerTextBottom, bootValueTitle, hukumValueTitle;
    Button scoreButton;
    Button chipText;
    Button bidButton;
    private ImageView avatarImage, topUserBidsImg, leftUserBidsImg, bottomUserBidsImg, rightUserBidsImg;
    ImageView bottomCard;
    ImageView dealCard;
    ImageView leftCard;
    ImageView leftSlotLower;
    ImageView bottomLeftIcon;
    ImageView eastIcon;
    ImageView bottomCardBottom;
    ImageView leftSlotUpper;
    ImageView leftCardLeft;
    ImageView bottomRightCard;
    ImageView betAmountChip;
    ImageView playerImage2, bottomAnimCard;
    LinearLayout handLayout;
    LinearLayout bootValueFrame;
    LinearLayout roundValueFrame;
    LinearLayout hukumValueFrame;
    LinearLayout rightCardColumn;
    private LinearLayout infoPanel;
    private ProgressBar topPicLoader, rightPicLoader, leftPicLoader, bottomPicLoader;

    /**
     * Dealer icons
     */
    ImageView dealerIconRight;
    ImageView dealerIconTop;
    ImageView bottomCornerIcon;
    ImageView bottomLeftCornerIcon;
    ImageView avatarImage2;
    ImageView leftUserBootAmount;
    ImageView rightUserBootAmount;
    ImageView bottomUserBootAmount;
    ImageView topUserBootAmount;
    private ImageView cornerImage;
    private ImageView avatarBadgeB, avatarBadgeC, avatarBadgeD;
    private ImageView tableBackground;
    private ImageView avatarBadgeA;

    private LinearLayout bidOptionsPanel;
    private FrameLayout bidLayoutFrame;
    int extraBidSize;
    int bidSize;

    private FrameLayout loaderBackFrame;
    private FrameLayout dialogFrame;

    private Animation slideInAnimation, slideInLeftAnim, profileScaleAnim;
    private AlphaAnimation clickAnimation;

    // A tap on a hand card selects it, a second tap plays it.
    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCardClicked(Playing.this, view);
        }
    };
    View.OnTouchListener cardTouchListener;


    private void initViews() {
        bottomBar = (LinearLayout) findViewById(R.id.leftCards);
        rightCardColumn = (LinearLayout) findViewById(R.id.rightCards);
        handLayout = (LinearLayout) findViewById(R.id.topCards);
        infoPanel = (LinearLayout) findViewById(R.id.roundLinear);
        loaderBackFrame = (FrameLayout) findViewById(R.id.loader_back_frm);
        bgAnimView = (ImageView) findViewById(R.id.loader_img);
        tableLayout = (FrameLayout) findViewById(R.id.main_frame);
        boardLayout = (FrameLayout) findViewById(R.id.playing_frame);

        leftCard = (ImageView) findViewById(R.id.top_card);
        leftSlotLower = (ImageView) findViewById(R.id.right_card);
        eastIcon = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);
        backCard = (ImageView) findViewById(R.id.backCard);
        dealCard = (ImageView) findViewById(R.id.left_anim_card);
        playerImage2 = (ImageView) findViewById(R.id.top_anim_card);
        bottomCardView = (ImageView) findViewById(R.id.right_anim_card);
        bottomAnimCard = (ImageView) findViewById(R.id.bottom_anim_card);
        leftSlotUpper = (ImageView) findViewById(R.id.top_card_top);
        bottomRightCard = (ImageView) findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
        bottomCardBottom = (ImageView) findViewById(R.id.bottom_card_bottom);

        bootValueFrame = (LinearLayout) findViewById(R.id.boot_value_frame);

        roundValueFrame = (LinearLayout) findViewById(R.id.round_value_frame);
        hukumValueFrame = (LinearLayout) findViewById(R.id.hukum_value_frame);
        bootValueText = (TextView) findViewById(R.id.boot_value_text);
        bootValueTitle = (TextView) findViewById(R.id.boot_value_text_title);
        bidCountText = (TextView) findViewById(R.id.round_value_text_title);
        hukumValueTitle = (TextView) findViewById(R.id.hukum_value_text_title);
        betAmountChip = (ImageView) findViewById(R.id.bet_amount_chip);
        messageText = (TextView) findViewById(R.id.point_value_text);

        tableBackground = (ImageView) findViewById(R.id.table_image);
        dealerIconTop = (ImageView) findViewById(R.id.top_user_dealer);
        bottomCornerIcon = (ImageView) findViewById(R.id.left_user_dealer);
        dealerIconRight = (ImageView) findViewById(R.id.right_user_dealer);
        bottomLeftCornerIcon = (ImageView) findViewById(R.id.bottom_user_dealer);

        dealerIconTop.setVisibility(View.INVISIBLE);
        bottomCornerIcon.setVisibility(View.INVISIBLE);
        dealerIconRight.setVisibility(View.INVISIBLE);
        bottomLeftCornerIcon.setVisibility(View.INVISIBLE);

        topUserBidsImg = (ImageView) findViewById(R.id.top_user_bids_img);
        leftUserBidsImg = (ImageView) findViewById(R.id.left_user_bids_img);
        rightUserBidsImg = (ImageView) findViewById(R.id.right_user_bids_img);
        bottomUserBidsImg = (ImageView) findViewById(R.id.bottom_user_bids_img);

        bootValueFrame.setVisibility(View.VISIBLE);
        backCard.setVisibility(View.GONE);
        playerImage2.setVisibility(View.INVISIBLE);
        dealCard.setVisibility(View.INVISIBLE);
        bottomCardView.setVisibility(View.INVISIBLE);
        bottomAnimCard.setVisibility(View.INVISIBLE);

        for (int i = 0; i < myCardViews.length; i++) {
            myCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("my_card_" + (i + 1), "id", getPackageName()));
        }

        bidCardView = (ImageView) findViewById(R.id.bottom_user_turn_bg);
        bottomUserFrame = (RelativeLayout) findViewById(R.id.bottom_user_frame);
        avatarTop = (CircularImageView) findViewById(R.id.bottom_user_image);
        bottomUserImageRing = (CircularImageView) findViewById(R.id.bottom_user_image_ring);
        bottomPicLoader = (ProgressBar) findViewById(R.id.bottom_pic_loader);
        bottomUserName = (TextView) findViewById(R.id.bottom_user_name);
        bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);
        bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
        avatarBadgeA = (ImageView) findViewById(R.id.bottom_user_hukum);
        bottomUserBids = (TextView) findViewById(R.id.bottom_user_bids);

        cornerCardTopLeft = (ImageView) findViewById(R.id.top_user_turn_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.top_user_frame);
        avatarLeft = (CircularImageView) findViewById(R.id.top_user_image);
        topUserImageRing = (CircularImageView) findViewById(R.id.top_user_image_ring);
        topPicLoader = (ProgressBar) findViewById(R.id.top_pic_loader);
        timerLeft = (TextView) findViewById(R.id.top_user_name);
        rightProgress = (SquareProgressView) findViewById(R.id.top_user_progress);
        topUserBootAmount = (ImageView) findViewById(R.id.top_user_boot_amount);
        avatarBadgeB = (ImageView) findViewById(R.id.top_user_hukum);

        cornerCardLeft = (ImageView) findViewById(R.id.left_user_turn_bg);
        leftUserFrame = (RelativeLayout) findViewById(R.id.left_user_frame);
        avatarBottom = (CircularImageView) findViewById(R.id.left_user_image);
        leftUserImageRing = (CircularImageView) findViewById(R.id.left_user_image_ring);
        leftPicLoader = (ProgressBar) findViewById(R.id.left_pic_loader);
        leftNameText = (TextView) findViewById(R.id.left_user_name);
        leftProgress = (SquareProgressView) findViewById(R.id.left_user_progress);
        leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
        avatarBadgeC = (ImageView) findViewById(R.id.left_user_hukum);

        cornerCardTopRight = (ImageView) findViewById(R.id.right_user_turn_bg);
        rightUserFrame = (RelativeLayout) findViewById(R.id.right_user_frame);
        avatarRight = (CircularImageView) findViewById(R.id.right_user_image);
        rightUserImageRing = (CircularImageView) findViewById(R.id.right_user_image_ring);
        rightPicLoader = (ProgressBar) findViewById(R.id.right_pic_loader);
        rightNameText = (TextView) findViewById(R.id.right_user_name);
        myProgress = (SquareProgressView) findViewById(R.id.right_user_prgoress);

        rightProgress = (SquareProgressView) findViewById(R.id.top_user_progress);
        bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);

        cornerImage = (ImageView) findViewById(R.id.ic_star);

        myProgress.setColor(getResources().getColor(R.color.user_progressbar));
        rightProgress.setColor(getResources().getColor(R.color.user_progressbar));
        leftProgress.setColor(getResources().getColor(R.color.user_progressbar));
        bottomUserProgress.setColor(getResources().getColor(R.color.user_progressbar));

        if (isLargeScreen()) {
            rightProgress.setWidthInDp(3);
        } else {
            rightProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            myProgress.setWidthInDp(3);
        } else {
            myProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            leftProgress.setWidthInDp(3);
        } else {
            leftProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            bottomUserProgress.setWidthInDp(3);
        } else {
            bottomUserProgress.setWidthInDp(2);
        }

        leftScoreText = (TextView) findViewById(R.id.left_user_bids);
        bottomScoreText = (TextView) findViewById(R.id.right_user_bids);
        playerNameTop = (TextView) findViewById(R.id.top_user_bids);

        leftScoreText.setText("");
        bottomScoreText.setText("");
        playerNameTop.setText("");

        rightUserBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
        avatarBadgeD = (ImageView) findViewById(R.id.right_user_hukum);
        bottomUserBids.setText("fgfg");
        bottomScoreText.setText("sdff");
        leftScoreText.setText("dff");
        playerNameTop.setText("dfsf");
        bottomUserFrame.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        leftUserFrame.setVisibility(View.VISIBLE);
        rightUserFrame.setVisibility(View.VISIBLE);
        bidHintText = (TextView) findViewById(R.id.maintenance_text);
        bidHintText.setVisibility(View.GONE);

        leftCardRow = (LinearLayout) findViewById(R.id.left_user_card_linear);
        bottomCardRow = (LinearLayout) findViewById(R.id.top_user_card_linear);
        rightCardRow = (LinearLayout) findViewById(R.id.right_user_card_linear);
        bidLayoutFrame = (FrameLayout) findViewById(R.id.chips_frame);
        bottomLeftIcon = (ImageView) findViewById(R.id.chips_icon_buy);
        avatarImage = (ImageView) findViewById(R.id.back_btn);
        chipText = (Button) findViewById(R.id.chip_text);
        scoreButton = (Button) findViewById(R.id.score_button);
        scoreButton.setEnabled(true);
        bidOptionsPanel = (LinearLayout) findViewById(R.id.top_menu_right);
        privateLabel = (TextView) findViewById(R.id.private_lable);
        bidButton = (Button) findViewById(R.id.skip);
        messageText2 = (TextView) findViewById(R.id.message_text);
        centerTextBottom = (TextView) findViewById(R.id.watch_mode_text);
        centerTextBottom.setVisibility(View.GONE);
        messageText2.setVisibility(View.GONE);
        myScoreLabel = (TextView) findViewById(R.id.txtBidSelectedTop);
        leftScoreLabel = (TextView) findViewById(R.id.txtBidSelectedBottom);
        seat2BidView = (TextView) findViewById(R.id.txtBidSelectedLeft);
        rightScoreLabel = (TextView) findViewById(R.id.txtBidSelectedRight);
        bidFrame = (FrameLayout) findViewById(R.id.bid_selection_popup);
        dialogFrame = (FrameLayout) findViewById(R.id.hukum_selection_popup);

        hukumButtonsLayout = (LinearLayout) findViewById(R.id.hukum_Buttons);
        headerText = (TextView) findViewById(R.id.txtSelectHukumTitle);
        avatarImage2 = (ImageView) findViewById(R.id.hukum_img);

        actionButton = (Button) findViewById(R.id.pass_btn);

        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            actionButton.setVisibility(View.GONE);

        } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
            actionButton.setVisibility(View.VISIBLE);
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                audioPlayer.playButtonClick();
                bidFrame.setVisibility(View.GONE);
                setControlsEnabled(true);

                if (currentPlayer == 1) {// I am the dealer
                    if (noOneBid) {
                        new StringBuilder("HighBid : ").append(highestBid).append(",NoOneBid : ").append(noOneBid);
                        bidTotal = Integer.parseInt("4");
                        if (bidTotal > highestBid) {
                            new StringBuilder("TotalMyBid : ").append(bidTotal).append(",HighBid : ").append(highestBid);
                            highestBid = bidTotal;
                        }
                    } else {
                        new StringBuilder("HighBid : ").append(highestBid).append(",NoOneBid : ").append(noOneBid);
                        bidTotal = Integer.parseInt("0");
                        if (bidTotal > highestBid) {
                            new StringBuilder("TotalMyBid : ").append(bidTotal).append(",HighBid : ").append(highestBid);
                            highestBid = bidTotal;
                        }
                    }
                } else {
                    new StringBuilder("I AM NOT DEALER... dealer = ").append(currentPlayer);
                    new StringBuilder("HighBid : ").append(highestBid).append(",NoOneBid : ").append(noOneBid);
                    bidTotal = Integer.parseInt("0");
                    if (bidTotal > highestBid) {
                        new StringBuilder("TotalMyBid : ").append(bidTotal).append(",HighBid : ").append(highestBid);
                        highestBid = bidTotal;
                    }
                }
                showBid(1, String.valueOf(bidTotal));
                if (uiHandler == null) {
                    uiHandler = new Handler();
                }

                uiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (bidTurnCount < 4) {
                            runBidding(2);
                        } else {
                            chooseTrump();
                        }
                    }
                }, 1500);

            }
        });
        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            bidSize = 14;
            extraBidSize = 9;
            new StringBuilder("bid_size : ").append(bidSize).append(",extra_bid_size : ").append(extraBidSize);
        } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
            bidSize = 9;
            extraBidSize = 14;
            new StringBuilder("bid_size : ").append(bidSize).append(",extra_bid_size : ").append(extraBidSize);
        }
        bidButtons = new Button[bidSize];
        extraBidButtons = new Button[extraBidSize];
        /** Visible bid buttons: btnBid0.. in SIMPLE mode, Bid5.. in AUCTION mode */
        for (int i = 0; i < bidButtons.length; i++) {

            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {

                bidButtons[i] = (Button) findViewById(getResources().getIdentifier("btnBid" + i,
                        "id", getPackageName()));
                new StringBuilder("btnBid bid_buttons[").append(i).append("] : ").append(bidButtons[i].getTag());
            } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                bidButtons[i] = (Button) findViewById(getResources().getIdentifier("Bid" + (i + 5),
                        "id", getPackageName()));
                new StringBuilder("Bid bid_buttons[").append(i).append("] : ").append(bidButtons[i].getTag());
            }
            bidButtons[i].setVisibility(View.VISIBLE);
            bidButtons[i].setOnClickListener(bidClickListener);
        }

        /** Hidden bid buttons of the other mode */
        for (int i = 0; i < extraBidButtons.length; i++) {

            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                extraBidButtons[i] = (Button) findViewById(getResources().getIdentifier("Bid" + (i + 5),
                        "id", getPackageName()));
                new StringBuilder("Bid extra_bid_buttons[").append(i).append("] : ").append(extraBidButtons[i].getTag());
            } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                extraBidButtons[i] = (Button) findViewById(getResources().getIdentifier("btnBid" + i,
                        "id", getPackageName()));
                new StringBuilder("btnBid extra_bid_buttons[").append(i).append("] : ").append(extraBidButtons[i].getTag());
            }
            extraBidButtons[i].setVisibility(View.GONE);
        }

        /**hukum button ..*/
        hukumImageButtons = new Button[4];

        for (int i = 0; i < hukumImageButtons.length; i++) {
            hukumImageButtons[i] = (Button) findViewById(getResources().getIdentifier("hukum_img_" + i,
                    "id", getPackageName()));
            LinearLayout.LayoutParams hukumButtonWrapAd = (LinearLayout.LayoutParams) hukumImageButtons[i]
                    .getLayoutParams();
            hukumButtonWrapAd.width = hukumButtonWrapAd.height = gameSettings
                    .scaleHeight(110);
            if (i != 3)
                hukumButtonWrapAd.rightMargin = gameSettings
                        .scaleHeight(30);

            hukumImageButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);
                    audioPlayer.playButtonClick();
                    Button clickedButton = (Button) view;
                    dialogFrame.setVisibility(View.GONE);
                    setControlsEnabled(true);
                    revealSeatWinner(Playing.this, avatarBadgeA, clickedButton.getTag().toString(), 1);
                    trumpSuit = clickedButton.getTag().toString().toUpperCase();

                    if (uiHandler == null) {
                        uiHandler = new Handler();
                    }

                }
            });
        }
        for (int i = 0; i < chipImages.length; i++) {

            chipImages[i] = new ImageView(getApplicationContext());
            chipImages[i].setImageResource(R.drawable.ic_chips);
            tableLayout.addView(chipImages[i]);
            chipImages[i].setVisibility(View.GONE);
        }

/**
 * Animation
 */

        slideInAnimation = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.slide_in_right);

        slideInLeftAnim = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        profileScaleAnim = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.profile_scale);

/**
 * Scaled text sizes
 */

        timerLeft.setTextSize(0, gameSettings.scaleHeight(23.0F));
        leftNameText.setTextSize(0, gameSettings.scaleHeight(23.0F));
        rightNameText.setTextSize(0, gameSettings.scaleHeight(23.0F));
        bottomUserName.setTextSize(0, gameSettings.scaleHeight(23.0F));

        leftScoreText.setTextSize(0, gameSettings.scaleHeight(25.0F));
        bottomUserBids.setTextSize(0, gameSettings.scaleHeight(28.0F));
        playerNameTop.setTextSize(0, gameSettings.scaleHeight(25.0F));
        bottomScoreText.setTextSize(0, gameSettings.scaleHeight(25.0F));
        chipText.setTextSize(0, gameSettings.scaleWidth(30.0F));
        messageText2.setTextSize(0, gameSettings.scaleHeight(30.0F));
        centerTextBottom.setTextSize(0, gameSettings.scaleHeight(30.0F));
        bootValueText.setTextSize(0, gameSettings.scaleHeight(30.0F));
        bootValueTitle.setTextSize(0, gameSettings.scaleHeight(20.0F));
        bidCountText.setTextSize(0, gameSettings.scaleHeight(20.0F));
        hukumValueTitle.setTextSize(0, gameSettings.scaleHeight(20.0F));

        messageText.setTextSize(0, gameSettings.scaleHeight(40.0F));
        privateLabel.setTextSize(0, gameSettings.scaleHeight(22.0F));

        bidHintText.setTextSize(0, gameSettings.scaleHeight(25.0F));
        bidButton.setTextSize(0, gameSettings.scaleHeight(35.0F));
        myScoreLabel.setTextSize(0, gameSettings.scaleWidth(30.0F));

        seat2BidView.setTextSize(0, gameSettings.scaleWidth(30.0F));
        rightScoreLabel.setTextSize(0, gameSettings.scaleWidth(30.0F));
        leftScoreLabel.setTextSize(0, gameSettings.scaleWidth(30.0F));
        headerText.setTextSize(0, gameSettings.scaleHeight(40.0F));
        headerText.setTypeface(FontLoader.font, Typeface.BOLD);


        final TextView TitleTextDialog = (TextView) findViewById(R.id.txtSelectBidTitle);
        TitleTextDialog.setTextSize(0, gameSettings.scaleWidth(40.0F));
        TitleTextDialog.setTypeface(FontLoader.font, Typeface.BOLD);
        TitleTextDialog.setPadding(0, gameSettings.scaleWidth(16), 0, 0);
        TitleTextDialog.setRotation(3);

/**
 * Set the font in TextViews.....
 */

        timerLeft.setTypeface(FontLoader.font, Typeface.BOLD);
        leftNameText.setTypeface(FontLoader.font, Typeface.BOLD);
        rightNameText.setTypeface(FontLoader.font, Typeface.BOLD);
        bottomUserName.setTypeface(FontLoader.font, Typeface.BOLD);

        leftScoreText.setTypeface(FontLoader.font, Typeface.BOLD);
        bottomUserBids.setTypeface(FontLoader.font, Typeface.BOLD);

        bottomScoreText.setTypeface(FontLoader.font, Typeface.BOLD);

        playerNameTop.setTypeface(FontLoader.font, Typeface.BOLD);

        chipText.setTypeface(FontLoader.font, Typeface.BOLD);

        privateLabel.setTypeface(FontLoader.font);
        messageText2.setTypeface(FontLoader.font);
        centerTextBottom.setTypeface(FontLoader.font);
        bootValueText.setTypeface(FontLoader.font, Typeface.BOLD);
        bootValueTitle.setTypeface(FontLoader.font, Typeface.BOLD);
        bidCountText.setTypeface(FontLoader.font, Typeface.BOLD);
        hukumValueTitle.setTypeface(FontLoader.font, Typeface.BOLD);

        messageText.setTypeface(FontLoader.font, Typeface.BOLD);

        bidHintText.setTypeface(FontLoader.font);
        bidButton.setTypeface(FontLoader.font);
        myScoreLabel.setTypeface(FontLoader.font);
        seat2BidView.setTypeface(FontLoader.font);
        rightScoreLabel.setTypeface(FontLoader.font);
        leftScoreLabel.setTypeface(FontLoader.font);

        /** call game layout setting*/
        layoutViews();
        timerLeft.setText("CallBreak");
        rightNameText.setText("CrazyTwo");
        leftNameText.setText("Pop Bubble");

        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        topUserBootAmount.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);
        rightUserBootAmount.setVisibility(View.INVISIBLE);
        avatarBadgeA.setVisibility(View.INVISIBLE);
        avatarBadgeB.setVisibility(View.INVISIBLE);
        avatarBadgeC.setVisibility(View.INVISIBLE);
        avatarBadgeD.setVisibility(View.INVISIBLE);
        boardLayout.setVisibility(View.GONE);
        myScoreLabel.setVisibility(View.INVISIBLE);
        leftScoreLabel.setVisibility(View.INVISIBLE);
        seat2BidView.setVisibility(View.INVISIBLE);
        rightScoreLabel.setVisibility(View.INVISIBLE);

        avatarImage.setOnClickListener(this);
        chipText.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        avatarTop.setOnClickListener(this);
        bidButton.setOnClickListener(this);
        myScoreLabel.setOnClickListener(this);
        seat2BidView.setOnClickListener(this);
        leftScoreLabel.setOnClickListener(this);
        rightScoreLabel.setOnClickListener(this);

        for (int i = 0; i < myCardViews.length; i++) {
            myCardViews[i].setOnClickListener(cardClickListener);
            myCardViews[i].setOnTouchListener(cardTouchListener);

        }

        // Set the chip balance..
        chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));


        bidFrame.setVisibility(View.GONE);
        dialogFrame.setVisibility(View.GONE);
        setControlsEnabled(true);

    }
	private void vibrate2() {
		if (PreferenceManager.isVibrate()) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(400);
		}
	}

	private void buildCardLists() {
		addIfMissing(1, myCards, "S");
	    addIfMissing(1, myCards, "F");
	    addIfMissing(1, myCards, "L");
	    addIfMissing(1, myCards, "K");
	    
	    
		addIfMissing(4, rightHand, "S");
	    addIfMissing(4, rightHand, "F");
	    addIfMissing(4, rightHand, "L");
	    addIfMissing(4, rightHand, "K");
	    
	   
	    addIfMissing(2, leftHand, "S");
	    addIfMissing(2, leftHand, "F");
	    addIfMissing(2, leftHand, "L");
	    addIfMissing(2, leftHand, "K");
	    
	    addIfMissing(3, topHand, "S");
	    addIfMissing(3, topHand, "F");
	    addIfMissing(3, topHand, "L");
	    addIfMissing(3, topHand, "K");

	}

	/**
	 * Tints and enables the local player's cards according to which of them may be played now.
	 */
	private void applyCardTints() {
		
		int minValue = 0;
		int minValue1 = 0;
		
		if(gameStarted){
			if(currentSuit.equals("N")){
				for (int i = 0; i < myCards.size(); i++) {
					if(this.gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
						this.myCardViews[i].setColorFilter(this.defaultTint);
						this.myCardViews[i].setEnabled(true);
					}else if(this.gameSettings.layoutMode.equalsIgnoreCase("AUCTION")){
						
						if (!this.canThrowTrump) {
							new StringBuilder("CanThrowTrump : ").append(this.canThrowTrump).append(",applyCardTint : ").append(trumpSuit);
							if (!this.myCards.get(i).contains(trumpSuit)|| this.allCardsTrump(this.myCards)) {
								new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",defaultTint, MyCardsArray[").append(i).append("] : ").append(myCards.get(i));
								this.myCardViews[i].setColorFilter(this.defaultTint);
								this.myCardViews[i].setEnabled(true);
							} else {
								new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",blackTints, MyCardsArray[").append(i).append("] : ").append(myCards.get(i));
								this.myCardViews[i].setColorFilter(this.blackTint);
								this.myCardViews[i].setEnabled(false);
							}

						} else {
							new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(", (defaultTint) MyCardsArray[").append(i).append("] : ").append(myCards.get(i));
							this.myCardViews[i].setColorFilter(this.defaultTint);
							this.myCardViews[i].setEnabled(true);
						}
					}
				}
				
				
			}else{
				new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(", currentColor : ").append(currentSuit);
				
				if(this.tableCards.size()>0){
					String value = this.tableCards.get(0);
					try{
						// highest table value of the current suit and of the trump suit
						for (int k = 0; k < this.tableCards.size(); k++) {
							
							if(this.tableCards.get(k).contains(this.currentSuit)||this.tableCards.get(k).contains(trumpSuit)){
								
								int cardValue = Integer.valueOf(this.tableCards.get(k).split("-")[1]);
								if(this.tableCards.get(k).contains(this.currentSuit)){
									if(cardValue > minValue){
										minValue = cardValue;
									}
								}else{
									if(cardValue > minValue1){
										minValue1 = cardValue;
									}
								}

							}
						}
					}catch(Exception exp){
						exp.printStackTrace();
					}
					
					
				}
				
				
				int litteSamallValue = this.findRequiredBid(this.myCards,minValue);
				int litteSamallValue1 = this.findHigherValue(this.myCards,minValue1);
				
				// The names on these two flags are swapped relative to the calls: isAllTrumps
				// comes from containsTrump and isAllSuits from hasCurrentSuit.
				boolean isAllTrumps = this.containsTrump(this.myCards);
				boolean isAllSuits = this.hasCurrentSuit(this.myCards);
				
				for (int i = 0; i < this.myCards.size(); i++) {
			
					try{
						if(isAllSuits){
							if(this.myCards.get(i).contains(this.currentSuit)){
								int cardValue = Integer.parseInt(this.myCards.get(i).split("-")[1]);
								
								if(cardValue>=litteSamallValue || minValue1>0){
									this.myCardViews[i].setColorFilter(this.defaultTint);
									this.myCardViews[i].setEnabled(true);
								}else{
									this.myCardViews[i].setColorFilter(this.blackTint);
									this.myCardViews[i].setEnabled(false);
								}
								
							}else{
								this.myCardViews[i].setColorFilter(this.blackTint);
								this.myCardViews[i].setEnabled(false);
							}
					
						}else if(isAllTrumps){
								
							if(this.myCards.get(i).contains(this.trumpSuit)){
									if(litteSamallValue1==0||  Integer.parseInt(this.myCards.get(i).split("-")[1]) >= litteSamallValue1){
										this.myCardViews[i].setColorFilter(this.defaultTint);
										this.myCardViews[i].setEnabled(true);
									}else{
										this.myCardViews[i].setColorFilter(this.blackTint);
										this.myCardViews[i].setEnabled(false);
									}
								}else{
									if(litteSamallValue1==0){
										this.myCardViews[i].setColorFilter(this.defaultTint);
										this.myCardViews[i].setEnabled(true);
									}else{
										this.myCardViews[i].setColorFilter(this.blackTint);
										this.myCardViews[i].setEnabled(false);
									}
								
								}
						}else{
							this.myCardViews[i].setColorFilter(this.defaultTint);
							this.myCardViews[i].setEnabled(true);
						}
					}catch(Exception exp){
						exp.printStackTrace();
					}
				}
		
			}
		}else{
			for (int i = 0; i < this.myCards.size(); i++) {
				this.myCardViews[i].setColorFilter(this.defaultTint);
				this.myCardViews[i].setEnabled(false);
			}
		}
	}
	boolean cardsDealt = false;
	int defaultTint;
	int blackTint;

	final void showLeftPileCards() {
		for (int i = 0; i < cardViewsE.length; i++) {
			cardViewsE[i].setVisibility(View.GONE);
		}
		for (int k = 0; k < this.leftHand.size(); k++) {
			for (int j = 0; j < this.cardCodes.length; j++) {
				if (this.leftHand.get(k).contains(this.cardCodes[j])) {
					if (this.leftHand.get(k).contains(trumpSuit)) {
						cardViewsE[k].setBackgroundResource(this.cardImagesTrump[j]);
						cardViewsE[k].setVisibility(View.VISIBLE);
					} else {
						cardViewsE[k].setBackgroundResource(this.cardImageIds[j]);
						cardViewsE[k].setVisibility(View.VISIBLE);
					}
				}

			}

		}
	}

	final void showRightPileCards() {

		for (int i = 0; i < cardViewsG.length; i++) {
			cardViewsG[i].setVisibility(View.GONE);
		}
		for (int k = 0; k < this.rightHand.size(); k++) {
			for (int j = 0; j < this.cardCodes.length; j++) {
				if (this.rightHand.get(k).contains(this.cardCodes[j])) {
					if (this.rightHand.get(k).contains(trumpSuit)) {
						cardViewsG[k].setBackgroundResource(this.cardImagesTrump[j]);
						cardViewsG[k].setVisibility(View.VISIBLE);
					} else {
						cardViewsG[k].setBackgroundResource(this.cardImageIds[j]);
						cardViewsG[k].setVisibility(View.VISIBLE);
					}
				}

			}

		}
	}

	final void showTopPileCards() {

		for (int i = 0; i < bottomCardImages.length; i++) {
			bottomCardImages[i].setVisibility(View.GONE);
		}

		for (int k = 0; k < this.topHand.size(); k++) {
			for (int j = 0; j < this.cardCodes.length; j++) {
				if (this.topHand.get(k).contains(this.cardCodes[j])) {
					if (this.topHand.get(k).contains(trumpSuit)) {
						bottomCardImages[k]
								.setBackgroundResource(this.cardImagesTrump[j]);
						bottomCardImages[k].setVisibility(View.VISIBLE);
					} else {
						bottomCardImages[k]
								.setBackgroundResource(this.cardImageIds[j]);
						bottomCardImages[k].setVisibility(View.VISIBLE);

					}
				}

			}

		}

	}

	final void arrangeViewOrder() {
		if (this.bidLevel == 1) {
			this.bottomCard.bringToFront();

			this.eastIcon.bringToFront();
			this.leftCard.bringToFront();
			this.leftSlotLower.bringToFront();
			this.boardLayout.invalidate();
		} else if (this.bidLevel == 2) {
			this.eastIcon.bringToFront();
			this.leftCard.bringToFront();
			this.leftSlotLower.bringToFront();
			this.bottomCard.bringToFront();
			this.boardLayout.invalidate();
		} else if (this.bidLevel == 3) {
			this.leftCard.bringToFront();
			this.leftSlotLower.bringToFront();
			this.bottomCard.bringToFront();
			this.eastIcon.bringToFront();
			this.boardLayout.invalidate();
		} else if (this.bidLevel == 4) {
			this.leftSlotLower.bringToFront();
			this.bottomCard.bringToFront();
			this.eastIcon.bringToFront();
			this.leftCard.bringToFront();
			this.boardLayout.invalidate();
		}
	}

	private void chooseTrump() {
		int winner = maxOfFour(this.leftBid, this.topBid, this.rightBid, this.bidTotal);

		if (winner == this.leftBid) {
			highlightView(this.cornerCardLeft);
			loaderBackFrame.setVisibility(View.VISIBLE);
			bgAnimation.start();
			// After the 3000 ms animation, the trump becomes the winning hand's strongest suit.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {

					loaderBackFrame.setVisibility(View.GONE);
					trumpSuit = strongestSuit(Playing.this.leftHand);
					revealSeatWinner(Playing.this, Playing.this.avatarBadgeC, Playing.this.trumpSuit, 2);

				}
			}, 3000);

		} else if (winner == this.topBid) {
			highlightView(cornerCardTopLeft);
			loaderBackFrame.setVisibility(View.VISIBLE);
			bgAnimation.start();
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loaderBackFrame.setVisibility(View.GONE);
					trumpSuit = strongestSuit(Playing.this.topHand);
					revealSeatWinner(Playing.this, avatarBadgeB, Playing.this.trumpSuit, 3);

				}
			}, 3000);

		} else if (winner == this.rightBid) {
			loaderBackFrame.setVisibility(View.VISIBLE);
			highlightView(cornerCardTopRight);
			bgAnimation.start();
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loaderBackFrame.setVisibility(View.GONE);
					trumpSuit = strongestSuit(Playing.this.rightHand);
					revealSeatWinner(Playing.this, avatarBadgeD, Playing.this.trumpSuit, 4);
				}
			}, 3000);

		} else if (winner == this.bidTotal) {
			vibrate2();

			highlightView(this.bidCardView);

			this.dialogFrame.setVisibility(View.VISIBLE);
			setControlsEnabled(false);

		}
	}

	/**
	 * Shows the trump suit on the seat's badge and flies the badge to the trump icon;
	 * PlayingTrumpBadgeLanded then sets the icon and the seat that won the bid leads.
	 */
	static void revealSeatWinner(Playing playing, ImageView view, String suit, int seat) {
		view.setBackgroundResource(playing.getHukumDrawableId(suit));
		view.setVisibility(View.VISIBLE);
		TranslateAnimation animation = new TranslateAnimation(0.0F,
				playing.getAbsoluteLeft(playing.avatarImage2) - playing.getAbsoluteLeft(view), 0.0F,
				playing.getAbsoluteTop(playing.avatarImage2) - playing.getAbsoluteTop(view));
		animation.setDuration(playing.animDelay);
		animation.setAnimationListener(new PlayingTrumpBadgeLanded(playing, view, suit, seat));
		view.startAnimation(animation);
	}

    TextView privateLabel;
    TextView bootValueText;
    private float cardHeight;
    private float cardHeight3;
    private RelativeLayout.LayoutParams paramsC;
    private RelativeLayout.LayoutParams paramsB;
    private RelativeLayout.LayoutParams paramsA;
    private RelativeLayout.LayoutParams paramsD;
    private RelativeLayout.LayoutParams paramsG;
    private RelativeLayout.LayoutParams paramsF;
    private RelativeLayout.LayoutParams paramsE;
    private RelativeLayout.LayoutParams paramsH;
    private FrameLayout.LayoutParams frameParamsA;
    private FrameLayout.LayoutParams frameParamsB;
    private FrameLayout.LayoutParams frameParamsC;
    private FrameLayout.LayoutParams frameParamsD;
    ImageView[] trickCardsBottom = new ImageView[3];
    private ImageView[] trickCardsRight = new ImageView[3];
    private ImageView[] trickCardsLeft = new ImageView[3];
    private ImageView[] trickCardsTop = new ImageView[3];
    int sizeHeight;
    int sizeWidth;

    /*
     * Scales and positions the table views for the current screen size.
     */
    private void layoutViews(){
        int width1 = gameSettings.scaleHeight(140);
        int height1 = gameSettings.scaleWidth(154);

        cardHeight2=height1;
        cardWidth=width1;

        FrameLayout.LayoutParams lpCap4 = (FrameLayout.LayoutParams)eastIcon.getLayoutParams();
        lpCap4.width = gameSettings.scaleHeight(90);
        lpCap4.height = gameSettings.scaleWidth(120);
        lpCap4.bottomMargin = gameSettings.scaleWidth(55);
        lpCap4.rightMargin = gameSettings.scaleHeight(75);
        FrameLayout.LayoutParams lpCap3 = (FrameLayout.LayoutParams)leftCardLeft.getLayoutParams();
        lpCap3.width = gameSettings.scaleHeight(112);
        lpCap3.height = gameSettings.scaleWidth(138);
        lpCap3.bottomMargin = gameSettings.scaleWidth(120);
        lpCap3.leftMargin = gameSettings.scaleHeight(95);

        FrameLayout.LayoutParams lpCap7 = (FrameLayout.LayoutParams)leftSlotLower.getLayoutParams();
        lpCap7.width = gameSettings.scaleHeight(90);
        lpCap7.height = gameSettings.scaleWidth(120);
        lpCap7.bottomMargin = gameSettings.scaleWidth(55);
        lpCap7.leftMargin = gameSettings.scaleHeight(65);

        FrameLayout.LayoutParams lpCap12 = (FrameLayout.LayoutParams)bottomRightCard.getLayoutParams();
        lpCap12.width = gameSettings.scaleHeight(112);
        lpCap12.height = gameSettings.scaleWidth(138);
        lpCap12.bottomMargin = gameSettings.scaleWidth(120);
        lpCap12.rightMargin = gameSettings.scaleHeight(95);

        FrameLayout.LayoutParams lpCap5 = (FrameLayout.LayoutParams)bottomCardBottom.getLayoutParams();
        lpCap5.width = gameSettings.scaleHeight(112);
        lpCap5.height = gameSettings.scaleWidth(107);
        lpCap5.topMargin = gameSettings.scaleWidth(25);

        FrameLayout.LayoutParams lpCap13 = (FrameLayout.LayoutParams)bottomCard.getLayoutParams();
        lpCap13.width = gameSettings.scaleHeight(112);
        lpCap13.height = gameSettings.scaleWidth(138);
        lpCap13.bottomMargin = gameSettings.scaleWidth(185);
        lpCap13.leftMargin = gameSettings.scaleHeight(175);

        FrameLayout.LayoutParams lpCap1 = (FrameLayout.LayoutParams)leftCard.getLayoutParams();
        lpCap1.width = gameSettings.scaleHeight(112);
        lpCap1.height = gameSettings.scaleWidth(107);
        lpCap1.bottomMargin = gameSettings.scaleWidth(135);

        FrameLayout.LayoutParams lpCap6 = (FrameLayout.LayoutParams)leftSlotUpper.getLayoutParams();
        lpCap6.width = gameSettings.scaleHeight(112);
        lpCap6.height = gameSettings.scaleWidth(138);
        lpCap6.topMargin= gameSettings.scaleWidth(20);
        lpCap6.leftMargin= gameSettings.scaleHeight(20);

        // horizontal offsets of the cards in the player's hand
        cardOffsets[0] = (int)(gameSettings.designHeight / 5.7);

        for(int i=1; i < cardOffsets.length; i++){
            cardOffsets[i] = (int)(cardOffsets[0] + i*(width1/1.5));
        }

        for(int i=0; i< myCardViews.length; i++){
            //card views
            FrameLayout.LayoutParams cvlp = new FrameLayout.LayoutParams(width1, height1);
            cvlp.leftMargin = cardOffsets[i];
            cvlp.gravity = Gravity.BOTTOM;
            cvlp.bottomMargin=(gameSettings.designWidth*-10)/720;
            myCardViews[i].setLayoutParams(cvlp);

        }

        FrameLayout.LayoutParams lpCap = (FrameLayout.LayoutParams)dealCard.getLayoutParams();
        lpCap.width = gameSettings.scaleHeight(140);
        lpCap.height = gameSettings.scaleWidth(154);

        lpCap.topMargin= gameSettings.scaleWidth(40);
        bottomAnimCard.setLayoutParams(lpCap);
        dealCard.setLayoutParams(lpCap);
        playerImage2.setLayoutParams(lpCap);
        bottomCardView.setLayoutParams(lpCap);

        FrameLayout.LayoutParams lpCap2 = (FrameLayout.LayoutParams)backCard.getLayoutParams();
        lpCap2.width = gameSettings.scaleHeight(140);
        lpCap2.height = gameSettings.scaleWidth(154);
        lpCap2.rightMargin = gameSettings.scaleHeight(12);
        lpCap2.topMargin=gameSettings.scaleWidth(40);


        //deal cards
        int dealCardWidth = (gameSettings.designHeight*90)/1280;
        int dealCardHeight = (dealCardWidth*123)/90;
        LinearLayout.LayoutParams dealCardParams =
                new LinearLayout.LayoutParams(dealCardWidth, dealCardHeight);

        for(int i=0; i<bottomCardImages.length; i++){
            LinearLayout.LayoutParams lp = null;
            if(i==0){
                lp = new LinearLayout.LayoutParams(dealCardWidth, dealCardHeight);
            }
            else{
                lp =  new LinearLayout.LayoutParams(dealCardWidth, dealCardHeight);
                lp.leftMargin = -(dealCardWidth/2);
            }
            bottomCardImages[i] = new ImageView(getApplicationContext());
            cardViewsE[i] = new ImageView(getApplicationContext());
            cardViewsG[i] = new ImageView(getApplicationContext());
            bottomCardImages[i].setLayoutParams(lp);
            cardViewsE[i].setLayoutParams(lp);
            cardViewsG[i].setLayoutParams(lp);

            bottomCardImages[i].setBackgroundResource(R.drawable.card_c_1);
            cardViewsE[i].setBackgroundResource(R.drawable.card_c_1);
            cardViewsG[i].setBackgroundResource(R.drawable.card_c_1);

            bottomCardRow.addView(bottomCardImages[i]);
            leftCardRow.addView(cardViewsE[i]);
            rightCardRow.addView(cardViewsG[i]);

            bottomCardImages[i].setVisibility(View.GONE);
            cardViewsE[i].setVisibility(View.GONE);
            cardViewsG[i].setVisibility(View.GONE);

        }

        //top cards row
        FrameLayout.LayoutParams cardsCeParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        cardsCeParam.topMargin=(gameSettings.designWidth*20)/720;
        bottomCardRow.setLayoutParams(cardsCeParam);

        FrameLayout.LayoutParams ilp2 = (FrameLayout.LayoutParams)cornerImage.getLayoutParams();
        ilp2.height = ilp2.width = (gameSettings.designHeight*140)/1280;

        //Left user cards row
        FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.LEFT | Gravity.TOP);
        cardLayoutParams.topMargin=(gameSettings.designWidth*225)/720;
        cardLayoutParams.leftMargin=(gameSettings.designHeight*20)/1280;
        leftCardRow.setLayoutParams(cardLayoutParams);

        //Right user cards row
        FrameLayout.LayoutParams navParam = new FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT | Gravity.TOP);
        navParam.topMargin=(gameSettings.designWidth*225)/720;
        navParam.rightMargin=(gameSettings.designHeight*20)/1280;
        rightCardRow.setLayoutParams(navParam);

        int params1Width = (int)(1.3* ((gameSettings.designHeight*129)/1280));
        int params1Height = (int)(1.5*((width1*61)/129));
        frameParamsB = new FrameLayout.LayoutParams(params1Width,params1Height, Gravity.LEFT | Gravity.BOTTOM);
        frameParamsB.leftMargin=(gameSettings.designHeight*165)/1280;
        frameParamsB.bottomMargin=(gameSettings.designWidth*175)/720;

        sizeWidth=gameSettings.scaleWidth(160);
        sizeHeight=gameSettings.scaleWidth(160);
        RelativeLayout.LayoutParams params1A = ( RelativeLayout.LayoutParams)bottomUserFrame.getLayoutParams();
        params1A.height = sizeHeight;
        params1A.width = sizeWidth;
        params1A.leftMargin=gameSettings.scaleWidth(150);
        params1A.bottomMargin=gameSettings.scaleWidth(180);

        sizeWidth=gameSettings.scaleWidth(140);
        sizeHeight=gameSettings.scaleWidth(140);
        FrameLayout.LayoutParams params1A2 = (FrameLayout.LayoutParams)rootLayout.getLayoutParams();
        params1A2.height = sizeHeight;
        params1A2.width = sizeWidth;
        params1A2.topMargin=gameSettings.scaleWidth(10);
        params1A2.leftMargin=gameSettings.scaleWidth(20);

        //Right user layout params, cards and circle image
        int params2Width = (int)(1.3* ((gameSettings.designHeight*129)/1280));
        int params2Height = (int)(1.5*((width1*61)/129));
        frameParamsC = new FrameLayout.LayoutParams(params2Width, params2Height,Gravity.RIGHT | Gravity.TOP);
        frameParamsC.rightMargin=(gameSettings.designHeight*575)/1280;
        frameParamsC.topMargin=(gameSettings.designWidth*125)/720;

        frameParamsA = new FrameLayout.LayoutParams(params1Width, params1Height,Gravity.LEFT | Gravity.TOP);
        frameParamsA.leftMargin= (gameSettings.designHeight*165)/1280;
        frameParamsA.topMargin=(gameSettings.designWidth*260)/720;

        RelativeLayout.LayoutParams lftUsr2 = ( RelativeLayout.LayoutParams)leftUserFrame.getLayoutParams();
        lftUsr2.height = sizeHeight;
        lftUsr2.width =sizeWidth;
        lftUsr2.leftMargin=gameSettings.scaleWidth(80);
        lftUsr2.topMargin=gameSettings.scaleWidth(170);

        FrameLayout.LayoutParams rgtUsr = ( FrameLayout.LayoutParams)rightUserFrame.getLayoutParams();
        rgtUsr.height = sizeHeight;
        rgtUsr.width = sizeWidth;
        rgtUsr.rightMargin=gameSettings.scaleWidth(80);
        rgtUsr.bottomMargin=gameSettings.scaleWidth(130);

        int pad1 = gameSettings.scaleWidth(30);

        int pad2 = gameSettings.scaleWidth(30);
        int pad3 = gameSettings.scaleWidth(20);
        int pad4 = gameSettings.scaleWidth(10);

        FrameLayout.LayoutParams npNamer=(  FrameLayout.LayoutParams)myScoreLabel.getLayoutParams();
        npNamer.leftMargin=gameSettings.scaleHeight(130);
        npNamer.topMargin=gameSettings.scaleWidth(150);
        myScoreLabel.setLayoutParams(npNamer);
        myScoreLabel.setPadding(pad1, pad3, pad2, pad4);

        FrameLayout.LayoutParams rlnpNamerf=(  FrameLayout.LayoutParams)rightScoreLabel.getLayoutParams();
        rlnpNamerf.topMargin=gameSettings.scaleWidth(300);
        rlnpNamerf.rightMargin=gameSettings.scaleHeight(160);
        rightScoreLabel.setLayoutParams(rlnpNamerf);
        rightScoreLabel.setPadding(pad1, pad3, pad2, pad4);

        int pa3 = gameSettings.scaleWidth(10);
        int pad5 = gameSettings.scaleWidth(20);

        FrameLayout.LayoutParams svpNamer2=(  FrameLayout.LayoutParams)seat2BidView.getLayoutParams();
        svpNamer2.leftMargin=gameSettings.scaleHeight(200);
        svpNamer2.topMargin=gameSettings.scaleWidth(160);
        seat2BidView.setLayoutParams(svpNamer2);
        seat2BidView.setPadding(pad1, pa3, pad2, pad5);

        FrameLayout.LayoutParams lftlbf=(  FrameLayout.LayoutParams)leftScoreLabel.getLayoutParams();
        lftlbf.bottomMargin=gameSettings.scaleWidth(320);
        lftlbf.leftMargin=gameSettings.scaleHeight(240);
        leftScoreLabel.setLayoutParams(lftlbf);
        leftScoreLabel.setPadding(pad1, pa3,pad2 , pad5);

        int cw = gameSettings.scaleWidth(180);
        int ch = gameSettings.scaleWidth(180);
        FrameLayout.LayoutParams cardCorner2Params1 = (FrameLayout.LayoutParams)cornerCardLeft.getLayoutParams();
        cardCorner2Params1.height = ch;
        cardCorner2Params1.width = cw;
        cardCorner2Params1.leftMargin=gameSettings.scaleWidth(61);
        cardCorner2Params1.topMargin=gameSettings.scaleWidth(148);

        FrameLayout.LayoutParams cardCorner2Params2 = (FrameLayout.LayoutParams)cornerCardTopLeft.getLayoutParams();
        cardCorner2Params2.height = ch;
        cardCorner2Params2.width = cw;
        cardCorner2Params2.leftMargin=gameSettings.scaleWidth(20);
        cardCorner2Params2.topMargin=gameSettings.scaleWidth(-10);

        FrameLayout.LayoutParams cardCorner2Params = (FrameLayout.LayoutParams)cornerCardTopRight.getLayoutParams();
        cardCorner2Params.height = ch;
        cardCorner2Params.width = cw;
        cardCorner2Params.rightMargin=gameSettings.scaleWidth(61);
        cardCorner2Params.topMargin=gameSettings.scaleWidth(140);

        int dealerSize = gameSettings.scaleWidth(210);
        int widthOfChar = gameSettings.scaleWidth(210);
        FrameLayout.LayoutParams BananerParams = ( FrameLayout.LayoutParams)bidCardView.getLayoutParams();
        BananerParams.height = widthOfChar;
        BananerParams.width = dealerSize;
        BananerParams.leftMargin=gameSettings.scaleWidth(124);
        BananerParams.bottomMargin=gameSettings.scaleWidth(158);

        int paramsWidth = (int)(1.3* ((gameSettings.designHeight*129)/1280));
        int paramsHeight = (int)(1.5*((width1*61)/129));
        frameParamsD = new FrameLayout.LayoutParams(paramsWidth,paramsHeight, Gravity.RIGHT | Gravity.TOP);
        frameParamsD.rightMargin=(gameSettings.designHeight*155)/1280;
        frameParamsD.topMargin=(gameSettings.designWidth*275)/720;

        int loaderPadding = (gameSettings.designHeight*15)/1280;
        leftPicLoader.setPadding(loaderPadding,loaderPadding,loaderPadding,loaderPadding);
        topPicLoader.setPadding(loaderPadding,loaderPadding,loaderPadding,loaderPadding);
        bottomPicLoader.setPadding(loaderPadding,loaderPadding,loaderPadding,loaderPadding);
        rightPicLoader.setPadding(loaderPadding,loaderPadding,loaderPadding,loaderPadding);
        paramsC = ( RelativeLayout.LayoutParams)avatarLeft.getLayoutParams();
        paramsA = ( RelativeLayout.LayoutParams)leftUserImageRing.getLayoutParams();
        paramsB = ( RelativeLayout.LayoutParams)avatarBottom.getLayoutParams();
        paramsD = ( RelativeLayout.LayoutParams)avatarTop.getLayoutParams();

        int imgWidth = gameSettings.scaleWidth(120);
        int ihh1= gameSettings.scaleWidth(120);

        // Aliases, not copies; the writes below resize avatarLeft, leftUserImageRing and
        // avatarBottom to 120.
        RelativeLayout.LayoutParams uparams2 = paramsC;
        RelativeLayout.LayoutParams uparams3 = paramsA;
        RelativeLayout.LayoutParams uparams4 = paramsB;

        uparams2.height = ihh1;
        uparams4.height = ihh1;
        uparams3.height = ihh1;

        uparams2.width = imgWidth;
        uparams4.width = imgWidth;
        uparams3.width = imgWidth;

        // avatarTop is 140 scaled, larger than the other three images at 120.
        paramsD.height = gameSettings.scaleWidth(140);
        paramsD.width = gameSettings.scaleWidth(140);

        paramsG = ( RelativeLayout.LayoutParams)topUserImageRing.getLayoutParams();
        paramsE = ( RelativeLayout.LayoutParams)avatarRight.getLayoutParams();
        paramsF = ( RelativeLayout.LayoutParams)rightUserImageRing.getLayoutParams();
        paramsH = ( RelativeLayout.LayoutParams)bottomUserImageRing.getLayoutParams();


        int rimgWidth=gameSettings.scaleWidth(140);
        int rihh1=gameSettings.scaleWidth(140);

        // uparams2 now points at topUserImageRing's params; the 140 sizes below apply to the second
        // set of images.
        uparams2 = paramsG;
        RelativeLayout.LayoutParams uparams5 =paramsE;
        RelativeLayout.LayoutParams uparams6 =paramsF;
        uparams2.height = rihh1;
        uparams6.height = rihh1;
        uparams5.height = rihh1;
        uparams2.width = rimgWidth;
        uparams6.width = rimgWidth;
        uparams5.width = rimgWidth;

        paramsH.height = gameSettings.scaleWidth(160);
        paramsH.width = gameSettings.scaleWidth(160);

        RelativeLayout.LayoutParams plp33 = ( RelativeLayout.LayoutParams)playerNameTop.getLayoutParams();
        plp33.height = gameSettings.scaleWidth(50);
        plp33.bottomMargin=-gameSettings.scaleWidth(10);

        RelativeLayout.LayoutParams ppp34 = ( RelativeLayout.LayoutParams)bottomUserBids.getLayoutParams();
        ppp34.height = gameSettings.scaleWidth(60);
        ppp34.topMargin= -gameSettings.scaleWidth(10);
        RelativeLayout.LayoutParams ppp12 = ( RelativeLayout.LayoutParams)bottomScoreText.getLayoutParams();
        ppp12.height = gameSettings.scaleWidth(50);
        ppp12.bottomMargin=-gameSettings.scaleWidth(10);

        RelativeLayout.LayoutParams ppp33 = ( RelativeLayout.LayoutParams)leftScoreText.getLayoutParams();
        ppp33.height = gameSettings.scaleWidth(50);
        ppp33.bottomMargin=-gameSettings.scaleWidth(10);

        RelativeLayout.LayoutParams vvvv = ( RelativeLayout.LayoutParams)avatarBadgeB.getLayoutParams();
        vvvv.height = gameSettings.scaleWidth(50);
        vvvv.bottomMargin= -gameSettings.scaleWidth(12);
        RelativeLayout.LayoutParams vvv = ( RelativeLayout.LayoutParams)avatarBadgeA.getLayoutParams();
        vvv.height = gameSettings.scaleWidth(60);
        vvv.topMargin= -gameSettings.scaleWidth(12);

        RelativeLayout.LayoutParams kjkk = ( RelativeLayout.LayoutParams)avatarBadgeC.getLayoutParams();
        kjkk.height = gameSettings.scaleWidth(50);
        kjkk.bottomMargin= -gameSettings.scaleWidth(12);

        // vvv is reused; from here it edits avatarBadgeD's params, and avatarBadgeA keeps the
        // values set above.
        vvv = ( RelativeLayout.LayoutParams)avatarBadgeD.getLayoutParams();
        vvv.height = gameSettings.scaleWidth(50);
        vvv.bottomMargin= -gameSettings.scaleWidth(12);


        int dealerIconSize = (gameSettings.designHeight*87)/1280;
        int dealerIconH = (dealerIconSize*105)/87;
        FrameLayout.LayoutParams trickCardParams = new FrameLayout.LayoutParams(dealerIconSize, dealerIconH, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams dealL = ( RelativeLayout.LayoutParams)bottomLeftCornerIcon.getLayoutParams();
        RelativeLayout.LayoutParams dealL1 = ( RelativeLayout.LayoutParams)dealerIconRight.getLayoutParams();
        RelativeLayout.LayoutParams dealL2 = ( RelativeLayout.LayoutParams)bottomCornerIcon.getLayoutParams();
        RelativeLayout.LayoutParams dealL3 = ( RelativeLayout.LayoutParams)dealerIconTop.getLayoutParams();
        int cddd1 = (gameSettings.designHeight*39)/1280;
        dealL.width = cddd1;
        dealL.height = cddd1;
        dealL3.width = cddd1;
        dealL3.height = cddd1;
        dealL2.width = cddd1;
        dealL2.height = cddd1;
        dealL1.width = cddd1;
        dealL1.height = cddd1;

        int ddd1 = (gameSettings.designWidth*70)/720;
        dealL.topMargin=ddd1;
        dealL2.topMargin=ddd1;
        dealL3.topMargin=ddd1;
        dealL1.topMargin=ddd1;

        int ddds4ddd1 = (gameSettings.designHeight*-15)/1280;
        dealL.leftMargin=ddds4ddd1;
        dealL2.leftMargin=ddds4ddd1;
        dealL3.leftMargin=ddds4ddd1;
        // dealerIconRight takes the offset on its right side, mirroring the other three.
        dealL1.rightMargin=ddds4ddd1;
        for(int k=0;k<trickCardsBottom.length;k++){
            trickCardsBottom[k] = new ImageView(getApplicationContext());
            trickCardsBottom[k].setLayoutParams(trickCardParams);
            bottomUserFrame.addView(trickCardsBottom[k]);
            trickCardsBottom[k].setVisibility(View.INVISIBLE);

            trickCardsRight[k] = new ImageView(getApplicationContext());
            trickCardsRight[k].setLayoutParams(trickCardParams);
            leftUserFrame.addView(trickCardsRight[k]);
            trickCardsRight[k].setVisibility(View.INVISIBLE);

            trickCardsLeft[k] = new ImageView(getApplicationContext());
            trickCardsLeft[k].setLayoutParams(trickCardParams);
            rootLayout.addView(trickCardsLeft[k]);
            trickCardsLeft[k].setVisibility(View.INVISIBLE);

            trickCardsTop[k] = new ImageView(getApplicationContext());
            trickCardsTop[k].setLayoutParams(trickCardParams);
            rightUserFrame.addView(trickCardsTop[k]);
            trickCardsTop[k].setVisibility(View.INVISIBLE);
        }

        rightUserFrame.invalidate();
        bottomUserFrame.invalidate();
        rootLayout.invalidate();
        leftUserFrame.invalidate();

        RelativeLayout.LayoutParams
                vsrss2 = ( RelativeLayout.LayoutParams)  rightNameText.getLayoutParams();
        vsrss2.topMargin=gameSettings.designWidth*5/720;

        RelativeLayout.LayoutParams
                paramrsms1 = ( RelativeLayout.LayoutParams)bottomUserName.getLayoutParams();
        paramrsms1.topMargin=gameSettings.designWidth*5/720;

        RelativeLayout.LayoutParams
                vsrsss34 = ( RelativeLayout.LayoutParams)leftNameText.getLayoutParams();
        vsrsss34.topMargin=gameSettings.designWidth*5/720;

        RelativeLayout.LayoutParams
                vsrss5 = ( RelativeLayout.LayoutParams)timerLeft.getLayoutParams();
        vsrss5.topMargin=gameSettings.designWidth*5/720;

        cardHeight = (int)(height1/1.7);


        cardHeight3 = cardHeight*130/178;

        int size = gameSettings.scaleWidth(30);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(size,size, Gravity.CENTER);

        RelativeLayout.LayoutParams  lp5 = (RelativeLayout.LayoutParams)rightUserBootAmount.getLayoutParams();
        lp5.width = size;
        lp5.height = size;

        RelativeLayout.LayoutParams  lp5s = (RelativeLayout.LayoutParams)topUserBootAmount.getLayoutParams();
        lp5s.width = size;
        lp5s.height = size;


        RelativeLayout.LayoutParams  winnbadge = (RelativeLayout.LayoutParams)leftUserBootAmount.getLayoutParams();
        winnbadge.width = size;
        winnbadge.height = size;


        RelativeLayout.LayoutParams msss45 = (RelativeLayout.LayoutParams)bottomUserBootAmount.getLayoutParams();
        msss45.width = size;
        msss45.height = size;

        int misize = gameSettings.scaleWidth(40);


        RelativeLayout.LayoutParams
                paramsBph = ( RelativeLayout.LayoutParams)rightUserBidsImg.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;
        paramsBph = ( RelativeLayout.LayoutParams)topUserBidsImg.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;
        paramsBph = ( RelativeLayout.LayoutParams)leftUserBidsImg.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;
        paramsBph = ( RelativeLayout.LayoutParams)bottomUserBidsImg.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;

        LinearLayout.LayoutParams msdd = (LinearLayout.LayoutParams)betAmountChip.getLayoutParams();
        msdd.width = gameSettings.scaleWidth(30); msdd.height = gameSettings.scaleWidth(30);

        LinearLayout.LayoutParams lpmid = (LinearLayout.LayoutParams)bidCountText.getLayoutParams();
        lpmid.topMargin=gameSettings.scaleWidth(8);


        int bpad = gameSettings.scaleWidth(10);
        LinearLayout.LayoutParams lpodalayt = (LinearLayout.LayoutParams)messageText.getLayoutParams();
        lpodalayt.topMargin=-gameSettings.scaleWidth(14);

        messageText.setPadding(bpad,bpad,bpad,bpad);

        LinearLayout.LayoutParams lpE2 = (LinearLayout.LayoutParams)avatarImage2.getLayoutParams();
        lpE2.width = lpE2.height = gameSettings.scaleWidth(40);

        FrameLayout.LayoutParams lpC = (FrameLayout.LayoutParams)tableBackground.getLayoutParams();

        lpC.width = gameSettings.scaleWidth(1100);
        lpC.height = gameSettings.scaleWidth(530);
        lpC.topMargin=gameSettings.scaleWidth(20);

        int size2 = gameSettings.scaleWidth(100);
        LinearLayout.LayoutParams lp1 =
                new LinearLayout.LayoutParams( size2, size2);
        avatarImage.setLayoutParams(lp1);


        FrameLayout.LayoutParams lp12 =
                new FrameLayout.LayoutParams( (int)(size2*2.5), size2, Gravity.LEFT | Gravity.TOP);
        int tmgm = (gameSettings.designWidth*15)/720;
        lp12.topMargin=tmgm;
        lp12.leftMargin=tmgm;
        bidButton.setLayoutParams(lp12);

        FrameLayout.LayoutParams lp12sses = new FrameLayout.LayoutParams(size2, size2);
        lp12sses.leftMargin=size2/20;

        int sadjdid = (gameSettings.designHeight*30)/1280;
        int sadjds = (sadjdid*31)/30;
        FrameLayout.LayoutParams lp15 = new FrameLayout.LayoutParams(sadjdid,sadjds, Gravity.RIGHT | Gravity.TOP);
        lp15.rightMargin = -(sadjdid/4);
        lp15.topMargin = -(sadjds/4);

        int sadji = (gameSettings.designHeight*84)/1280;
        int sadjs = (sadji*83)/84;

        FrameLayout.LayoutParams lp16 = new FrameLayout.LayoutParams(sadji,sadjs);
        lp16.leftMargin = sadji/20;

        int massaig = (gameSettings.designHeight*30)/1280;
        int miheigh = (massaig*31)/30;
        FrameLayout.LayoutParams lp41 = new FrameLayout.LayoutParams(massaig, miheigh, Gravity.RIGHT | Gravity.TOP);
        lp41.rightMargin = -(massaig/4);
        lp41.topMargin = -(miheigh/4);


        int g2333 = (gameSettings.designHeight*307)/1280;
        int gsss = (g2333*83)/307;
        LinearLayout.LayoutParams lpm2 = new LinearLayout.LayoutParams(g2333, gsss);
        bidLayoutFrame.setLayoutParams(lpm2);

        FrameLayout.LayoutParams lp2sa = new FrameLayout.LayoutParams(g2333,gsss, Gravity.CENTER);
        lp2sa.bottomMargin=gameSettings.designWidth*4/720;
        chipText.setLayoutParams(lp2sa);

        int sdij = (gameSettings.designHeight*37)/1280;
        int sdoi = (sdij*34)/37;
        FrameLayout.LayoutParams lpheiu = new FrameLayout.LayoutParams(	 sdij, sdoi, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lpheiu.leftMargin=(gameSettings.designHeight*22)/1280;

        bottomLeftIcon.setLayoutParams(lpheiu);

        int sjhdsh = (gameSettings.designHeight*88)/1280;
        int dfsd = (sjhdsh*89)/88;
        LinearLayout.LayoutParams lp78 = new LinearLayout.LayoutParams(sjhdsh,dfsd);
        lp78.leftMargin = sjhdsh/17;

        int scorebwidth = gameSettings.scaleWidth(100);
        LinearLayout.LayoutParams paraml_imge = (LinearLayout.LayoutParams)scoreButton.getLayoutParams();
        paraml_imge.width = scorebwidth;
        paraml_imge.height = scorebwidth;
        scoreButton.setLayoutParams(paraml_imge);

        FrameLayout.LayoutParams gdfgfd = (FrameLayout.LayoutParams)bidOptionsPanel.getLayoutParams();
        gdfgfd.topMargin=gameSettings.scaleWidth(14);
        gdfgfd.rightMargin=gameSettings.scaleHeight(10);


        FrameLayout.LayoutParams f78 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        f78.bottomMargin=gameSettings.designWidth*155/720;
        bidHintText.setLayoutParams(f78);

        int cxhcdsj = gameSettings.scaleHeight(190);
        int chd = gameSettings.scaleWidth(90);
        int chdx = gameSettings.scaleWidth(4);
        LinearLayout.LayoutParams f55cd = (LinearLayout.LayoutParams)bootValueFrame.getLayoutParams();
        f55cd.width=cxhcdsj;
        f55cd.height=chd;
        f55cd.leftMargin=gameSettings.scaleHeight(40);
        bootValueFrame.setPadding(chdx,chdx,chdx,chdx);
        bootValueFrame.setLayoutParams(f55cd);

        cxhcdsj = gameSettings.scaleWidth(92);
        chd = gameSettings.scaleWidth(90);
        FrameLayout.LayoutParams f55cd2 = (FrameLayout.LayoutParams)roundValueFrame.getLayoutParams();
        f55cd2.width=cxhcdsj;
        f55cd2.height=chd;
        f55cd2.gravity=Gravity.RIGHT;
        f55cd2.rightMargin=gameSettings.scaleHeight(300);
        roundValueFrame.setPadding(chdx,chdx,chdx,chdx);
        roundValueFrame.setLayoutParams(f55cd2);


        cxhcdsj = gameSettings.scaleHeight(90);
        chd = gameSettings.scaleWidth(90);
        FrameLayout.LayoutParams f55cd3 = (FrameLayout.LayoutParams)hukumValueFrame.getLayoutParams();
        f55cd3.gravity=Gravity.RIGHT;
        f55cd3.width=cxhcdsj;
        f55cd3.height=chd;
        f55cd3.rightMargin=gameSettings.scaleHeight(200);
        hukumValueFrame.setPadding(chdx,chdx,chdx,chdx);

        hukumValueFrame.setLayoutParams(f55cd3);

        bootValueText.getLayoutParams();

        cxhcdsj = (gameSettings.designHeight*330)/1280;
        chd = (cxhcdsj*115)/330;
        infoPanel.getLayoutParams();
        infoPanel.setPadding(chdx,chdx,chdx,chdx);

        int fhd = (gameSettings.designWidth * 75)/720;

        FrameLayout.LayoutParams ggg = new FrameLayout.LayoutParams(gameSettings.designHeight/2, fhd,Gravity.CENTER);
        ggg.bottomMargin=gameSettings.scaleWidth(150);
        messageText2.setLayoutParams(ggg);

        ggg = new FrameLayout.LayoutParams(gameSettings.designHeight/2, fhd,Gravity.CENTER);

        ggg.topMargin= (gameSettings.designWidth * 250)/720;
        centerTextBottom.setLayoutParams(ggg);

        ggg = new FrameLayout.LayoutParams(cxhcdsj, chd,Gravity.LEFT | Gravity.TOP);
        ggg.leftMargin=(gameSettings.designHeight *804)/ 1280;
        ggg.topMargin=(gameSettings.designWidth *195)/720;
        privateLabel.setLayoutParams(ggg);

        int smsp = (gameSettings.designHeight * 75)/1280;
        int smsphdw = (smsp*76)/75;
        FrameLayout.LayoutParams dfgdefs=new FrameLayout.LayoutParams(smsp,smsphdw);

        int gdsgsd = gameSettings.scaleWidth(80);
        LinearLayout.LayoutParams  llf = new LinearLayout.LayoutParams(gdsgsd,gdsgsd);
        int ddd = (gameSettings.designHeight * 78)/1280;
        LinearLayout.LayoutParams  llf2 = new LinearLayout.LayoutParams(ddd ,ddd);
        llf2.rightMargin = (gameSettings.designHeight * 50)/1280;
        llf2.rightMargin = (gameSettings.designHeight * 40)/1280;

        int units = (gameSettings.designHeight * 365 )/1280;
        LinearLayout.LayoutParams  dfdfdsslld = new LinearLayout.LayoutParams(units ,FrameLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams  bidFrameParams = (FrameLayout.LayoutParams)bidFrame.getLayoutParams();
        bidFrameParams.width = gameSettings.scaleHeight(660);
        bidFrameParams.height = gameSettings.scaleWidth(442);

        FrameLayout.LayoutParams  ddscvssd = (FrameLayout.LayoutParams)findViewById(R.id.bidButtons).getLayoutParams();
        ddscvssd.topMargin = gameSettings.scaleWidth(40);

        LinearLayout.LayoutParams  ddssds34 = (LinearLayout.LayoutParams)findViewById(R.id.bids_button_linear1).getLayoutParams();
        ddssds34.bottomMargin=gameSettings.scaleWidth(20);

        findViewById(R.id.bids_button_linear2).getLayoutParams();

        for(int k=0;k<bidButtons.length;k++){
            LinearLayout.LayoutParams  llfdddds2 = (LinearLayout.LayoutParams)bidButtons[k].getLayoutParams();
            llfdddds2.width = gameSettings.scaleHeight(78);
            llfdddds2.height = gameSettings.scaleWidth(68);

            // no right margin after the last button of each row
            if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
                if(k!=6 && k!=13){
                    llfdddds2.rightMargin=(gameSettings.designHeight*10)/1280;
                }
            }else if(gameSettings.layoutMode.equalsIgnoreCase("AUCTION")){
                if(k!=3 && k!=8){
                    llfdddds2.rightMargin=(gameSettings.designHeight*10)/1280;
                }
            }

            bidButtons[k].setTextSize(TypedValue.COMPLEX_UNIT_PX,(gameSettings.scaleHeight(36.0F)));
            bidButtons[k].setTypeface (FontLoader.font, Typeface.BOLD);

        }
        // Bid button
        LinearLayout.LayoutParams  ddssds3455 = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        ddssds3455.width=gameSettings.scaleHeight(156);
        ddssds3455.height=gameSettings.scaleWidth(72);
        ddssds3455.topMargin=gameSettings.scaleWidth(30);


        FrameLayout.LayoutParams hukum_Layout_Params  = (FrameLayout.LayoutParams)hukumButtonsLayout.getLayoutParams();
        hukum_Layout_Params.width=gameSettings.scaleHeight(620);
        hukum_Layout_Params.height=gameSettings.scaleWidth(150);
        hukum_Layout_Params.topMargin= gameSettings.scaleWidth(40);

        FrameLayout.LayoutParams  dialog_params = (FrameLayout.LayoutParams)dialogFrame.getLayoutParams();
        dialog_params.width = gameSettings.scaleHeight(668);
        dialog_params.height = gameSettings.scaleWidth(294);

        FrameLayout.LayoutParams  headerLp = (FrameLayout.LayoutParams)headerText.getLayoutParams();
        headerLp.leftMargin = gameSettings.scaleHeight(14);
        headerText.setPadding(0, gameSettings.scaleWidth(16),0,0);

        FrameLayout.LayoutParams bottomBarParms = (FrameLayout.LayoutParams)  bottomBar.getLayoutParams();
        bottomBarParms.bottomMargin = gameSettings.scaleWidth(175);

        FrameLayout.LayoutParams bottomBarParms2 = (FrameLayout.LayoutParams)  rightCardColumn.getLayoutParams();
        bottomBarParms2.bottomMargin = gameSettings.scaleWidth(175);

        FrameLayout.LayoutParams cardRow  = (FrameLayout.LayoutParams)  handLayout.getLayoutParams();
        cardRow.leftMargin =gameSettings.scaleWidth(20);


        // fill the bottom card rows with overlapping cards
        for(int k=0;k<cardViewsE.length;k++){
            cardViewsE[k] = new ImageView(this);
            cardViewsG[k] = new ImageView(this);
            bottomCardImages[k] = new ImageView(this);

            bottomBar.addView(cardViewsE[k]);
            rightCardColumn.addView(cardViewsG[k]);

            handLayout.addView(bottomCardImages[k]);


            LinearLayout.LayoutParams lp25 =new LinearLayout.LayoutParams(
                    gameSettings.scaleHeight(80),
                    gameSettings.scaleWidth(90));

            if(k!=0)
                lp25.leftMargin = -gameSettings.scaleHeight(40);

            cardViewsE[k].setLayoutParams(lp25);
            cardViewsG[k].setLayoutParams(lp25);
            bottomCardImages[k].setLayoutParams(lp25);
        }

    }
	FontLoader fontHelper;
	Dialog dialog;
	
	//================================================QUIT DIALOG==========================
	private void showExitDialog() {		
		if (Profile.messageHandler != null) {
			Profile.messageHandler.sendEmptyMessage(2009);
		}
		if (Store.uiHandler != null) {
			Store.uiHandler.sendEmptyMessage(2009);
		}
		if(WinnerSolo.handler != null){
			WinnerSolo.handler.sendEmptyMessage(2009);
		}
		
		if (dialog == null) {
			dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);			
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		}				
		
		FrameLayout mainFrame = ((FrameLayout) dialog.findViewById(R.id.main_frame));
		LinearLayout mainLinear = ((LinearLayout) dialog.findViewById(R.id.main_linear));
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button okButton = (Button) dialog.findViewById(R.id.button1);
		Button cancelButton = (Button) dialog.findViewById(R.id.button2);
		
		// SET TEXT SIZE
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleWidth(40.0F));			
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleWidth(30.0F));			
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleWidth(30.0F));
		// Cancel Button TextSize
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleWidth(30.0F));
		
		// TYPEFACE
		title.setTypeface(FontLoader.font);		
		message.setTypeface(FontLoader.font);
		okButton.setTypeface(FontLoader.font);
		// Cancel Button TypeFace
		cancelButton.setTypeface(FontLoader.font);
		
		// TEXT
		title.setText("Confirmation");
		cancelButton.setVisibility(View.VISIBLE);
		// Show Different messages
		if (!animating) {
			message.setText(getResources().getString(R.string.exit_message_1));			
		} else {
			message.setText(getResources().getString(R.string.exit_message_2));			
		}
		okButton.setText("Yes");
		cancelButton.setText("No");
		
		// LAYOUT
		int calc = gameSettings.designHeight * 900 / 1280;
		int calc1 = gameSettings.designWidth * 520 / 720;		
		
		// Set Inner Background
		FrameLayout subFrm = (FrameLayout) dialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams subFrmPrms = (FrameLayout.LayoutParams) subFrm.getLayoutParams();		
		subFrmPrms.height = gameSettings.scaleWidth(360);
		subFrmPrms.setMargins(gameSettings.scaleHeight(20), 0, gameSettings.scaleHeight(20), gameSettings.scaleWidth(40));		
		
		mainFrame.setLayoutParams(new FrameLayout.LayoutParams(calc, calc1, Gravity.CENTER));
		FrameLayout.LayoutParams titlePrms = (FrameLayout.LayoutParams) mainLinear.getLayoutParams();
		titlePrms.topMargin = gameSettings.scaleWidth(20);
		mainLinear.setLayoutParams(titlePrms);
		LinearLayout.LayoutParams messagePrms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messagePrms.topMargin = gameSettings.designWidth * 20 / 720;
		messagePrms.bottomMargin = gameSettings.designWidth * 20 / 720;		
		message.setLayoutParams(messagePrms);
		LinearLayout.LayoutParams btnPrms = new LinearLayout.LayoutParams(gameSettings.designHeight * 177 / 1280, 
				( gameSettings.designHeight * 177 / 1280 ) * 77 / 177);
		btnPrms.topMargin = ( (gameSettings.designHeight * 177 / 1280 ) * 77 / 177 )/ 5;
		okButton.setLayoutParams(btnPrms);
		LinearLayout.LayoutParams btnPrms1 = new LinearLayout.LayoutParams((gameSettings.designHeight * 177 / 1280), 
				( gameSettings.designHeight * 177 / 1280 ) * 77 / 177);
		btnPrms1.topMargin = ( (gameSettings.designHeight * 177 / 1280 ) * 77 / 177 )/ 5;
		btnPrms1.leftMargin = (gameSettings.designHeight * 177 / 1280) / 10;
		cancelButton.setLayoutParams(btnPrms1);
		LinearLayout.LayoutParams btnPrms2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.buttonsLinear).getLayoutParams();
		btnPrms2.topMargin = gameSettings.scaleWidth(30);
		
		okButton.setOnClickListener(new PlayingExitConfirm(this));
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				audioPlayer.playButtonClick(); 
				PreferenceManager.dismissDialogSafely(dialog);
				if(countdownSeconds> 0 && roundNumber <= 1)
					startNewRound(true);
					
			}
		});
		if(autoPlayTimer != null){
			autoPlayTimer.cancel();
		}
		if (dialog != null && !dialog.isShowing()) {
			PreferenceManager.showDialogSafely(dialog);
		}
	}
	
	// Gets the distance of a view from the left side of the screen.
	final int getAbsoluteLeft(View myView) {
		if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
        	return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
	}

	// Gets the distance of a view from the top of the screen.
	final int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
        	return myView.getTop() + getAbsoluteTop((View) myView.getParent());
	}
	
	//==============================DEALER DEAL CARDS========================
	
	public final void dealCards() {
		// Disable all the Button Controls while Dealing Cards
		setControlsEnabled(false);
		bidDone = true;
		if (Profile.messageHandler != null) {
			Profile.messageHandler.sendEmptyMessage(2009);
		}
		if(WinnerSolo.handler != null){
			WinnerSolo.handler.sendEmptyMessage(2009);
		}
		
		//==========Dealing Message
		messageText2.setText("Dealing cards");
		for (int i = 0; i < cardCodes.length; i++) {
			allDealtCards.add(cardCodes[i]);
		}		
		Collections.shuffle(allDealtCards);		
		if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
			if (lowChips) {
				chooseCardsToGive();
			} else {
				distributeCards();			
			}
		} else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
			// Distribute 13 cards to each user
			for (int i = 0; i < 13; i++) {
				bottomCards.add(allDealtCards.get(i));
				leftHand.add(allDealtCards.get(i + 13));
				topHand.add(allDealtCards.get(i + 26));
				rightHand.add(allDealtCards.get(i + 39));
			}
		}		
		// Sort the Cards
		leftHand = sortCards(leftHand);
		topHand = sortCards(topHand);
		rightHand = sortCards(rightHand);		
		boardLayout.invalidate();
		tableLayout.invalidate();
		
		//===============CLEAR ALL IMAGES BEFORE ANIMATION====================
		if (playerImage2 .getAnimation() != null) {
			playerImage2.clearAnimation();
			playerImage2.setAnimation(null);
		}
		
		if (bottomCardView.getAnimation() != null) {
			bottomCardView.clearAnimation();
			bottomCardView.setAnimation(null);
		}
		
		if (bottomAnimCard.getAnimation() != null) {
			bottomAnimCard.clearAnimation();
			bottomAnimCard.setAnimation(null);
		}
		
		if (dealCard.getAnimation() != null) {
			dealCard.clearAnimation();
			dealCard.setAnimation(null);
		}
		audioPlayer.playDealCard();
		animateDealCard();
	}
	//=================================Deal Card Animation====================
	public final void animateDealCard() {
		AnimationSet animGroup = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE,
				0,
				TranslateAnimation.ABSOLUTE,
				(getAbsoluteLeft(bottomUserFrame)) + gameSettings.scaleWidth(15) - (getAbsoluteLeft(bottomAnimCard)),
				TranslateAnimation.ABSOLUTE,
				0, 
				TranslateAnimation.ABSOLUTE,
				(getAbsoluteTop(bottomUserFrame)) + gameSettings.scaleWidth(15) - (getAbsoluteTop(bottomAnimCard)) 
		);
				
		animation.setDuration(screenHeight);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(false);
		RotateAnimation rotateAnim = new RotateAnimation(
				0, 360, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		rotateAnim.setDuration(screenHeight);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setFillAfter(false);				
		animGroup.addAnimation(rotateAnim);
		animGroup.addAnimation(animation);
		((Animation) animGroup.getAnimations().get(1))
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation paramAnimation) {
						cardsLanded++;	
						if (cardsLanded == 13) {
							if (bottomAnimCard.getAnimation() != null) {
								bottomAnimCard.clearAnimation();
							}
								bottomAnimCard.setVisibility(View.INVISIBLE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation paramAnimation) {
					}

					@Override
					public void onAnimationStart(Animation paramAnimation) {
						// Nothing is posted without uiHandler, so the deal would never reach
						// its end and the bidding.
						if (uiHandler != null) {
							uiHandler .postDelayed(
									new Runnable() {
										@Override
										public void run() {
											// flyCount is not changed in this method; once it
											// reaches 13, the message and back card are hidden,
											// the hand is laid out and bidding starts a further
											// screenHeight ms later.
											if (flyCount < 13) { // Stops after 13 cards
												audioPlayer.playDealCard();
												drawBottomCard(Playing.this);
												AnimationSet animGroup = new AnimationSet(
														true);
												// Point of next card
												TranslateAnimation animation = new TranslateAnimation(
														TranslateAnimation.ABSOLUTE,
														0,
														TranslateAnimation.ABSOLUTE,
														getAbsoluteLeft(leftUserFrame) + gameSettings.scaleWidth(15) - (getAbsoluteLeft(dealCard)),
														TranslateAnimation.ABSOLUTE,
														0,
														TranslateAnimation.ABSOLUTE,
														getAbsoluteTop(leftUserFrame) + gameSettings.scaleWidth(15) - (getAbsoluteTop(dealCard)) ); 
												
												animation.setDuration(screenHeight);
												animation.setInterpolator(new LinearInterpolator());
												animation.setFillAfter(false);
												RotateAnimation rotateAnim = new RotateAnimation(
														0, 360,
														RotateAnimation.RELATIVE_TO_SELF, 0.5f,
														RotateAnimation.RELATIVE_TO_SELF, 0.5f);
												
												rotateAnim.setDuration(screenHeight);
												rotateAnim.setInterpolator(new LinearInterpolator());
												rotateAnim.setFillAfter(false);
												animGroup.addAnimation(rotateAnim);
												animGroup.addAnimation(animation);
												((Animation) animGroup.getAnimations().get(1))
														.setAnimationListener(new PlayingLeftDealListener(Playing.this));
												backCard.setVisibility(View.VISIBLE);
												backCard.bringToFront();
												dealCard.setVisibility(View.VISIBLE);
												dealCard.bringToFront();
												dealCard.startAnimation(animGroup);
											} else {
												messageText2.setVisibility(View.GONE);
												backCard.setVisibility(View.GONE);
												// Lay out the hand with its trump faces
												layoutHand();
												if (uiHandler != null) {
													uiHandler .postDelayed(
															new Runnable() {
																@Override
																public void run() {
																	startBidSelection(Playing.this);
																}
															},
															screenHeight);
												}
											}
										}
									},
									screenHeight / 3);
						}
					}
				});
		backCard.setVisibility(View.VISIBLE);
		backCard.bringToFront();
		bottomAnimCard.setVisibility(View.VISIBLE);
		bottomAnimCard.bringToFront();
		bottomAnimCard.startAnimation(animGroup);
	}
	//=================LAYOUT THE HAND//Sort Hand Logic
	final void layoutHand() {
		try {
			boardLayout.setVisibility(View.VISIBLE);			
			int padding = gameSettings.designHeight / 110;			
			int widthLimit= (int) (cardWidth/4);
			// Fewer cards shift the hand further right
			int adjustCard = 13 - myCards.size();
			for (int i = myCards.size(); i < myCardViews.length; i++) {
				myCardViews[i].setVisibility(View.GONE);
			}
			if (myCards.size() > 0) {
				cardOffsets = new int[myCards.size()];				
				cardOffsets[0] = padding+(adjustCard * widthLimit); // Start Padding of First CARD
				for (int i = 1; i < cardOffsets.length; i++) {
					cardOffsets[i] = (int) (cardOffsets[0] + i * (cardWidth / 1.5));
				}
			} 
			{
				for (int i = 0; i < myCardViews.length; i++) {
					if (myCardViews[i].getAnimation() != null) {
						myCardViews[i].clearAnimation();
					}
					myCardViews[i].setRotation(0f);
					myCardViews[i].bringToFront();
				}
				
				boardLayout.invalidate();
			
				for (int i = 0; i < myCards.size(); i++) {
					
					FrameLayout.LayoutParams prms = new FrameLayout.LayoutParams((int)cardWidth, (int)cardHeight2);
					prms.leftMargin = cardOffsets[i];
					prms.gravity = Gravity.BOTTOM;
					prms.bottomMargin = gameSettings.designWidth * -30 / 720;
					myCardViews[i].setLayoutParams(prms);
					myCardViews[i].setVisibility(View.VISIBLE);
					myCardViews[i].bringToFront();
				}
				myCards = sortCards(myCards);				
				// Trump cards get the highlighted image
				for (int i = 0; i < myCards.size(); i++) {
					for (int j = 0; j < cardCodes.length; j++) {
						if (myCards.get(i).contains(trumpSuit)) {
							if (myCards.get(i).contains(cardCodes[j])) {
								myCardViews[i].setImageResource(cardImagesTrump[j]);
							}
						} else {
							if (myCards.get(i).contains(cardCodes[j])) {
								myCardViews[i].setImageResource(cardImageIds[j]);
							}
						}
					}
				}
				boardLayout.invalidate();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	//================BACK PRESSED
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	// Click listener for all views
	@Override
	public void onClick(View v) {
		v.startAnimation(clickAnimation);
		if (v == avatarImage) {
			audioPlayer.playButtonClick();
			showExitDialog(); setControlsEnabled(true);
		} else if(v == chipText) { 
			gameSettings.logSelectContent("PLAYING_ACTIVITY", "ONCLICK", "STORE");
			audioPlayer.playButtonClick();
				Intent i2 = new Intent(getApplicationContext(), Store.class);
				startActivity(i2);
				overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_out);			
		} else if(v == avatarTop) {
				gameSettings.logSelectContent("PLAYING_ACTIVITY", "ONCLICK", "BOTTOM_USER_IMAGE");
				audioPlayer.playButtonClick();
				Intent in = new Intent(getApplicationContext(), Profile.class);
				in.putExtra("MyProfile", true); 
				in.putExtra("FromWhere", true);
				in.putExtra("isRoundStart", gameStarted2);
				in.putExtra("user", 0);
				startActivity(in);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		} else if(v == scoreButton) {
			gameSettings.logSelectContent("PLAYING_ACTIVITY", "ONCLICK", "SCORE_SCREEN");
			audioPlayer.playButtonClick();
			endRound(false, true);
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) 
	{ super.onCreate(paramBundle);
		setContentView(R.layout.playing_screen);
		gameSettings = GameConfig.getInstance();
		// Values the table reads before any other code sets them
		random = new Random();
		animDelay = 500;
		screenHeight = gameSettings.designHeight;
		selectedCardIndex = -1;
		clickAnimation = new AlphaAnimation(1.0F, 0.5F);
		blackTint = 0x80000000;
		roundResults = new ArrayList<HashMap<String, BigDecimal>>();
		// the dealer: seat 4 deals the first game, as after a new game (3001)
		currentPlayer = 4;
		fontHelper = new FontLoader(getApplicationContext());		
		gameSettings.isLoggedIn = true;
		// Initialise UI handler
		if (uiHandler == null) {
			uiHandler = new Handler(new PlayingMessageCallback(this));
		}
		
		try {
			gameSettings.logSelectContent("PLAY_ACTIVITY", "ONCREATE", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sound player instance
		audioPlayer = SoundManager.getInstance(this.getApplicationContext());
		// Keep screen always ON while playing the game
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initViews();
		bgAnimation = (AnimationDrawable) bgAnimView.getBackground();		
		// Endless rotation of the trump icon
		hukumRotation = ObjectAnimator.ofFloat(avatarImage2, "rotationY", 0, 360);
		hukumRotation.start();
		hukumRotation.setRepeatCount(ObjectAnimator.INFINITE);
		// Set current boot amount
		bootValue = (int) gameSettings.minBet;
		bootValueText.setText("" + PreferenceManager.formatChipAmount(gameSettings.minBet));		
		startGame();
		gameSettings.chipsSnapshot = PreferenceManager.getChips();
		setupPlayers();
		
	}	

	// Leaving the table drops its pending work; the next table creates its own handler.
	void clearMultiplayerHandler() {
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler = null;
	}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			try {
				clearStartTime = SystemClock.elapsedRealtime();
				clearViewImages(tableLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			isPaused = true;
			if(autoPlayTimer != null){
				autoPlayTimer.cancel();
			}
		}
		@Override
		protected void onResume() {
			super.onResume();
			if (isPaused) {
				isPaused = false;
			}
			animateCards = true;
			gameSettings.handler = uiHandler;
			chipText.setText(""+ PreferenceManager.formatChipAmount(PreferenceManager.getChips()));			
			try {
				NotificationManager n = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				n.cancelAll();
			} catch (Exception e) {	e.printStackTrace();
			}
			gameSettings = GameConfig.getInstance();
			boardLayout.invalidate();
			tableLayout.invalidate();
			// Set round timer
			if(countdownSeconds> 0 &&  roundNumber <= 1)
				startNewRound(true);
		}
		@Override
		public void reportFullyDrawn() {
			super.reportFullyDrawn();
		}
}

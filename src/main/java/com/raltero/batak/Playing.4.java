package com.raltero.batak;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.GameConfig;
import com.utils.SoundManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Playing extends Activity implements
		View.OnClickListener {

	public static Handler uiHandler = null;

	Button scoreButton;
	private FrameLayout tableLayout;
	LinearLayout topBar, bottomBar;
	ImageView bottomCard;
	private TextView messageText;
	TextView messageText2, playerNameTop, bottomScoreText, bottomUserBids,
			leftScoreText;
	private TextView leftNameText, rightNameText, bottomUserName, timerLeft;
	FrameLayout boardLayout;
	Timer autoPlayTimer;
	private TextView myScoreLabel, leftScoreLabel, seat2BidView,
			rightScoreLabel;
	Button actionButton;
	ImageView bidCardView, backCard, cornerCardLeft,
			cornerCardTopLeft, cornerCardTopRight, bottomCardView,
			leftCardView, topCardView, rightCardView;
	CircularImageView avatarLeft, avatarBottom, avatarRight, avatarTop;
	long animDelay;

	private boolean isBidPending;
	boolean isRoundOver;
	boolean gameStarted = false;
	private boolean bid13Selected;
	public boolean animateCards, skipReveal;
	public int phase;
	int bidLevel, selectedIndex;

	String currentSuit, trumpSuit;

	int leftPlayerId, nameIndexTop, nameIndexRight;

	private int countdownSeconds;

	final String[] cardCodes;
	final int[] cardImageIds;

	final int[] cardImagesTrump;
	private boolean isCardAnimating;
	int roundNumber;
	Random random;
	SoundManager audioPlayer;

	ImageView[] myCardViews = new ImageView[13];

	ArrayList<String> myCards = new ArrayList<String>();
	private ArrayList<String> leftHand = new ArrayList<String>();
	private ArrayList<String> topHand = new ArrayList<String>();
	private ArrayList<String> rightHand = new ArrayList<String>();

	private ArrayList<String> playedCards = new ArrayList<String>();

	ArrayList<String> tableCards = new ArrayList<String>();

	boolean[] roundFlags = new boolean[4];
	boolean[] bidDone2 = new boolean[4];
	boolean[] diamondsFlags = new boolean[4];
	boolean[] clubsFlags = new boolean[4];
	boolean canThrowTrump = false;
	boolean isPaused = false;

	int cardsPlayed = 0;
	boolean booting;
	GameConfig gameSettings;

	/**
	 * The trick is scored half an animDelay after the fourth card lands. Errors, including a null
	 * uiHandler, are only logged.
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

	private void invalidateTable() {
		tableLayout.invalidate();
	}

	// Winner of the trick: highest trump if any trump was played, else highest of the led suit
	private int findTrickWinner() {
		boolean hasTrump = false;
		for (int i = 0; i < tableCards.size(); i++) {
			if (tableCards.get(i).contains(trumpSuit)) {
				hasTrump = true;
			}
		}
		return winningSeat(hasTrump ? trumpSuit : currentSuit);
	}

	private void enableScoreButton() {
		scoreButton.setEnabled(true);
		scoreButton.setAlpha(1.0F);
	}

	/**
	 * Returns false for an empty list or if any element throws.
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
	 * Returns the value of the first trump card, in list order, that is above paramInt, rather
	 * than the highest such card. Returns 0 if there is none or if a code fails to parse.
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
			// Values are matched with contains. In 2 to 14 only 14 contains "14" and only 13
			// contains "13".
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
	 * Compares values only, ignoring suit. The list must not be empty, and on equal values the
	 * earliest card is kept.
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
	 * Returns the seat (1 to 4) holding the highest card of the given suit. Precondition:
	 * tableCards holds four cards and at least one of them is of this suit. Otherwise get(0) or
	 * get(3) throws.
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
			// With >=, a later card of equal value replaces an earlier one.
			if (getCardValue(localArrayList1.get(i)) >= k) {
				k = getCardValue(localArrayList1.get(i));
				str = localArrayList1.get(i);
			}
		}

		// Map the winning card's position on the table to a seat, depending on who led
		if (bidLevel == 1) {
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
	 * Returns the highest value in the led suit that is above paramInt. Returns 0 if no card
	 * qualifies.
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
	 * Seat 1 to 4 selects that seat's flag array; any other seat is ignored.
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

	private void startNewRound(boolean isNewRound) {

		avatarTop.setVisibility(View.VISIBLE);
		avatarLeft.setVisibility(View.VISIBLE);
		avatarBottom.setVisibility(View.VISIBLE);
		avatarRight.setVisibility(View.VISIBLE);
		// Cancels any running countdown first so that two timers never decrement countdownSeconds
		// together.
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
		// The score button is shown only from the second round on.
		if (roundNumber > 1)
			scoreButton.setVisibility(View.VISIBLE);
		new StringBuilder(">>>>>>>>>>>round no after = ").append(
				roundNumber);
		messageText.setText(" " + roundNumber);
		messageText2.bringToFront();

		tableLayout.invalidate();

		messageText2.setVisibility(View.VISIBLE);
		messageText2.setText("New Game starts in " + countdownSeconds + " Seconds");

		// A new round runs a one-second countdown before dealing; otherwise cards are dealt at
		// once. The first tick fires with no delay, so a countdown of 5 shows 4 almost
		// immediately.
		if (isNewRound) {
			autoPlayTimer = new Timer();

			autoPlayTimer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {

					// The timer thread decrements the count, and only the UI thread touches views
					// and deals.
					countdownSeconds--;

					runOnUiThread(new Runnable() {
						public void run() {

							if (countdownSeconds <= 0) {
								if (autoPlayTimer != null) {
									autoPlayTimer.cancel();
									autoPlayTimer = null;
								}

								messageText2.setVisibility(View.GONE);
								// From round 2 on the cards are dealt; in round 1 Find() runs
								// instead.
								if (roundNumber >= 2) {
									dealCards();
								} else {
									Find();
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
	 * Each suit letter has a fixed slot: S=0, F=1, L=2, K=3. Other letters leave the array
	 * unchanged.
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
	 * Throws NumberFormatException if the code has no number after the "-".
	 */
	private static int getCardValue(String cardCode) {
		return Integer.parseInt(cardCode.split("-")[1]);
	}

	/**
	 * Message 1033 is sent only if the DashBoard handler exists.
	 */
	private static void notifyDashBoard() {
		Message localMessage = new Message();
		localMessage.what = 1033;
		if (DashBoard.uiHandler != null)
			DashBoard.uiHandler.sendMessage(localMessage);
	}

	/**
	 * Plays the human's card at index aceCount. The card is added to tableCards and playedCards at
	 * once, before any animation, so the trick count is already correct while the card is still
	 * moving.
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
		// Finds the card's position in cardCodes to pick its image. If no code matches, index 0 is
		// used. A "N" currentSuit means nothing has been led yet, so the first card sets the led
		// suit.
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

		bottomCard.setVisibility(View.INVISIBLE);
		if (aceCardString.contains(trumpSuit)) {
			cardView.setImageResource(this.cardImagesTrump[i]);
			bottomCard.setImageResource(cardImagesTrump[i]);
			// Once any trump is played this stays true; nothing in this method resets it.
			this.canThrowTrump = true;
		} else {
			cardView.setImageResource(this.cardImageIds[i]);
			bottomCard.setImageResource(cardImageIds[i]);
		}

		bottomCard.setVisibility(View.GONE);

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
		// The rotation starts 50 ms late and runs animDelay - 50 ms, so it ends together with the
		// translation. With animDelay 800, it runs from 50 to 800 ms.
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

				// The isCardAnimating guard makes the turn advance only once per card. With four
				// cards on the table the trick is scored; otherwise seat 2 plays next.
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
				cardView.bringToFront();
				boardLayout.invalidate();
				invalidateTable();
				layoutHand();
				arrangeViewOrder();
			}
		};
		localAnimationSet
				.setAnimationListener(animationListener);
		if (this.animateCards) {
			cardView.bringToFront();
			cardView.startAnimation(localAnimationSet);
			return;
		}

		// Without animation the card is removed at once. The redraw runs at animDelay / 2 and the
		// hand relayout at nine tenths of animDelay. With animDelay 1000, that is 500 ms and 900
		// ms.
		if (isCardAnimating) {
			isCardAnimating = false;
			removeCardAt(aceCount);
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
		// In AUCTION mode a bid of 0 or 4 is shown as PASS. The player must be 1 to 4, or bidLabel
		// stays null.
		if ((this.gameSettings.layoutMode
				.equalsIgnoreCase("AUCTION"))
				&& ((Integer.parseInt(bidInfo) == 0)
						|| (Integer.parseInt(bidInfo) == 4))) {
			bidLabel.setText("PASS");

		} else
			bidLabel.setText(getResources().getString(R.string.i_bid)
					.replace("##", bidInfo.replace("nil", "00")));
		bidValue.setText("0 / " + bidInfo.replace("nil", "00"));
		pulseText(bidValue);

		// Once a bid of 13 has been recorded outside SIMPLE mode, later bids skip the flag update
		// and the auto-hide below.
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
		if (Integer.parseInt(bidInfo) == 13)
			mybid_13 = true;
		else
			mybid_13 = false;
		bid13Selected = mybid_13;
		new StringBuilder("isBid13Selected : ").append(this.bid13Selected);
		bidLabel.setVisibility(View.VISIBLE);
		final TextView hideView = bidLabel;
		Handler localHandler = new Handler();
		// Hides the label after 1.5 s, but only if it is still visible. The numbers 0 and 4 are
		// View.VISIBLE and View.INVISIBLE.
		Runnable localRunnable = new Runnable() {
			public void run() {
				if (hideView.getVisibility() == 0)
					Playing.this.runOnUiThread(new Runnable() {
						public void run() {
							hideView.setVisibility(4);
						}
					});
			}
		};
		localHandler.postDelayed(localRunnable, 1500L);
	}

	// Counts the score up from 0 to the given value
	private void animateScore(int target) {
		// Counts from 0 to target over 500 ms. The pulse at 600 ms starts after the count has
		// finished.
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

	private void showMyCards(boolean show) {

		if (skipReveal)
			show = false;
		// Sorts the hand first so that view index n matches myCards index n. The second pass runs
		// after the first so that trump cards end up with the trump image. skipReveal always
		// forces the hidden branch.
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
	 * Picks three distinct bot indices from 0 to 25, so botNames and avatarResIds need at least 26
	 * entries. The avatars stay invisible until startNewRound shows them.
	 */
	private void setupPlayers() {
		leftPlayerId = this.random.nextInt(26);
		leftNameText.setText(""
				+ GameConfig.botNames[this.leftPlayerId]);
		avatarBottom
				.setImageResource(GameConfig.avatarResIds[this.leftPlayerId]);
		avatarBottom.setVisibility(View.INVISIBLE);

		do {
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
		// An empty picture path uses the default avatar. A file that fails to decode lands in the
		// catch, and the view keeps its previous image.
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
		this.bottomUserName.setText(""
				+ PreferenceManager.getFirstName(PreferenceManager
						.getUserName()));

	}

	/**
	 * Seats 2 to 4 are bots. Their card is chosen, put on the table and taken out of the hand at
	 * once, and only its throw animation is delayed by one second. Seat 1 is the human, who gets
	 * the controls back.
	 */
	private void startSeatTurn(final int player) {
		final String card;
		String card2;
		new StringBuilder(">>>>>>===turn of === seat Number ====== ")
				.append(player).append("=======");
		if (player == 2) {
			highlightView(cornerCardLeft);
			card = pickCard(player, this.leftHand);
			card2 = card;
			tableCards.add(card2);
			playedCards.add(card2);
			if (currentSuit.equals("N")) {
				this.currentSuit = card.split("-")[0];
			}
			leftHand.remove(card);
			new StringBuilder(">>>>>>>>> Current-Color= ").append(
					this.currentSuit).append(" and thrown-card  = ")
					.append(card);
			Runnable localRunnable2 = new Runnable() {
				public void run() {
					throwLeftCard(card);
					if (booting)  showLeftPileCards();

				}
			};
			uiHandler
					.postDelayed(localRunnable2, 1000L);
			return;
		}

		if (player == 3) {
			highlightView(cornerCardTopLeft);
			card = pickCard(player, this.topHand);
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
							throwTopCard(card);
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
			card = pickCard(player, this.rightHand);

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
					throwRightCard(card);
					if (booting)
						showRightPileCards();
				}
			};
			uiHandler.postDelayed(localRunnable2,
					1000L);
			return;
		}

		if (player == 1) {

			vibrate2();

			if (Profile.messageHandler != null)
				Profile.messageHandler.sendEmptyMessage(2009);

			if(WinnerSolo.handler!=null){
				WinnerSolo.handler.sendEmptyMessage(2009);
				
			}
			
			highlightView(bidCardView);
			setControlsEnabled(true);
			phase = 1;
			gameStarted = true;
			isBidPending = false;
			applyCardTints();
			// With two or fewer cards left, the score button is disabled.
			if(myCards.size()<=2){
				scoreButton.setEnabled(false);
				scoreButton.setAlpha(0.6f);
			
			}
			// With a single card left it is played automatically
			if(myCards.size()==1){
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

	/**
	 * Running animations are cleared before hiding so that none keeps drawing the views.
	 */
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

}

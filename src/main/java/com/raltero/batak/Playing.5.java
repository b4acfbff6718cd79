package com.raltero.batak;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.support.ads.AdHelper;
import com.utils.CircularImageView;
import com.utils.GameConfig;
import com.utils.SoundManager;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/*
 * This file is one section of the Playing activity. It holds the game start,
 * the card-dealing animation, the bidding sequence, the card image and layout
 * updates and the card-throw animations of the other players. The remaining
 * members are declared in other sections.
 */
public class Playing extends Activity implements View.OnClickListener {

	public static Handler uiHandler;
	AdHelper adHelper;
	ImageView leftTableCard, topTableCard, bottomTableCard;
	ImageView leftFlyingCard, bottomFlyingCard, topFlyingCard;
	ImageView cornerCardTopRight, bidCardView, cornerCardTopLeft, cornerCardLeft;
	private FrameLayout tableLayout;
	FrameLayout boardLayout;
	private ImageView settingsImage;
	Button scoreButton;
	Button actionButton;
	LinearLayout bottomBar;
	ImageView avatarImage2;
	CircularImageView avatarLeft, avatarBottom, avatarRight, avatarTop;
	String trumpSuit;
	FrameLayout bidFrame;
	private Button[] bidButtons;
	private float cardHeight2;
	private float cardWidth;
	LinearLayout handLayout;
	SoundManager audioPlayer;
	ImageView dealCard;
	ImageView backCard;
	int bidSize;
	Button chipText;
	ImageView[] myCardViews = new ImageView[13];
	boolean booting = false;
	int cardsPlayed = 0;
	private int[] cardOffsets = new int[13];
	ArrayList<String> myCards = new ArrayList<String>();
	private ArrayList<String> leftHand = new ArrayList<String>();
	private ArrayList<String> topHand = new ArrayList<String>();
	private ArrayList<String> rightHand = new ArrayList<String>();
	boolean[] roundFlags = new boolean[4];
	boolean[] bidDone2 = new boolean[4];
	boolean canThrowTrump = false;
	public int phase;
	long animDelay;
	private int countdownSeconds;
	String currentSuit;
	boolean bidDone;
	private boolean bid13Selected;
	private boolean gameStarted2;
	int roundNumber;
	public boolean animateCards;
	GameConfig gameSettings;
	boolean bidRefreshEnabled;
	int screenWidth;
	int bidIndex;
	int flyCount;
	int cardsLanded;
	Random random;
	boolean isFirstRound;
	private View.OnClickListener bidClickListener;
	int currentPlayer;
	private int bidTurnCount;
	Boolean noOneBid;
	int bidTotal;
	int leftBid;
	int topBid;
	int rightBid;
	int highestBid;
	final String[] cardCodes;
	final int[] cardImageIds;
	final int[] cardImagesTrump;

	/**
	 * Animates the card thrown before the left player's turn onto the table.
	 */
	static void throwCardFromBottom(Playing playing, String card) {
		playing.audioPlayer.playCardSound();
		playing.phase = 2;
		// The table card stays hidden while its new image is set, so the previous card does not
		// show under the flying one.
		playing.bottomTableCard.setVisibility(View.GONE);
		if (playing.bottomTableCard.getAnimation() != null) {
			playing.bottomTableCard.clearAnimation();
		}
		for (int i = 0; i < playing.cardCodes.length; i++) {
			if (card.contains(playing.cardCodes[i])) {
				if (card.contains(playing.trumpSuit)) {
					playing.bottomFlyingCard.setBackgroundResource(playing.cardImagesTrump[i]);
					playing.bottomTableCard.setImageResource(playing.cardImagesTrump[i]);
				} else {
					playing.bottomFlyingCard.setBackgroundResource(playing.cardImageIds[i]);
					playing.bottomTableCard.setImageResource(playing.cardImageIds[i]);
				}
			}
		}
		playing.tableLayout.invalidate();
		playing.boardLayout.invalidate();
		playing.tableLayout.invalidate();
		// The flying card moves by the offset between its own position and the table card slot.
		float dx = playing.getViewX(playing.bottomTableCard) - playing.getViewX(playing.bottomFlyingCard);
		float dy = playing.getViewY(playing.bottomTableCard) - playing.getViewY(playing.bottomFlyingCard);
		playing.redrawTable();
		PrintStream out = System.out;
		AnimationSet set = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// The rotation starts 50 ms late and ends together with the move. animDelay must be at
		// least 50, since setDuration rejects a negative value.
		rotate.setStartOffset(50L);
		rotate.setDuration(playing.animDelay - 50L);
		set.addAnimation(rotate);
		TranslateAnimation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
		translate.setDuration(playing.animDelay);
		set.addAnimation(translate);
		// Without fillAfter the flying card snaps back to its start after the animation, so the
		// table card has to be shown in its place.
		set.setFillAfter(false);
		playing.bottomFlyingCard.setVisibility(View.VISIBLE);
		// With animateCards off, the card jumps straight to the table and the animation, with its
		// listener, never runs.
		if (playing.animateCards) {
			playing.bottomFlyingCard.startAnimation(set);
		} else {
			playing.bottomFlyingCard.setVisibility(View.GONE);
			playing.bottomTableCard.setVisibility(View.VISIBLE);
			playing.boardLayout.invalidate();
			playing.redrawTable();
		}
		set.setAnimationListener(new BottomCardLandedListener(playing));
	}

	/**
	 * The settings, action, avatar and score controls are always switched together.
	 */
	private void setControlsEnabled(boolean z) {
		settingsImage.setEnabled(z);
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
		// An empty hand gives false. A null currentSuit would throw on contains.
		boolean found = false;
		for (int i = 0; i < hand.size(); i++) {
			if (hand.get(i).contains(currentSuit)) {
				found = true;
				break;
			}
		}
		return found;
	}

	final void startGame()
	{
		// A mode other than SIMPLE or AUCTION leaves trumpSuit as it was.
		if (gameSettings.gameMode.equalsIgnoreCase("SIMPLE"))
		{
			avatarImage2.setBackgroundResource(R.drawable.hukum_k);
			trumpSuit = "K";
			adHelper.show();
		}
		else if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
		{
			avatarImage2.setBackgroundResource(0);
			trumpSuit = "J";
		}
		canThrowTrump = false;
		new StringBuilder(" GAME START CanThrowTrump : ").append(canThrowTrump);
		gameStarted2 = true;
		noOneBid = true;
		highestBid = leftBid = rightBid = topBid = bidTotal = screenWidth = bidIndex = flyCount = cardsLanded = 0;
		bid13Selected = false;
		new StringBuilder("Game start isBid13Selected : ").append(bid13Selected);
		// This ends at 5 seconds. The int division is exact, so the round changes nothing.
		countdownSeconds = 5000;
		countdownSeconds /= 1000;
		countdownSeconds = Math.round(countdownSeconds);

		// resetRound and showDealer run before the round branch, so both the first and later
		// rounds get them.
		resetRound(isFirstRound);
		showDealer(currentPlayer);

		roundNumber++;

		// Only the first round (roundNumber becoming 1) plays the deal animation. Later rounds go
		// straight to startNewRound.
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
			// Matching uses contains, so when several codes occur in one card string, the last
			// matching index decides the image.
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
			// The second pass overrides the plain image of trump cards, so it must run after the
			// first.
			for (int i = 0; i < cardCodes.length; i++)
			{
				if (myCards.get(k).contains(trumpSuit) && myCards.get(k).contains(cardCodes[i]))
				{
					myCardViews[k].setImageResource(cardImagesTrump[i]);
				}
			}
		}

		// d must be a valid index into myCards. myCards must never hold more than 13 cards, the
		// size of myCardViews and cardOffsets.
		if (d != -1)
		{
			/**************************** AFTER CARD REASSIGN RE ALIGN ALL CARD **************************/
			for (int k = 0; k < myCards.size(); k++)
			{
				FrameLayout.LayoutParams myCardParams2 = new FrameLayout.LayoutParams(
						(int) cardWidth, (int) cardHeight2);
				myCardParams2.leftMargin = cardOffsets[k];
				myCardParams2.gravity = Gravity.BOTTOM;
				// Multiplying before dividing keeps integer precision. A designWidth of 720 gives
				// a margin of -30, and 1080 gives -45, pushing the cards partly below the bottom
				// edge.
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

					// The selected card is drawn 40 px wider and 30 px taller at the same left
					// offset.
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

	static void startBidSelection(Playing playing) {
		new StringBuilder(">>>>> @startBidSelection dealer = ").append(playing.currentPlayer);
		playing.setControlsEnabled(true);
		playing.bidDone = false;
		// bidding starts with the seat after the dealer
		playing.runBidding(playing.currentPlayer != 4
				? playing.currentPlayer != 1 && playing.currentPlayer != 5
						? playing.currentPlayer == 2 ? 3 : playing.currentPlayer == 3 ? 4 : 0
						: 2
				: 1);
		if (playing.bidRefreshEnabled) {
			playing.updatePlayerInfo();
			playing.updateScoreBoard();
			playing.updateTurnIndicator();
		}
	}

	/**
	 * Animates the card thrown before the top player's turn onto the table.
	 */
	static void throwCardFromLeft(Playing playing, String card) {
		playing.audioPlayer.playCardSound();
		playing.phase = 3;
		if (playing.leftTableCard.getAnimation() != null) {
			playing.leftTableCard.clearAnimation();
		}
		playing.leftTableCard.setVisibility(View.GONE);
		for (int i = 0; i < playing.cardCodes.length; i++) {
			if (card.contains(playing.cardCodes[i])) {
				if (card.contains(playing.trumpSuit)) {
					playing.leftFlyingCard.setBackgroundResource(playing.cardImagesTrump[i]);
					playing.leftTableCard.setImageResource(playing.cardImagesTrump[i]);
				} else {
					playing.leftFlyingCard.setBackgroundResource(playing.cardImageIds[i]);
					playing.leftTableCard.setImageResource(playing.cardImageIds[i]);
				}
			}
		}
		float dx = playing.getViewX(playing.leftTableCard) - playing.getViewX(playing.leftFlyingCard);
		float dy = playing.getViewY(playing.leftTableCard) - playing.getViewY(playing.leftFlyingCard);
		AnimationSet set = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// Same timing as the bottom throw: rotation delayed 50 ms, both parts ending after
		// animDelay.
		rotate.setStartOffset(50L);
		rotate.setDuration(playing.animDelay - 50L);
		set.addAnimation(rotate);
		TranslateAnimation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
		translate.setDuration(playing.animDelay);
		set.addAnimation(translate);
		set.setFillAfter(false);
		playing.tableLayout.invalidate();
		playing.boardLayout.invalidate();
		playing.leftFlyingCard.setVisibility(View.VISIBLE);
		if (playing.animateCards) {
			playing.leftFlyingCard.startAnimation(set);
		} else {
			playing.leftFlyingCard.setVisibility(View.GONE);
			playing.leftTableCard.setVisibility(View.VISIBLE);
			playing.boardLayout.invalidate();
			playing.redrawTable();
		}
		playing.tableLayout.invalidate();
		set.setAnimationListener(new LeftCardLandedListener(playing));
	}

	/**
	 * Used to check that every card in the hand is a trump card
	 */
	private boolean allCardsTrump(ArrayList<String> hand)
	{
		// An empty hand counts as all trump and gives true.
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
		// A null list gives an empty list. Cards that start with none of S, F, L or K are dropped.
		ArrayList<String> sortedCardCodes = new ArrayList<String>();
		if (cards != null)
		{
			// The caller's list is sorted in place as a side effect. The result does not depend on
			// that order.
			Collections.sort(cards);
			ArrayList<Integer> spadesCardCodes = new ArrayList<Integer>();

			for (int i = 0; i < cards.size(); i++)
			{
				if (cards.get(i).startsWith("S"))
				{
					// The rank is compared as a number so that 9 sorts before 10. "S-9-1" parses
					// to 91 and "S-10-2" to 102, and a plain string sort would put 10 first.
					spadesCardCodes.add(Integer.valueOf(cards.get(i).replace("-", "").replace("S", "")));
				}
			}

			Collections.sort(spadesCardCodes);
			for (int i = 0; i < spadesCardCodes.size(); i++)
			{
				String skey = String.valueOf(spadesCardCodes.get(i));
				// This rebuilds the code from the sorted number. 102 becomes "10-2" and 91 becomes
				// "9-1", so the last part must be a single digit and the rank one or two digits.
				if (skey.length() == 3)
				{
					skey = skey.substring(0, 2) + "-" + skey.charAt(2);
				} else
				{
					skey = skey.charAt(0) + "-" + skey.charAt(1);
				}
				sortedCardCodes.add("S-" + skey);
			}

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

		return sortedCardCodes;
	}

	/**
	 * Avatar scale animation shown while dealing
	 */
	private void startDealAnimation()
	{
		final Animation a1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// fillAfter keeps each avatar at full size once its scale-in ends.
		a1.setFillAfter(true);
		a1.setDuration(800);

		final Animation a2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a2.setFillAfter(true);
		a2.setDuration(800);

		final Animation a3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a3.setFillAfter(true);
		a3.setDuration(800);

		// The Handler binds to the looper of the calling thread, so the first call must come from
		// the UI thread. The static handler is shared by every posting in this class.
		if (uiHandler == null)
			uiHandler = new Handler();

		// The avatars pop in one after another. With animDelay of 500 ms they start at 500, 1000
		// and 1500 ms, and the deal ends at 2000 ms.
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

		uiHandler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				onDealAnimationEnd(Playing.this);
			}
		}, animDelay * 4);
	}

	/**
	 * Runs the bidding from the given seat: computer players bid in turn,
	 * the bottom player gets the bid buttons.
	 */
	private void runBidding(int seat) {
		int delay = 1500;

		while (true)
		{
			// Seats wrap after 4, so seat 5 becomes 1 (bottom) and 6 becomes 2 (left).
			if (seat > 4)
				seat = seat - 4;

			new StringBuilder(">>>>>>    value of seat  = ").append(seat).append(" totalBidLagavel = ").append(bidTurnCount);

			// The loop stops at the bottom seat. The human player bids through the buttons below
			// instead of calculateBid.
			if (seat == 1 || seat == 5) // bottom player means me
				break;

			if (seat == 2) //Left Player
			{
				highlightView(cornerCardLeft);
				leftBid = calculateBid(leftHand);

				if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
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
					// The dealer is forced to bid 4 only when their own bid is 0 and no earlier
					// seat has bid. This runs after the highestBid update, so the forced 4 neither
					// raises highestBid nor clears noOneBid.
					if (currentPlayer == seat && leftBid == 0 && noOneBid)
					{
						new StringBuilder("dealer : 2,NoOneBid : ").append(noOneBid).append(",TotalLeftUserBid : ").append(leftBid);
						leftBid = 4;//when Dealer Can not bid then bid is 4
						new StringBuilder("TotalLeftUserBid : ").append(leftBid);
					}
				}

				showBid(2, String.valueOf(leftBid));
				bidTurnCount++;
			}
			else if (seat == 3) //Top Player
			{
				highlightView(cornerCardTopLeft);
				topBid = calculateBid(topHand);
				if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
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
				if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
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

			// Once bid 13 is selected outside SIMPLE mode, the remaining computer seats bid at
			// once in this loop with no delay. Otherwise each seat schedules the next one.
			if (bid13Selected && !gameSettings.gameMode.equalsIgnoreCase("SIMPLE"))
			{
				new StringBuilder("ELSE handler isBid13Selected : ").append(bid13Selected);
				new StringBuilder("GameMode : ").append(gameSettings.gameMode);
				if (bidTurnCount < 4)
				{
					// next seat bids at once
					seat++;
					continue;
				}
				if (gameSettings.gameMode.equalsIgnoreCase("SIMPLE"))
				{
					applyBidLevel(currentPlayer);
					return;
				}
				if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
				{
					chooseTrump();
				}
				return;
			}

			new StringBuilder("IF handler isBid13Selected : ").append(bid13Selected);
			new StringBuilder("GameMode : ").append(gameSettings.gameMode);
			// Each computer bid waits 1500 ms before the next seat runs. runBidding then returns,
			// so only one bid is pending at a time. After four counted turns the bidding moves to
			// the bid level (SIMPLE) or the trump choice (AUCTION).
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
							if (gameSettings.gameMode.equalsIgnoreCase("SIMPLE"))
							{
								runApplyBidLevel(Playing.this, currentPlayer);
								return;
							}
							if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
							{
								chooseTrump();
							}
						}
					}
					, delay);
			return;
		}

		vibrate2();
		if (Profile.messageHandler != null)
			Profile.messageHandler.sendEmptyMessage(2009);
		if (WinnerSolo.handler != null)
			WinnerSolo.handler.sendEmptyMessage(2009);
		highlightView(bidCardView);
		for (int i = 0; i < bidButtons.length; i++)
		{
			// Every bid button must carry an integer tag, or parseInt throws
			// NumberFormatException.
			int tagValue = Integer.parseInt(bidButtons[i].getTag().toString());
			// In AUCTION mode a button is greyed and loses its listener when its tag is not above
			// some non-zero computer bid. For example, with left 5, top 0 and right 7, tags up to
			// 7 are blocked and 8 and above stay open. Greyed buttons keep their previous enabled
			// state.
			if (gameSettings.gameMode.equalsIgnoreCase("AUCTION"))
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
			else if (gameSettings.gameMode.equalsIgnoreCase("SIMPLE"))
			{
				new StringBuilder().append(tagValue).append(" = SIMPLE MODE");
				bidButtons[i].setOnClickListener(bidClickListener);
				bidButtons[i].setBackgroundResource(R.drawable.btn_bid);
				bidButtons[i].setEnabled(true);
			}
		}
		bidFrame.setVisibility(View.VISIBLE);
		// The other controls stay disabled while the bid frame is up. startBidSelection enables
		// them again.
		setControlsEnabled(false);
		// The bottom player's turn is counted here, when the buttons are shown, not when a bid is
		// clicked.
		bidTurnCount++;
	}

	static void startTurnFor(Playing playing, int seat) {
		playing.startTurn(seat);
	}

	/**
	 * Animates the card thrown before the right player's turn onto the table.
	 */
	static void throwCardFromTop(Playing playing, String card) {
		playing.audioPlayer.playCardSound();
		playing.phase = 4;
		if (playing.topTableCard.getAnimation() != null) {
			playing.topTableCard.clearAnimation();
		}
		playing.topTableCard.setVisibility(View.GONE);
		for (int i = 0; i < playing.cardCodes.length; i++) {
			if (card.contains(playing.cardCodes[i])) {
				if (card.contains(playing.trumpSuit)) {
					playing.topFlyingCard.setBackgroundResource(playing.cardImagesTrump[i]);
					playing.topTableCard.setImageResource(playing.cardImagesTrump[i]);
				} else {
					playing.topFlyingCard.setBackgroundResource(playing.cardImageIds[i]);
					playing.topTableCard.setImageResource(playing.cardImageIds[i]);
				}
			}
		}
		float dx = playing.getViewX(playing.topTableCard) - playing.getViewX(playing.topFlyingCard);
		float dy = playing.getViewY(playing.topTableCard) - playing.getViewY(playing.topFlyingCard);
		playing.redrawTable();
		AnimationSet set = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// Same timing as the bottom throw: rotation delayed 50 ms, both parts ending after
		// animDelay.
		rotate.setStartOffset(50L);
		rotate.setDuration(playing.animDelay - 50L);
		set.addAnimation(rotate);
		TranslateAnimation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
		translate.setDuration(playing.animDelay);
		set.addAnimation(translate);
		set.setFillAfter(false);
		playing.tableLayout.invalidate();
		playing.boardLayout.invalidate();
		playing.topFlyingCard.setVisibility(View.VISIBLE);
		if (playing.animateCards) {
			playing.topFlyingCard.startAnimation(set);
		} else {
			playing.topFlyingCard.setVisibility(View.GONE);
			playing.topTableCard.setVisibility(View.VISIBLE);
			playing.boardLayout.invalidate();
			playing.redrawTable();
		}
		playing.tableLayout.invalidate();
		set.setAnimationListener(new TopCardLandedListener(playing));
	}
}

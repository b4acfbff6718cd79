package com.raltero.batak;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import java.util.ArrayList;

/**
 * The seat numbers 2, 3 and 4 used here for the left, top and right hands are the same ones
 * chooseTrump passes to revealSeatWinner.
 */
public class Playing extends Activity implements View.OnClickListener
{
	private void vibrate2() {
		if (PreferenceManager.isVibrationEnabled()) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(400);
		}
	}

	/**
	 * Seat 1 is the local hand, 2 the left, 3 the top and 4 the right; each hand gets the four
	 * suit letters in the same order.
	 */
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
		
		// Highest current-suit value on the table; 0 means none was seen.
		int minValue = 0;
		// Highest trump value on the table; 0 means no trump has been played this round, which
		// relaxes both checks below.
		int minValue1 = 0;
		
		// Before the game starts, every card keeps the default tint but stays disabled.
		if(gameStarted){
			// "N" means no suit has been led yet, so only the lead rules apply.
			if(currentSuit.equals("N")){
				// myCardViews[i] shows myCards.get(i), so the hand must never hold more than 13
				// cards.
				for (int i = 0; i < myCards.size(); i++) {
					if(this.gameSettings.gameType.equalsIgnoreCase("SIMPLE")){
						this.myCardViews[i].setColorFilter(this.defaultTint);
						this.myCardViews[i].setEnabled(true);
					}else if(this.gameSettings.gameType.equalsIgnoreCase("AUCTION")){
						
						// While trumps may not be led, trump cards stay disabled unless
						// allCardsTrump reports the hand, so a hand never ends up with nothing
						// playable on that account.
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
					// A malformed table card stops the scan but keeps the values found so far.
					try{
						// highest table value of the current suit and of the trump suit
						for (int k = 0; k < this.tableCards.size(); k++) {
							
							// The current-suit test comes first, so a card matching both strings
							// counts toward minValue.
							if(this.tableCards.get(k).contains(this.currentSuit)||this.tableCards.get(k).contains(trumpSuit)){
								
								// Cards read as "<suit>-<value>". For table "S-10", "K-4" with
								// current suit "S" and trump "K", minValue becomes 10 and
								// minValue1 becomes 4.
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
				// comes from containsTrump and isAllSuits from containsCurrentSuit.
				boolean isAllTrumps = this.containsTrump(this.myCards);
				boolean isAllSuits = this.containsCurrentSuit(this.myCards);
				
				for (int i = 0; i < this.myCards.size(); i++) {
			
					// Each card is checked on its own, so one bad string leaves only that view
					// unchanged.
					try{
						if(isAllSuits){
							if(this.myCards.get(i).contains(this.currentSuit)){
								int cardValue = Integer.parseInt(this.myCards.get(i).split("-")[1]);
								
								// Once a trump is on the table, any card of the led suit may
								// follow, whatever its value.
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
									// A result of 0 from findHigherValue enables every trump card.
									if(litteSamallValue1==0||  Integer.parseInt(this.myCards.get(i).split("-")[1]) >= litteSamallValue1){
										this.myCardViews[i].setColorFilter(this.defaultTint);
										this.myCardViews[i].setEnabled(true);
									}else{
										this.myCardViews[i].setColorFilter(this.blackTint);
										this.myCardViews[i].setEnabled(false);
									}
								}else{
									// Non-trump cards are playable only when that result is 0.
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

	/**
	 * game settings, holds the game type ("SIMPLE" or "AUCTION")
	 */
	GameConfig gameSettings;

	int roundNumber;

	/**
	 * background animation for trump choosing
	 */
AnimationDrawable bgAnimation;
private FrameLayout loaderBackFrame;
	boolean cardsDealt = false;
	/**
	 * handle UI update (should be static)
	 */
	public static Handler uiHandler;
	String trumpSuit;
	private FrameLayout dialogFrame;
	private ImageView avatarBadgeB, avatarBadgeC, avatarBadgeD;
	
	ImageView bottomCard;
	int bidSize;
	int extraBidSize;
	Button actionButton;
	ImageView bidCardView, cornerCardTopLeft, cornerCardTopRight, cornerCardLeft, eastIcon;
	ImageView backCard;
	ImageView leftCard;
	ImageView leftSlotLower;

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
	 * the top player hand card array
	 */
	private ArrayList<String> topHand = new ArrayList<String>();
	/**
	 * the left player hand card array
	 */
	private ArrayList<String> leftHand = new ArrayList<String>();
	/**
	 * the right player hand card array
	 */
	private ArrayList<String> rightHand = new ArrayList<String>();

	int cardsPlayed = 0;
	/**
	 * bidDone2 and roundFlags each hold one flag per seat.
	 */
	boolean[] roundFlags = new boolean[4];
	LinearLayout handLayout;

	boolean[] bidDone2 = new boolean[4];
	/**
	 * card images, indexed like cardCodes
	 */
	final int[] cardImageIds;
	/**
	 * trump card images, indexed like cardCodes
	 */
	final int[] cardImagesTrump;
	/**
	 * card codes matched against the hand card strings
	 */
	final String[] cardCodes;
	/**
	 * the arraylist that store local player hand card
	 */
	ArrayList<String> myCards = new ArrayList<String>();
	/**
	 * store player played card on board at each round
	 */
	ArrayList<String> tableCards = new ArrayList<String>();

	String currentSuit;
	boolean canThrowTrump = false;
	boolean gameStarted = false;
	int blackTint,defaultTint;
	FrameLayout boardLayout;
	
	int bidLevel;
	int bidTotal;
	int leftBid;
	int topBid;
	int rightBid;

	final void showLeftPileCards() {
		// Every view is hidden first, so views past the current hand size stay hidden as the hand
		// shrinks.
		for (int i = 0; i < cardViewsE.length; i++) {
			cardViewsE[i].setVisibility(View.GONE);
		}
		for (int k = 0; k < this.leftHand.size(); k++) {
			// No break after a match: if several codes match one card, the last matching index
			// picks the image.
			for (int j = 0; j < this.cardCodes.length; j++) {
				if (this.leftHand.get(k).contains(this.cardCodes[j])) {
					// Cards containing the trump string get the trump image set at the same index.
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

	/**
	 * Views brought to front later end up on top, so each bid level puts a different card view
	 * uppermost. Levels other than 1 to 4 change nothing.
	 */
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
		// Bids are compared in the order left, top, right, local, so a tie goes to the earliest
		// seat in that order.
		int winner = maxOfFour(this.leftBid, this.topBid, this.rightBid, this.bidTotal);

		if (winner == this.leftBid) {
			highlightView(this.cornerCardLeft);
			loaderBackFrame.setVisibility(View.VISIBLE);
			bgAnimation.start();
			// After the 3000 ms animation, the trump becomes whatever lowestCard returns for the
			// winning hand.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {

					loaderBackFrame.setVisibility(View.GONE);
					trumpSuit = lowestCard(Playing.this.leftHand);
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
					trumpSuit = lowestCard(Playing.this.topHand);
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
					trumpSuit = lowestCard(Playing.this.rightHand);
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


}

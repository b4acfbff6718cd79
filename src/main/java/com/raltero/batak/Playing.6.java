package com.raltero.batak;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Random;

public class Playing extends Activity implements View.OnClickListener{
	
	public static Handler rootHandler;
	
	/* Cards variables */
	ImageView[] myCardViews = new ImageView[13];
	ArrayList<String> myCards = new ArrayList<String>();
	private ArrayList<String> allDealtCards = new ArrayList<String>();
	private ArrayList<String> leftHand = new ArrayList<String>();
	private ArrayList<String> topHand = new ArrayList<String>();
	private ArrayList<String> rightHand = new ArrayList<String>();
	private ArrayList<String> dummyHand = new ArrayList<String>();
	private ArrayList<String> bottomCards = new ArrayList<String>();
	boolean rounds[]= new boolean[4];
	boolean bidDone2[]=new boolean[4];
	boolean diamonds[]= new boolean[4];
	boolean clubs[]= new boolean[4];
	boolean canThrowTrump=false;
	boolean isMyTurn=false;
	
	/* Round variables*/
	String trumpSuit;
		
	ImageView backCard;
	ImageView dealCard;
	ImageView bottomCardView;
	
	RelativeLayout rootLayout;
	LinearLayout handLayout;
	FrameLayout boardLayout;
	
	TextView rightScoreText, leftScoreText, topScoreText, bottomScoreText;
	
	/* Cards thrown on the board by each player */
	ImageView topCard;
	ImageView rightCard;
	ImageView leftCard;
	ImageView bottomCard;
	
	/* Trick piles the won cards fly to */
	ImageView topTrickPile;
	ImageView leftTrickPile;
	ImageView rightTrickPile;
	ImageView bottomTrickPile;
	
	/* Bid Variables */
	boolean gameStarted=false;
	
	/**
	 * Colour filters for the hand: the default for playable cards, black for trumps that may not
	 * be thrown yet.
	 */
	int defaultTint;
	int blackTint;
	
	/**
	 * Duration of trick animations in ms. It also delays the trick count, so it must be at least
	 * 50.
	 */
	long animDelay;
	GameConfig gameSettings;
	
	int bidLevel;
	int selectedCardIndex;
	boolean isCardSelected;
	int bidTotal, leftBid, topBid, rightBid;
	int highestBid;
	int leftCurrentBid, topCurrentBid, rightCurrentBid;
	int bottomTricks;

	
	/* Estimates a bid from the high cards in the given hand */
	private int calculateBid(ArrayList<String> cards){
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
		
		// These are weighted counts of card text matches. Example: a total of 95 gives a bid of 1
		// in SIMPLE mode and 0 in AUCTION mode.
		totalPoints = 
				(aceCounter * 35) + 
				(kingWithoutQueenCounter * 30) + 
				(kingCounter * 25) + 
				(queenCounter * 20) +
				(jackCounter * 20);

		if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
			// SIMPLE tiers: above 350 bids 5, 301-350 bids 4, 201-300 bids 3, 101-200 bids 2,
			// 51-100 bids 1, and 50 or less bids 0.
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
			// AUCTION returns a tier only if it beats highestBid. Totals of 200 or less, or above
			// 400, give 0.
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
			// Any layout mode other than SIMPLE or AUCTION always bids 4.
			calculatedBid = 4;
		}
				
		return calculatedBid;
	}
	
	private void resetSuitFlags(){
		// All four flag arrays are assumed to have the same length as rounds.
		for(int i=0; i<rounds.length; i++){
			rounds[i]=false;
			bidDone2[i]=false;
			diamonds[i]=false;
			clubs[i]=false;
		}
	}

	
	private void applyBidLevel(int givenBidLevel){	
		
		if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
			// SIMPLE remaps the level: 4→1, 1 or 5→2, 2→3, 3→4, and anything else→0. AUCTION keeps
			// the given level, and every other mode gets 0.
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
				
		// The level is stored before the seat turn starts, so startSeatTurn sees the remapped
		// value in the field as well.
		bidLevel=givenBidLevel;
		startSeatTurn(givenBidLevel);

	}

	/* Moves the four thrown cards to the trick pile of the winning player */
	static void animateTrickToWinner(final Playing playing, final int winner){
		playing.selectedCardIndex = -1;
		playing.bidLevel = 0;
		if(winner == 1){
			AnimationSet bottomSet = new AnimationSet(true);
			// The winner's own card turns 180 degrees, the side cards turn 90, and the opposite
			// card only slides. Each rotation starts 50 ms late and lasts animDelay - 50, so
			// animDelay must be at least 50, since Android rejects negative durations.
			RotateAnimation bottomRotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			bottomRotate.setStartOffset(50L);
			bottomRotate.setDuration(playing.animDelay - 50L);
			bottomSet.addAnimation(bottomRotate);
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getViewX(playing.bottomTrickPile) - playing.getViewX(playing.bottomCard),
					0.0f, playing.getViewY(playing.bottomTrickPile) - playing.getViewY(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomSet.addAnimation(bottomMove);
			// No fill-after, so the cards snap back. updateTricksWon hides them once animDelay has
			// passed.
			bottomSet.setFillAfter(false);
			
			AnimationSet leftSet = new AnimationSet(true);
			RotateAnimation leftRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			leftRotate.setStartOffset(50L);
			leftRotate.setDuration(playing.animDelay - 50L);
			leftSet.addAnimation(leftRotate);
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getViewX(playing.bottomTrickPile) - playing.getViewX(playing.leftCard),
					0.0f, playing.getViewY(playing.bottomTrickPile) - playing.getViewY(playing.leftCard));
			leftMove.setDuration(playing.animDelay);
			leftSet.addAnimation(leftMove);
			leftSet.setFillAfter(false);
			
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getViewX(playing.bottomTrickPile) - playing.getViewX(playing.topCard),
					0.0f, playing.getViewY(playing.bottomTrickPile) - playing.getViewY(playing.topCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			
			AnimationSet rightSet = new AnimationSet(true);
			RotateAnimation rightRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rightRotate.setStartOffset(50L);
			rightRotate.setDuration(playing.animDelay - 50L);
			rightSet.addAnimation(rightRotate);
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getViewX(playing.bottomTrickPile) - playing.getViewX(playing.rightCard),
					0.0f, playing.getViewY(playing.bottomTrickPile) - playing.getViewY(playing.rightCard));
			rightMove.setDuration(playing.animDelay);
			rightSet.addAnimation(rightMove);
			rightSet.setFillAfter(false);
			
			playing.bottomCard.startAnimation(bottomSet);
			playing.leftCard.startAnimation(leftSet);
			playing.topCard.startAnimation(topMove);
			playing.rightCard.startAnimation(rightSet);
			// This Handler binds to the calling thread's looper, so the method must run on a
			// thread that has one, normally the UI thread.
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
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getViewX(playing.leftTrickPile) - playing.getViewX(playing.bottomCard),
					0.0f, playing.getViewY(playing.leftTrickPile) - playing.getViewY(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomSet.addAnimation(bottomMove);
			bottomSet.setFillAfter(false);
			
			AnimationSet leftSet = new AnimationSet(true);
			RotateAnimation leftRotate = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			leftRotate.setStartOffset(50L);
			leftRotate.setDuration(playing.animDelay - 50L);
			leftSet.addAnimation(leftRotate);
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getViewX(playing.leftTrickPile) - playing.getViewX(playing.leftCard),
					0.0f, playing.getViewY(playing.leftTrickPile) - playing.getViewY(playing.leftCard));
			leftMove.setDuration(playing.animDelay);
			leftSet.addAnimation(leftMove);
			leftSet.setFillAfter(false);
			
			AnimationSet topSet = new AnimationSet(true);
			RotateAnimation topRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			topRotate.setStartOffset(50L);
			topRotate.setDuration(playing.animDelay - 50L);
			topSet.addAnimation(topRotate);
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getViewX(playing.leftTrickPile) - playing.getViewX(playing.topCard),
					0.0f, playing.getViewY(playing.leftTrickPile) - playing.getViewY(playing.topCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			topSet.addAnimation(topMove);
			topSet.setFillAfter(false);
			
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getViewX(playing.leftTrickPile) - playing.getViewX(playing.rightCard),
					0.0f, playing.getViewY(playing.leftTrickPile) - playing.getViewY(playing.rightCard));
			rightMove.setDuration(playing.animDelay);
			rightMove.setFillAfter(false);
			
			playing.bottomCard.startAnimation(bottomSet);
			playing.leftCard.startAnimation(leftSet);
			playing.topCard.startAnimation(topSet);
			playing.rightCard.startAnimation(rightMove);
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run(){
					updateTricksWon(playing, winner);
				}
			}, playing.animDelay);
		}else if(winner == 3){
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getViewX(playing.topTrickPile) - playing.getViewX(playing.bottomCard),
					0.0f, playing.getViewY(playing.topTrickPile) - playing.getViewY(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomMove.setFillAfter(false);
			
			AnimationSet leftSet = new AnimationSet(true);
			RotateAnimation leftRotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			leftRotate.setStartOffset(50L);
			leftRotate.setDuration(playing.animDelay - 50L);
			leftSet.addAnimation(leftRotate);
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getViewX(playing.topTrickPile) - playing.getViewX(playing.leftCard),
					0.0f, playing.getViewY(playing.topTrickPile) - playing.getViewY(playing.leftCard));
			leftMove.setDuration(playing.animDelay);
			leftSet.addAnimation(leftMove);
			leftSet.setFillAfter(false);
			
			AnimationSet topSet = new AnimationSet(true);
			RotateAnimation topRotate = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			topRotate.setStartOffset(50L);
			topRotate.setDuration(playing.animDelay - 50L);
			topSet.addAnimation(topRotate);
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getViewX(playing.topTrickPile) - playing.getViewX(playing.topCard),
					0.0f, playing.getViewY(playing.topTrickPile) - playing.getViewY(playing.topCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			topSet.addAnimation(topMove);
			topSet.setFillAfter(false);
			
			AnimationSet rightSet = new AnimationSet(true);
			RotateAnimation rightRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rightRotate.setStartOffset(50L);
			rightRotate.setDuration(playing.animDelay - 50L);
			rightSet.addAnimation(rightRotate);
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getViewX(playing.topTrickPile) - playing.getViewX(playing.rightCard),
					0.0f, playing.getViewY(playing.topTrickPile) - playing.getViewY(playing.rightCard));
			rightMove.setDuration(playing.animDelay);
			rightMove.setFillAfter(false);
			rightSet.addAnimation(rightMove);
			
			playing.bottomCard.startAnimation(bottomMove);
			playing.leftCard.startAnimation(leftSet);
			playing.topCard.startAnimation(topSet);
			playing.rightCard.startAnimation(rightSet);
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
			TranslateAnimation bottomMove = new TranslateAnimation(0.0f, playing.getViewX(playing.rightTrickPile) - playing.getViewX(playing.bottomCard),
					0.0f, playing.getViewY(playing.rightTrickPile) - playing.getViewY(playing.bottomCard));
			bottomMove.setDuration(playing.animDelay);
			bottomMove.setFillAfter(false);
			bottomSet.addAnimation(bottomMove);
			bottomSet.setFillAfter(false);
			
			TranslateAnimation leftMove = new TranslateAnimation(0.0f, playing.getViewX(playing.rightTrickPile) - playing.getViewX(playing.leftCard),
					0.0f, playing.getViewY(playing.rightTrickPile) - playing.getViewY(playing.leftCard));
			leftMove.setDuration(playing.animDelay);
			leftMove.setFillAfter(false);
			
			AnimationSet topSet = new AnimationSet(true);
			RotateAnimation topRotate = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			topRotate.setStartOffset(50L);
			topRotate.setDuration(playing.animDelay - 50L);
			topSet.addAnimation(topRotate);
			TranslateAnimation topMove = new TranslateAnimation(0.0f, playing.getViewX(playing.rightTrickPile) - playing.getViewX(playing.topCard),
					0.0f, playing.getViewY(playing.rightTrickPile) - playing.getViewY(playing.topCard));
			topMove.setDuration(playing.animDelay);
			topMove.setFillAfter(false);
			topSet.addAnimation(topMove);
			topSet.setFillAfter(false);
			
			AnimationSet rightSet = new AnimationSet(true);
			RotateAnimation rightRotate = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rightRotate.setStartOffset(50L);
			rightRotate.setDuration(playing.animDelay - 50L);
			rightSet.addAnimation(rightRotate);
			TranslateAnimation rightMove = new TranslateAnimation(0.0f, playing.getViewX(playing.rightTrickPile) - playing.getViewX(playing.rightCard),
					0.0f, playing.getViewY(playing.rightTrickPile) - playing.getViewY(playing.rightCard));
			rightMove.setDuration(playing.animDelay);
			rightMove.setFillAfter(false);
			rightSet.addAnimation(rightMove);
			
			playing.bottomCard.startAnimation(bottomSet);
			playing.leftCard.startAnimation(leftMove);
			playing.topCard.startAnimation(topSet);
			playing.rightCard.startAnimation(rightSet);
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run(){
					updateTricksWon(playing, winner);
				}
			}, playing.animDelay);
		}
		
		// Sound failures are only logged so that they never stop the trick from being counted.
		try{
			if(PreferenceManager.isSoundEnabled() && SoundManager.isLoaded() && !SoundManager.isMuted()){
				SoundManager.soundPool.play(SoundManager.trickSound, 100.0f, 100.0f, 1, 0, 1.0f);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

		
	private void distributeCards(){
		int a=0, highTrumps=0, otherCards=0;
		for(int i=0; i<allDealtCards.size(); i++){

			// Ranks come from the text after "-" in each card, so a non-numeric rank throws
			// NumberFormatException. A high side card beyond the first four falls through and can
			// take one of the six "other" slots.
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
		// Between 4 and 6 high side-suit cards, so the number of plain trumps below ranges from 3
		// down to 1.
		int HIGH_CARDS_TO_GIVE = new Random().nextInt(3)+4;
		int TRUMP_CARDS_TO_GIVE = 10 - HIGH_CARDS_TO_GIVE - HIGH_TRUMP_CARDS_TO_GIVE;
		// This is always 3, because the three counts above always add up to 10. Example: nextInt
		// gives 1, so high cards 5, trumps 2, others 3, for a bottom hand of at most 13.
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
		// The thrown-card view is shown and raised above the board before the hand shrinks.
		bottomCard.setVisibility(View.VISIBLE);
		bottomCard.bringToFront();
		// A bad index is only logged; the hand is still laid out again with its cards unchanged.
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
		// Cards are drawn from the front. With no cards left, the hand is still laid out again.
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
			// For the computer seats, the *CurrentBid fields count tricks won. Only the bottom
			// player uses bottomTricks.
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
			scoreView = playing.topScoreText;
			bid = playing.topBid;
		}else if(winner == 4){
			scoreView = playing.rightScoreText;
			bid = playing.rightBid;
		}else if(winner == 1){
			scoreView = playing.bottomScoreText;
			bid = playing.bidTotal;
		}else{
			bid = 0;
		}
		// Shown as "tricks / bid", for example "3 / 5". The bottom player's bid is bidTotal.
		scoreView.setText(tricks + " / " + bid);
		animateScoreText(scoreView);
		
		playing.isCardSelected = false;
		// Running animations are cleared before the views are hidden for the next trick.
		if(playing.leftTrickPile.getAnimation() != null){
			playing.leftTrickPile.clearAnimation();
		}
		if(playing.topTrickPile.getAnimation() != null){
			playing.topTrickPile.clearAnimation();
		}
		if(playing.rightTrickPile.getAnimation() != null){
			playing.rightTrickPile.clearAnimation();
		}
		if(playing.bottomCard.getAnimation() != null){
			playing.bottomCard.clearAnimation();
		}
		if(playing.leftCard.getAnimation() != null){
			playing.leftCard.clearAnimation();
		}
		if(playing.topCard.getAnimation() != null){
			playing.topCard.clearAnimation();
		}
		if(playing.rightCard.getAnimation() != null){
			playing.rightCard.clearAnimation();
		}
		playing.leftTrickPile.setVisibility(View.GONE);
		playing.topTrickPile.setVisibility(View.GONE);
		playing.rightTrickPile.setVisibility(View.GONE);
		playing.bottomCard.setVisibility(View.GONE);
		playing.leftCard.setVisibility(View.GONE);
		playing.topCard.setVisibility(View.GONE);
		playing.rightCard.setVisibility(View.GONE);
		
		// myCards must not hold more than 13 cards, the size of myCardViews.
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
       // Only the size bits of screenLayout are compared. LARGE and XLARGE count as large; small,
       // normal and undefined do not.
       int screenParts = getResources().getConfiguration().screenLayout &
			Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screenParts == Configuration.SCREENLAYOUT_SIZE_XLARGE 
				|| screenParts == Configuration.SCREENLAYOUT_SIZE_LARGE){
			return true;
		}
		return false;
	}
}

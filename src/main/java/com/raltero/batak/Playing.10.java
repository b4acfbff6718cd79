package com.raltero.batak;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.g;
import com.utils.CircularImageView;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

public class Playing extends Activity implements View.OnClickListener {
	GameConfig gameSettings;
	SoundManager audioPlayer;
	FontLoader fontHelper;
	Random random;
	Dialog dialog;
	g adHelper;
	private boolean gameStarted2;
	boolean lowChips;
	TextView bootValueText;
	ImageView bottomAnimCard; ImageView dealCard;ImageView backCard;
	ImageView playerImage2;CircularImageView avatarTop;
	ImageView avatarImage2;//===========AVATAR ROTATION
	
	//==========================BASIC COMPONENTS
	int screenWidth;	int screenHeight;
	
	boolean[] clubsFlags = new boolean[4];
	boolean bidDone;
	
	//==========================DEALCARDS ANIMATION
	int flyCount; int cardsLanded;
	int roundNumber;
	Timer autoPlayTimer;
	
	public boolean animateCards;
	int bootValue;
	
	private FrameLayout tableLayout;
	private ImageView avatarImage;
	ImageView bottomCardView;
	Button scoreButton; Button chipText; 
	Button actionButton;
	LinearLayout bottomBar;
	FrameLayout boardLayout; 
	LinearLayout handLayout; 
	TextView messageText2;
	RelativeLayout leftUserFrame;
	RelativeLayout bottomUserFrame;
	private ImageView bgAnimView;
	AnimationDrawable bgAnimation;
	boolean animating;
	
	private int countdownSeconds;
	
	String trumpSuit;
	private int[] cardOffsets = new int[13];
	
	ImageView[] myCardViews = new ImageView[13];
	private float cardWidth; private float cardHeight2;
	
	// Card codes with their normal and trump card images, index for index
    final String[] cardCodes;
	final int[] cardImageIds;
	final int[] cardImagesTrump;
	
	ArrayList<String> myCards = new ArrayList<String>();
	
	// Cards allotted to game players
	private ArrayList<String> allDealtCards = new ArrayList<String>();
	private ArrayList<String> leftHand = new ArrayList<String>();
	private ArrayList<String> topHand = new ArrayList<String>();
	private ArrayList<String> rightHand = new ArrayList<String>();
	private ArrayList<String> bottomCards = new ArrayList<String>();
	
	boolean canThrowTrump = false;
	// Handler for handling all incoming messages
	public static Handler uiHandler;
	
	// Variables used for calculating memory usage
    private long clearStartTime;
    
    private AlphaAnimation clickAnimation;
    private boolean isPaused;
	
	//================================================QUIT DIALOG==========================
	private void showExitDialog() {		
		// Message 2009 goes to each other screen whose handler is set; unset handlers are skipped.
		if (Profile.messageHandler != null) {
			Profile.messageHandler.sendEmptyMessage(2009);
		}
		if (Store.uiHandler != null) {
			Store.uiHandler.sendEmptyMessage(2009);
		}
		if(WinnerSolo.handler != null){
			WinnerSolo.handler.sendEmptyMessage(2009);
		}
		
		// Built once and reused; later calls only refresh text, sizes and listeners.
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
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleTextSize(40.0F));			
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleTextSize(30.0F));			
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleTextSize(30.0F));
		// Cancel Button TextSize
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleTextSize(30.0F));
		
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
		// Buttons keep a 177:77 shape, e.g. 177x77 at height 1280, with top margin 15 and cancel's
		// left margin 17.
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
		
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				audioPlayer.playButtonClick();
				PreferenceManager.dismissDialogSafely(dialog);
				try {
					// Exceptions from endRound are printed so the click does not crash the
					// activity.
					endRound(true, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				audioPlayer.playButtonClick(); 
				PreferenceManager.dismissDialogSafely(dialog);
				// Same condition as in onResume: the round timer is resumed only while seconds
				// remain in the first round.
				if(countdownSeconds> 0 && roundNumber <= 1)
					resumeRoundTimer();
					
			}
		});
		// A cancelled java.util.Timer can never schedule again, so any later restart needs a new
		// Timer.
		if(autoPlayTimer != null){
			autoPlayTimer.cancel();
		}
		// Showing only when hidden keeps repeated back presses from stacking the dialog.
		if (dialog != null && !dialog.isShowing()) {
			PreferenceManager.showDialogSafely(dialog);
		}
	}
	
	// Gets the distance of a view from the left side of the screen.
	final int getAbsoluteLeft(View myView) {
		// Adds getLeft up the parent chain until the parent is the root view, giving a position
		// relative to the root; every parent on the way must be a View.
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
		// One entry per card code is appended, then the whole list is shuffled.
		for (int i = 0; i < cardCodes.length; i++) {
			allDealtCards.add(cardCodes[i]);
		}		
		Collections.shuffle(allDealtCards);		
		// The mode is compared case-insensitively; any other mode fills no hands here.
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
				
		// The screen height in pixels doubles as the flight time in milliseconds, so a 1280 px
		// screen gives a 1.28 s flight; the follow-up card starts screenHeight / 3 later (about
		// 426 ms).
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
						// Counts only the bottom card's flights; the bottom card is hidden when
						// its 13th flight ends.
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
						// changeTrump or onCardsDealt.
						if (uiHandler != null) {
							uiHandler .postDelayed(
									new Runnable() {
										@Override
										public void run() {
											// flyCount is not changed in this method; once it
											// reaches 13, the message and back card are hidden,
											// trump changes and onCardsDealt runs a further
											// screenHeight ms later.
											if (flyCount < 13) { // Stops after 13 cards
												audioPlayer.playDealCard();
												prepareNextDeal();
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
												animGroup.setAnimationListener(new Animation.AnimationListener() {

															@Override
															public void onAnimationEnd( Animation animation) {
															}

															@Override
															public void onAnimationRepeat(
																	Animation animation) {
															}

															@Override
															public void onAnimationStart(
																	Animation animation) {
															}
														});
												// Both cards are raised so the flying card draws
												// above the table views.
												backCard.setVisibility(View.VISIBLE);
												backCard.bringToFront();
												dealCard.setVisibility(View.VISIBLE);
												dealCard.bringToFront();
												dealCard.startAnimation(animGroup);
											} else {
												messageText2.setVisibility(View.GONE);
												backCard.setVisibility(View.GONE);
												// Function to change trump												
												changeTrump();
												if (uiHandler != null) {
													uiHandler .postDelayed(
															new Runnable() {
																@Override
																public void run() {
																	onCardsDealt();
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
			// Views past the hand size are hidden; more than 13 cards overruns myCardViews and
			// lands in the catch below with the layout half done.
			for (int i = myCards.size(); i < myCardViews.length; i++) {
				myCardViews[i].setVisibility(View.GONE);
			}
			// With an empty hand the old cardOffsets array is kept and no view is shown.
			if (myCards.size() > 0) {
				cardOffsets = new int[myCards.size()];				
				// Example: cardWidth 100, designHeight 1280 and 10 cards give padding 11 and shift
				// 3 * 25, so the first card is at 86 and the rest follow every 66 px (86, 152,
				// 218…).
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
					// The negative margin sinks each card below the bottom edge, -30 px at a 720
					// design width.
					prms.bottomMargin = gameSettings.designWidth * -30 / 720;
					myCardViews[i].setLayoutParams(prms);
					myCardViews[i].setVisibility(View.VISIBLE);
					myCardViews[i].bringToFront();
				}
				// Positions are assigned before sorting, so slot i is fixed on screen and shows
				// whichever card sorts into place i.
				myCards = sortCards(myCards);				
				// Trump cards get the highlighted image
				for (int i = 0; i < myCards.size(); i++) {
					for (int j = 0; j < cardCodes.length; j++) {
						// Substring match on the suit; trumpSuit must be non-null whenever the
						// hand is non-empty, or contains throws NullPointerException.
						if (myCards.get(i).contains(trumpSuit)) {
							// Every code found inside the card string sets the image, so the last
							// matching index j decides it.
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
		// Every clicked view plays the click animation, even ones with no branch below.
		v.startAnimation(clickAnimation);
		if (v == avatarImage) {
			audioPlayer.playButtonClick();
			// Controls are re-enabled right after the dialog opens.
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
		fontHelper = new FontLoader(getApplicationContext());		
		gameSettings.isLoggedIn = true;
		// Initialise UI handler
		if (uiHandler == null) {
			uiHandler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					return false;
				}
			});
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
		// Endless rotation of the avatar image
		adHelper = g.a(avatarImage2, "rotationY", new float[]{0, 360});
		adHelper.d();
		adHelper.k_2 = -1;	  		
		// Set current boot amount
		bootValue = (int) gameSettings.minBet;
		bootValueText.setText("" + PreferenceManager.formatChipAmount(gameSettings.minBet));		
		startGame();
		gameSettings.lastSyncTime = (PreferenceManager.getChips());
		setupPlayers();
		
	}	
		@Override
		protected void onDestroy() {
			super.onDestroy();
			try {
				// Taken just before the images are cleared.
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
			// The shared config gets the handler on every resume.
			gameSettings.handler = uiHandler;
			chipText.setText(""+ PreferenceManager.formatChipAmount(PreferenceManager.getChips()));			
			try {
				// Clears all of this app's notifications; failures are only printed.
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

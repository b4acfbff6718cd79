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

public class Playing extends Activity implements View.OnClickListener {

	AnimationDrawable bgAnimation;
	int bidSize;
	Button chipText;
	ImageView rightUserBootAmount;
	ImageView topUserBootAmount;
	ImageView chipTarget;
	TextView messageText2;
	ImageView bottomUserBootAmount;
	ImageView leftUserBootAmount;
	LinearLayout handLayout;
	SoundManager audioPlayer;
	ImageView backCard;
	ImageView dealCard;
	RelativeLayout leftUserFrame;
	int nameIndexRight;
	Button actionButton;
	ImageView[] chipImages = new ImageView[10];
	int cardsPlayed = 0;
	String currentSuit;
	int bootValue;
	boolean bootCollected;
	boolean ready;
	GameConfig gameSettings;
	boolean animating;
	int screenHeight;
	int screenWidth;
	int flyCount;
	boolean showPrompt;
	int promptGap;
	boolean lowChips;

	// Takes the boot amount from the user and animates every player's boot chip to the table centre.
	static void collectBootAmount(Playing playing) {
		// Any exception is printed and swallowed, so bootCollected and ready stay unset for this
		// call.
		try {
			playing.cardsPlayed = 0;
			playing.messageText2.setText("Collecting Boot Amount");
			playing.messageText2.setVisibility(0);
			playing.bootValue = (int) playing.gameSettings.bootAmount;
			new StringBuilder(">>>>>>  bootvalue = ").append(playing.bootValue);
			PreferenceManager.setBootCount(PreferenceManager.getBootCount() + 1);
			if (PreferenceManager.getBootCount() > 10 && playing.promptGap < 5) {
				playing.promptGap = 0;
				playing.showPrompt = true;
			}
			// Example: 12000 chips and a boot of 5000 leave 7000, which is under 10000, so
			// lowChips becomes true.
			long remainingChips = PreferenceManager.getChips() - playing.bootValue;
			if (remainingChips < 10000L) {
				playing.lowChips = true;
			} else {
				playing.lowChips = false;
			}
			PreferenceManager.setChips(remainingChips);
			new StringBuilder(">>>>>>>>  now chips of user = ").append(PreferenceManager.getChips());
			playing.chipText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
			PreferenceManager.setGamesPlayed((long) ((int) PreferenceManager.getGamesPlayed() + 1));
			refreshStats();
			playing.bottomUserBootAmount.setVisibility(0);
			playing.rightUserBootAmount.setVisibility(0);
			playing.leftUserBootAmount.setVisibility(0);
			playing.topUserBootAmount.setVisibility(0);
			// Offsets are relative to each view's own position. Example: screenWidth 1080 and view
			// x 100 give dx = 440.
			float bottomDx = playing.gameSettings.screenWidth / 2 - playing.getViewX(playing.bottomUserBootAmount);
			float bottomDy = playing.gameSettings.screenHeight / 2 - playing.getViewY(playing.bottomUserBootAmount);
			TranslateAnimation animation = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
			animation.setDuration(500L);
			animation.setFillAfter(false);
			float rightDx = playing.gameSettings.screenWidth / 2 - playing.getViewX(playing.rightUserBootAmount);
			float rightDy = playing.gameSettings.screenHeight / 2 - playing.getViewY(playing.rightUserBootAmount);
			TranslateAnimation animation1 = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
			animation1.setDuration(500L);
			animation1.setFillAfter(false);
			float leftDx = playing.gameSettings.screenWidth / 2 - playing.getViewX(playing.leftUserBootAmount);
			float leftDy = playing.gameSettings.screenHeight / 2 - playing.getViewY(playing.leftUserBootAmount);
			TranslateAnimation animation2 = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
			animation2.setDuration(500L);
			animation2.setFillAfter(false);
			float topDx = playing.gameSettings.screenWidth / 2 - playing.getViewX(playing.topUserBootAmount);
			float topDy = playing.gameSettings.screenHeight / 2 - playing.getViewY(playing.topUserBootAmount);
			TranslateAnimation animation3 = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
			animation3.setDuration(500L);
			animation3.setFillAfter(false);
			playing.bottomUserBootAmount.startAnimation(animation);
			playing.rightUserBootAmount.startAnimation(animation1);
			playing.leftUserBootAmount.startAnimation(animation2);
			playing.topUserBootAmount.startAnimation(animation3);
			// The delay equals the 500 ms animations. Since fillAfter is false, the boot images
			// snap back just as this runs.
			new Handler().postDelayed(new AfterBootAnimation(playing), 500L);
			// These flags are set at once, before the animations finish.
			playing.bootCollected = true;
			playing.ready = true;
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	// Flies seven chips from the table centre to the chip target view.
	static void animatePotToWinner(Playing playing) {
		// Skipped when the activity is closing.
		if (!playing.isFinishing()) {
			playing.audioPlayer.playChipsSound();
			ChipAnimator chipAnimator = new ChipAnimator();
			chipAnimator.animations = new TranslateAnimation[7];
			chipAnimator.count = 7;
			int chipSize = playing.gameSettings.getScaledSize(30);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipSize, chipSize);
			params.leftMargin = playing.gameSettings.screenWidth / 2;
			params.topMargin = playing.gameSettings.screenHeight / 2;
			// Only the first 7 of the 10 chip slots are used, and they all share one LayoutParams
			// at the centre.
			for (int i = 0; i < 7; i++) {
				playing.chipImages[i].setLayoutParams(params);
			}
			chipAnimator.createAnimations(playing.gameSettings.screenWidth / 2, playing.getViewX(playing.chipTarget), playing.gameSettings.screenHeight / 2, playing.getViewY(playing.chipTarget));
			for (int i = 0; i < 7; i++) {
				playing.chipImages[i].setVisibility(0);
				playing.chipImages[i].startAnimation(chipAnimator.animations[i]);
				chipAnimator.animations[i].setAnimationListener(new ChipFlightListener(playing, i));
			}
			new Handler().postDelayed(new AfterPotAnimation(playing), 3000L);
		}
	}

	private static int maxOfFour(int a, int b, int c, int d) {
		return Math.max(Math.max(a, b), Math.max(c, d));
	}

	/**
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	private int getHukumDrawableId(String suit) {
		return getResources().getIdentifier("hukum_" + suit.toLowerCase(), "drawable", getPackageName());
	}

	/**
	 * Entries look like "<suit>...-<bid>" and the suit is matched as a substring. This returns the
	 * first positive bid for currentSuit above currentBid, in list order, or 0 if none matches or
	 * parsing fails. Example: ["S-3","S-5"] with currentBid 4 gives 5.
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
	 * Returns the index of the first entry for the suit whose bid exceeds minBid. It also returns
	 * 0 when nothing matches, which looks the same as a match at index 0. A malformed entry throws
	 * out of this method.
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
}

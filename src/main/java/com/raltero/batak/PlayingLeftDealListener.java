/*
 * One link of the deal animation chain. Each dealCard flight that starts schedules the next step a
 * third of a flight time later: either another playerImage2 flight, listened to by
 * PlayingTopDealListener, or the end of the deal once bidIndex reaches 13. flyCount counts the
 * ends, so dealCard hides after its 13th flight. playing.screenHeight serves as the flight
 * duration in milliseconds, and a null Playing.uiHandler quietly stops the chain.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * First stage of the deal: ends count flights of dealCard, starts launch playerImage2 with
 * PlayingTopDealListener as the next stage.
 */
final class PlayingLeftDealListener implements Animation.AnimationListener {

	final Playing playing;

	PlayingLeftDealListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The view hides only on an exact hit of 13; a count already past 13 never hides it again.
		playing.flyCount++;
		// dealCard stays visible until the 13th flight has ended.
		if (playing.flyCount == 13) {
			if (playing.dealCard.getAnimation() != null)
				playing.dealCard.clearAnimation();
			playing.dealCard.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (Playing.uiHandler != null)
			Playing.uiHandler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					// bidIndex is the next stage's count of finished flights.
					if (playing.bidIndex < 13) {
						playing.audioPlayer.playDealCard();
						AnimationSet set;
						TranslateAnimation animation1;
						RotateAnimation rotateanimation;
						Animation animation2;

						set = new AnimationSet(true);

						// Delta from playerImage2 to 15 scaled units inside rootLayout's top-left
						// corner.
						animation1 = new TranslateAnimation(0.0F,
								playing.getAbsoluteLeft(playing.rootLayout)
										+ playing.gameSettings.scaleWidth(15)
										- playing
												.getAbsoluteLeft(playing.playerImage2),
								0.0F,
								playing.getAbsoluteTop(playing.rootLayout)
										+ playing.gameSettings.scaleWidth(15)
										- playing
												.getAbsoluteTop(playing.playerImage2));
						// screenHeight also serves as the flight time in milliseconds for both
						// animations in the set.
						animation1.setDuration(playing.screenHeight);
						animation1.setInterpolator(new LinearInterpolator());
						animation1.setFillAfter(false);
						// Type 1 is relative to self, so the card spins once about its own centre.
						rotateanimation = new RotateAnimation(0.0F, 360F, 1,
								0.5F, 1, 0.5F);
						rotateanimation.setDuration(playing.screenHeight);
						rotateanimation.setInterpolator(new LinearInterpolator());
						rotateanimation.setFillAfter(false);
						set.addAnimation(rotateanimation);
						set.addAnimation(animation1);
						// The next stage listens on the translate animation, index 1.
						animation2 = (Animation) set.getAnimations().get(1);
						animation2.setAnimationListener(new PlayingTopDealListener(
								playing));
						// backCard is shown and raised first, then the flying card is raised above
						// it.
						playing.backCard.setVisibility(View.VISIBLE);
						playing.backCard.bringToFront();
						playing.playerImage2.setVisibility(View.VISIBLE);
						playing.playerImage2.bringToFront();
						playing.playerImage2.startAnimation(set);
					} else {
						// Same finish as the other stages once bidIndex reaches 13.
						playing.messageText2.setVisibility(View.GONE);
						playing.backCard.setVisibility(View.GONE);
						playing.layoutHand();
						// Bidding starts one more flight time after the hand is laid out.
						if (Playing.uiHandler != null)
							Playing.uiHandler.postDelayed(new Runnable() {
								@Override
								public final void run() {
									Playing.startBidSelection(playing);
								}
							}, playing.screenHeight);
					}
				}
			}, playing.screenHeight / 3);
	}

}

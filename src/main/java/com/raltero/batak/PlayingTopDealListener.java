/*
 * Middle link of the three-listener deal chain. PlayingLeftDealListener starts playerImage2
 * flights with this listener attached, and this listener starts bottomCardView flights with
 * PlayingRightDealListener. Each end advances playing.bidIndex. Each start schedules the next step
 * a third of a flight time (playing.screenHeight ms) later. That step reads playing.screenWidth,
 * the counter PlayingRightDealListener advances: dealing continues until it reaches 13, then the
 * deal closes and bidding opens.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Ends one card's flight and, when a flight starts, chains the next card a third of the flight
 * time later.
 */
final class PlayingTopDealListener implements Animation.AnimationListener {

	final Playing playing;

	PlayingTopDealListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// PlayingLeftDealListener checks this same bidIndex before starting another playerImage2
		// flight.
		playing.bidIndex++;

		// bidIndex counts finished flights of playerImage2; the view is hidden after the 13th.
		if (playing.bidIndex == 13) {
			if (playing.playerImage2.getAnimation() != null)
				playing.playerImage2.clearAnimation();
			playing.playerImage2.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// With screenHeight 900, the next card is sent 300 ms after this one sets off, so the
		// flights overlap.
		if (Playing.uiHandler != null)
			Playing.uiHandler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					// Deals from bottomCardView until screenWidth reaches 13; a null uiHandler
					// stops the chain.
					if (playing.screenWidth < 13) {
						playing.audioPlayer.playDealCard();

						AnimationSet set;
						TranslateAnimation animation2;
						RotateAnimation rotateanimation;
						Animation animation3;
						set = new AnimationSet(true);
						// Delta to a point 15 scaled units inside rightUserFrame, e.g. frame left
						// 600, inset 30, card left 200 gives 430.
						animation2 = new TranslateAnimation(0.0F,
								playing.getAbsoluteLeft(playing.rightUserFrame)
										+ playing.gameSettings.scaleWidth(15)
										- playing
												.getAbsoluteLeft(playing.bottomCardView),
								0.0F,
								playing.getAbsoluteTop(playing.rightUserFrame)
										+ playing.gameSettings.scaleWidth(15)
										- playing
												.getAbsoluteTop(playing.bottomCardView));
						// Both animations share one duration and a linear interpolator, so the
						// spin and the move finish together.
						animation2.setDuration(playing.screenHeight);
						animation2.setInterpolator(new LinearInterpolator());
						// With fill-after false, the view returns to its start position, ready to
						// fly again.
						animation2.setFillAfter(false);
						// Type 1 is relative to self: one full turn about the card's centre.
						rotateanimation = new RotateAnimation(0.0F, 360F, 1,
								0.5F, 1, 0.5F);
						rotateanimation.setDuration(playing.screenHeight);
						rotateanimation.setInterpolator(new LinearInterpolator());
						rotateanimation.setFillAfter(false);
						set.addAnimation(rotateanimation);
						set.addAnimation(animation2);
						// Index 1 is the translate animation, because it was added second.
						animation3 = (Animation) set.getAnimations().get(1);
						animation3.setAnimationListener(new PlayingRightDealListener(
								playing));
						// backCard is raised first, then bottomCardView, so the flying card is
						// drawn on top.
						playing.backCard.setVisibility(View.VISIBLE);
						playing.backCard.bringToFront();
						playing.bottomCardView.setVisibility(View.VISIBLE);
						playing.bottomCardView.bringToFront();
						playing.bottomCardView.startAnimation(set);
					} else {
						// Closing the deal hides the message and the card back before the hand is
						// laid out.
						playing.messageText2.setVisibility(View.GONE);
						playing.backCard.setVisibility(View.GONE);
						playing.layoutHand();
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

/*
 * The deal chain link that follows PlayingTopDealListener. Each bottomCardView flight that ends
 * bumps playing.screenWidth, which acts as a flight counter here. Each flight that starts
 * schedules the next deal step a third of a flight later.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;

/**
 * Counts flights of bottomCardView; each start deals again via animateDealCard until cardsLanded
 * reaches 13.
 */
final class PlayingRightDealListener implements Animation.AnimationListener {

	final Playing playing;

	PlayingRightDealListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.screenWidth++;
		// The count is checked for equality, so the 13th end hides the view (for example,
		// screenWidth going from 12 to 13), and later ends do not.
		if (playing.screenWidth == 13) {
			if (playing.bottomCardView.getAnimation() != null)
				playing.bottomCardView.clearAnimation();
			playing.bottomCardView.setVisibility(View.INVISIBLE);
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
					// At this point cardsLanded, not screenWidth, decides whether another card is
					// dealt.
					if (playing.cardsLanded < 13) {
						playing.audioPlayer.playDealCard();
						playing.animateDealCard();
					} else {
						// Deal finished: hide the deal views, let robots act, then show the hand
						// one flight time later.
						playing.messageText2.setVisibility(View.GONE);
						playing.backCard.setVisibility(View.GONE);
						playing.layoutHand();
						// Bidding waits one flight time after the hand is laid out.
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

/*
 * Listener for the end of the leftSlotUpper card's flight. The card is shown in leftCard, then
 * either a full trick is checked or seat 4 plays.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;

/**
 * Landing handoff whose next player is seat 4.
 */
final class PlayingTopCardLanded implements Animation.AnimationListener {

	final Playing playing;

	PlayingTopCardLanded(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Only this handoff catches exceptions, so a failure here is printed instead of thrown
		// from the callback.
		try {
			playing.leftSlotUpper.setVisibility(View.GONE);
			playing.leftCard.setVisibility(View.VISIBLE);
			// Here the redraw comes before the next step, unlike in the other landing listeners.
			playing.boardLayout.invalidate();

			// Four cards on the table mean the trick is complete, so it goes to checkTableCards.
			if(playing.tableCards.size() == 4){
				playing.checkTableCards();
			}
			else{
				playing.startSeatTurn(4);
			}

			playing.arrangeViewOrder();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}

/*
 * Listener for the end of the bottom-right card's flight. When it ends, the card appears in
 * leftSlotLower and play moves on.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;

/**
 * A seat card has landed: swap the flying view for its resting one, then resolve a full trick of 4
 * or let seat 1 play.
 */
final class PlayingRightCardLanded implements Animation.AnimationListener {

	final Playing playing;

	PlayingRightCardLanded(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.bottomRightCard.setVisibility(View.GONE);
		playing.leftSlotLower.setVisibility(View.VISIBLE);
		// Four table cards mean every seat has played, so the trick is checked instead of passing
		// the turn.
		if(playing.tableCards.size() == 4){
			playing.checkTableCards();
		}
		else{
			playing.startSeatTurn(1);
		}
		// The redraw happens after the next step has been started.
		playing.boardLayout.invalidate();
		playing.arrangeViewOrder();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}

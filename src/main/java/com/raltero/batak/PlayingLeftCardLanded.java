/*
 * Animation listener for a card's flight. When the card lands, it swaps in its resting view and
 * moves play on.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;

/**
 * Landing of leftCardLeft: a fourth table card resolves the trick, otherwise seat 3 plays.
 */
final class PlayingLeftCardLanded implements Animation.AnimationListener {

	final Playing playing;

	PlayingLeftCardLanded(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// leftCardLeft is removed from the layout, and eastIcon takes its place.
		playing.leftCardLeft.setVisibility(View.GONE);
		playing.eastIcon.setVisibility(View.VISIBLE);
		if(playing.tableCards.size() == 4){
			playing.checkTableCards();
		}
		else{
			playing.startSeatTurn(3);
		}

		// The redraw and reorder run on both branches, after the next step has started.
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

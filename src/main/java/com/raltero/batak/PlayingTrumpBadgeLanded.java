/*
 * Listener for an animated badge view. When the animation finishes, the view is hidden,
 * avatarImage2 takes the drawable getHukumDrawableId picks for suit, and play continues for the
 * given seat.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * After the avatar animation, sets the avatar for suit and hands the next step to applyBidLevel for
 * seat.
 */
final class PlayingTrumpBadgeLanded implements Animation.AnimationListener {

	final Playing playing;
	final ImageView view;
	final String suit;
	final int seat;

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
		playing.avatarImage2.setBackgroundResource(playing
				.getHukumDrawableId(suit));
		// The background is set before hukumRotation starts and before the hand is laid out again;
		// applyBidLevel runs last, with the stored seat.
		playing.hukumRotation.start();
		playing.layoutHand();
		playing.applyBidLevel(seat);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Keeps the moving view drawn above its siblings while it animates.
		view.bringToFront();
	}

	PlayingTrumpBadgeLanded(Playing playing1, ImageView imageview, String s, int i) {
		playing = playing1;
		view = imageview;
		suit = s;
		seat = i;
	}
}

/*
 * Redraws Playing's bet label on every frame of a value animation, so the shown amount counts up
 * toward the animation's end value.
 */
package com.raltero.batak;

import android.animation.ValueAnimator;

import com.utils.PreferenceManager;

/**
 * Called every frame of the bet count-up animation.
 */
final class PlayingBetCountUp implements ValueAnimator.AnimatorUpdateListener {

	final Playing playing;

	PlayingBetCountUp(Playing playing1) {
		playing = playing1;
	}

	/**
	 * The animated value becomes text through StringBuilder.append, so formatChipCount receives
	 * whatever its toString gives. The second builder is made and thrown away and changes nothing
	 * on screen.
	 */
	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		// The animated value, as text through formatChipCount, replaces "####" in the bet string.
		playing.bootValueText.setText((new StringBuilder()).append(
				playing
						.getResources()
						.getString(R.string.bet)
						.replace(
								"####",
								PreferenceManager.formatChipCount((new StringBuilder())
										.append(valueanimator
												.getAnimatedValue()).toString())))
				.toString());
		(new StringBuilder("Animation 123-->")).append(playing.getResources()
				.getString(R.string.bet)
				.replace("####", PreferenceManager.formatChipCount((new StringBuilder())
						.append(valueanimator.getAnimatedValue()).toString())));

	}
}

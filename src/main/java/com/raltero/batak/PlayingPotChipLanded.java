/*
 * Listener for one chip's flight to the pot. It hides that chip when the chip lands.
 */
package com.raltero.batak;

import android.view.View;
import android.view.animation.Animation;

final class PlayingPotChipLanded implements Animation.AnimationListener {

	final Playing playing;
	/**
	 * This chip's position in chipImages. An out-of-range index is caught below and only printed.
	 */
	final int index;

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			playing.chipImages[index].setVisibility(View.GONE);
			// Only chip 0 starts the count-up, so it runs once, to four boots, e.g. 50 gives 200.
			if (index == 0)
				playing.animateBootValue(playing.bootValue * 4);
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

	PlayingPotChipLanded(Playing playing, int i) {
		this.playing = playing;
		index = i;
	}
}

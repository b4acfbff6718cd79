/*
 * Moves the round's boot display from the four seats to the centre pot.
 */
package com.raltero.batak;

import android.view.View;

/**
 * Clears the seats' boot amounts once they reach the centre, shows the shared bootValueFrame and
 * flies the chips to the pot.
 */
final class PlayingBootToPot implements Runnable {

	final Playing playing;

	PlayingBootToPot(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {

		// All four seat amounts are hidden before the pot frame is shown.
		playing.bottomUserBootAmount.setVisibility(View.INVISIBLE);
		playing.leftUserBootAmount.setVisibility(View.INVISIBLE);
		playing.topUserBootAmount.setVisibility(View.INVISIBLE);

		playing.rightUserBootAmount.setVisibility(View.INVISIBLE);
		playing.bootValueFrame.setVisibility(View.VISIBLE);
		// The chip flight starts only after the pot frame is visible.
		Playing.animateChipsToPot(playing);
	}

}

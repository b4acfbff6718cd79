package com.raltero.batak;

import android.view.View;

/**
 * Clears the seats' boot amounts, badge and emoticons before the shared bootValueFrame appears.
 */
final class Playing$4 implements Runnable {

	final Playing playing;

	Playing$4(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {

		playing.bottomUserBootAmount.setVisibility(View.INVISIBLE);
		playing.leftUserBootAmount.setVisibility(View.INVISIBLE);
		playing.topUserBootAmount.setVisibility(View.INVISIBLE);

		playing.rightUserBootAmount.setVisibility(View.INVISIBLE);
		playing.hideEmoticons();
		playing.bootValueFrame.setVisibility(View.VISIBLE);
	}

}

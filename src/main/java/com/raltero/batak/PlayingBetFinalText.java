/*
 * Sets Playing's bet label to the final pot amount. The view update is posted to the UI thread, so
 * this runnable can be fired from any thread.
 */
package com.raltero.batak;

import com.utils.PreferenceManager;

/**
 * Final bet text at four times bootValue, e.g. 50 shows 200, set on the UI thread.
 */
final class PlayingBetFinalText implements Runnable {

	final Playing playing;

	PlayingBetFinalText(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		// runOnUiThread runs the update at once when already on the UI thread and queues it
		// otherwise. Only the setText expression touches the view; the builder after it is
		// discarded.
		playing.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				// Uses formatChipAmount with a long, not formatChipCount as the per-frame update
				// does.
				playing.bootValueText
						.setText((new StringBuilder())
								.append(playing
										.getResources()
										.getString(R.string.bet)
										.replace(
												"####",
												PreferenceManager.formatChipAmount((long) (playing.bootValue * 4))))
								.toString());
				(new StringBuilder("BootValue 123-->"))
						.append(playing.getResources()
								.getString(R.string.bet)
								.replace("####", PreferenceManager.formatChipAmount((long) (playing.bootValue * 4))));
			}
		});
	}
}

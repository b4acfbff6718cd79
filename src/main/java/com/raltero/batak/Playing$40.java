package com.raltero.batak;

/**
 * Moves rightUserChipsDown onto the UI thread, so it is safe from any caller thread.
 */
final class Playing$40 implements Runnable {

	final Playing playing;
	final int value;

	@Override
	public final void run() {
		playing.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				playing.rightUserChipsDown(value);
			}
		});
	}

	Playing$40(Playing playing, int value) {
		this.playing = playing;
		this.value = value;
	}
}

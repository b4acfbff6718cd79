/*
 * Wraps one call of Playing.rightUserChipsDown with a fixed value, so the call can be scheduled as
 * a Runnable.
 */
package com.raltero.batak;

/**
 * Posts rightUserChipsDown to the UI thread, so this can run from any thread.
 */
final class PlayingRightChipsDownA implements Runnable {

	final Playing playing;
	/**
	 * Set at construction and passed on unchanged.
	 */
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

	PlayingRightChipsDownA(Playing playing, int value) {
		this.playing = playing;
		this.value = value;
	}
}

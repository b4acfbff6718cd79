/*
 * Holds a Playing and a value. On run, it queues rightUserChipsDown(value) through runOnUiThread.
 */
package com.raltero.batak;

/**
 * Runs rightUserChipsDown on the UI thread whichever thread fires this.
 */
final class PlayingRightChipsDownC implements Runnable {

	final Playing playing;
	/**
	 * Fixed at construction, so every run passes the same amount.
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

	PlayingRightChipsDownC(Playing playing, int value) {
		this.playing = playing;
		this.value = value;
	}
}

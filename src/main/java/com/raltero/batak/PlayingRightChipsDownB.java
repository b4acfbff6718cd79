/*
 * A Runnable that holds a value for a later rightUserChipsDown call on Playing. The call itself is
 * queued to the UI thread.
 */
package com.raltero.batak;

/**
 * Same hop to the UI thread for rightUserChipsDown with the given value.
 */
final class PlayingRightChipsDownB implements Runnable {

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

	PlayingRightChipsDownB(Playing playing, int value) {
		this.playing = playing;
		this.value = value;
	}
}

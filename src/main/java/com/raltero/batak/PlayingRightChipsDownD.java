/*
 * Delivers a stored value to Playing.rightUserChipsDown. run may be called off the UI thread,
 * because the view work is handed to runOnUiThread.
 */
package com.raltero.batak;

/**
 * Moves rightUserChipsDown onto the UI thread, so it is safe from any caller thread.
 */
final class PlayingRightChipsDownD implements Runnable {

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

	PlayingRightChipsDownD(Playing playing, int value) {
		this.playing = playing;
		this.value = value;
	}
}

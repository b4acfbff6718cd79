/*
 * Runnable that starts Playing's card deal; it can be posted with a delay or fired from another
 * thread.
 */
package com.raltero.batak;

final class PlayingStartDeal implements Runnable {

	final Playing playing;

	PlayingStartDeal(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		// Runs dealCards on the UI thread whichever thread fires this.
		playing.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				playing.dealCards();
			}
		});
	}

}

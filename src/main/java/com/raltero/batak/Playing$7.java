package com.raltero.batak;

final class Playing$7 implements Runnable {

	final Playing playing;

	Playing$7(Playing playing) {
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

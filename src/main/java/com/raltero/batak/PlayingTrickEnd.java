/*
 * Finishes one trick. It finds the winner, animates the cards to that seat, clears the trick
 * state, and then either ends the round or hands the lead to the winner.
 */
package com.raltero.batak;

/**
 * Runs after a trick: the winner takes the turn, then either leads again or the round ends.
 */
final class PlayingTrickEnd implements Runnable {

	final Playing playing;

	PlayingTrickEnd(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		int winner = playing.findTrickWinner();
		Playing.animateTrickToWinner(playing, winner);
		StringBuilder stringbuilder1 = (new StringBuilder())
				.append(">>>>>>------------- total uttarcards  = ");

		StringBuilder stringbuilder2 = stringbuilder1
				.append(playing.tableCards);

		StringBuilder stringbuilder3 = stringbuilder2.append(":::: winner is = ");

		StringBuilder stringbuilder4 = stringbuilder3.append(winner);

		stringbuilder4.append("------------------------------");

		// Trick state is reset before the next lead or the winner screen.
		playing.tableCards.clear();
		playing.currentSuit = "N";
		playing.bidLevel = winner;

		// A hand down to cardLimit ends the round: WinnerSolo gets 2009 and the winner page
		// follows animDelay + 300 ms later.
		if (playing.myCards.size() <= playing.cardLimit) {
			//For Winner Screen
			try {
				// The winner screen is notified only if its handler exists; the delayed round end
				// is posted either way.
				if(WinnerSolo.handler != null) {
					WinnerSolo.handler.sendEmptyMessage(2009);
				}

				// With animDelay 500, endRound(true, false) runs 800 ms after this point.
				Playing.uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						playing.endRound(true, false);
					}
				}, playing.animDelay + 300L);
			} catch (Exception exception1) {
				exception1.printStackTrace();
			}
		} else {
			// The winner's seat number goes straight to startSeatTurn, the same call the
			// card-landed listeners make.
			playing.startSeatTurn(winner);
		}
	}

}

/*
 * Handler callback for Playing's message loop. Three codes restart the table or leave it, and
 * every message, handled or not, is passed on to the Handler.
 */
package com.raltero.batak;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.utils.ParamKeys;
import com.utils.PreferenceManager;

final class PlayingMessageCallback implements Handler.Callback {

	final Playing playing;

	PlayingMessageCallback(Playing playing) {
		this.playing = playing;
	}

	/**
	 * The three checks are separate if statements, but a message carries one what value, so at
	 * most one block runs.
	 */
	@Override
	public final boolean handleMessage(Message message) {
		(new StringBuilder(">>>>> ============================")).append(message.what);
		// 1017 starts the next round at the same table and moves currentPlayer on in 1 to 4, e.g.
		// 4 becomes 1.
		if (message.what == 1017) {
			(new StringBuilder(">>>>> =========================================== game start of new roundNo with same table = ")).append(playing.roundNumber + 1).append("--===================================================================================================");
			// isFirstRound is set to true for a continuing table, the opposite of the 3001 path.
			playing.isFirstRound = true;
			playing.currentPlayer++;
			if (playing.currentPlayer == 5)
				playing.currentPlayer = 1;
			(new StringBuilder(">>>>>>> dealer value = ")).append(playing.currentPlayer);
			playing.startGame();
		}
		// 3001 starts afresh from round 1: results cleared, currentPlayer set to 4.
		if (message.what == 3001) {
			playing.isFirstRound = false;
			// The null check guards only the clear; roundResults stays null if it was never
			// created.
			if (playing.roundResults != null)
				playing.roundResults.clear();
			playing.currentPlayer = 4;
			// The label shows the bare minBet amount, without the bet string used during play.
			playing.bootValueText.setText((new StringBuilder()).append(PreferenceManager.formatChipAmount(playing.gameSettings.minBet)).toString());
			playing.scoreButton.setVisibility(View.INVISIBLE);
			playing.startGame();
		}
		// 2020 leaves the table like the exit button, but without the dialog, deal timer or ad.
		if (message.what == 2020) {
			// The dashboard is told only when ready is set, the same as on the exit button path.
			if (playing.ready) {
				Message message1 = new Message();
				message1.what = ParamKeys.CODE_TWO;
				if (DashBoard.uiHandler != null)
					DashBoard.uiHandler.sendMessage(message1);
			}
			if (playing.autoPlayTimer != null) {
				playing.autoPlayTimer.cancel();
				// Nulling the field lets later null checks treat the timer as stopped.
				playing.autoPlayTimer = null;
			}
			playing.clearMultiplayerHandler();
			playing.finish();
			playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
		// false lets the Handler's own handleMessage run as well.
		return false;
	}

}

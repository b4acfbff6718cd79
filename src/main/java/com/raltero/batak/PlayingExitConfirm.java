/*
 * Click handler for Playing's exit confirmation. It stops the timers and the dialog, tells the
 * dashboard when the table was ready, then closes the game screen with an interstitial and a
 * slide-out transition.
 */
package com.raltero.batak;

import android.os.Message;
import android.view.View;

import com.utils.ParamKeys;
import com.utils.PreferenceManager;

final class PlayingExitConfirm implements android.view.View.OnClickListener {

	final Playing playing;
	final boolean flag;

	@Override
	public final void onClick(View view1) {
		playing.audioPlayer.playButtonClick();
		// Timers are stopped before finish so none fires into a finished activity.
		if (playing.dealTimer != null) {
			playing.dealTimer.cancel();
			Playing.clearDealTimer(playing);
		}
		PreferenceManager.dismissDialogSafely(playing.dialog);
		// The dashboard receives CODE_TWO only when ready is set, and only if its handler exists.
		if (playing.ready) {
			Message message = new Message();
			message.what = ParamKeys.CODE_TWO;
			if (DashBoard.uiHandler != null) {
				DashBoard.uiHandler.sendMessage(message);
			}
		}
		if ( playing.autoPlayTimer != null) {
			playing.autoPlayTimer.cancel();
			// The field is nulled after cancel, so later null checks treat the timer as gone.
			playing.autoPlayTimer = null;
		}
		playing.clearMultiplayerHandler();
		playing.finish();
		DashBoard.showInterstitialAd();
		// Must follow finish to set the exit transition.
		playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	PlayingExitConfirm(Playing playing) {
		this.playing = playing;
		flag = false;
	}
}

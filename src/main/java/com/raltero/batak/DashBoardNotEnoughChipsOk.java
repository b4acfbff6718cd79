/*
 * Closes chipsDialog and, when the table had run out of chips, asks the dashboard handler for the
 * chip result by posting CODE_TWO. When outOfChips is already false, the click only plays a sound
 * and closes the dialog.
 */
package com.raltero.batak;

import android.os.Message;
import android.view.View;

import com.utils.ParamKeys;
import com.utils.PreferenceManager;

/**
 * Close button of the buy-chips dialog.
 */
final class DashBoardNotEnoughChipsOk implements View.OnClickListener
{
    final DashBoard val$board;

    DashBoardNotEnoughChipsOk(DashBoard board)
    {
        val$board = board;
    }

    @Override
    public final void onClick(View view)
    {
        val$board.soundManager.playButtonClick();
        PreferenceManager.dismissDialogSafely(val$board.chipsDialog);
        // The flag is cleared before CODE_TWO is posted. The CODE_TWO branch of the handler
        // callback checks outOfChips, so it reports win or loss instead of the out-of-chips alert.
        if (val$board.gameSettings.outOfChips)
        {
            val$board.gameSettings.outOfChips = false;
            // Only what is set. arg1 stays 0 and obj stays null, and the CODE_TWO branch reads
            // neither.
            Message message = new Message();
            message.what = ParamKeys.CODE_TWO;
            // uiHandler is static and may be null; the message is then dropped.
            if (DashBoard.uiHandler != null)
            {
                DashBoard.uiHandler.sendMessage(message);
            }
        }
    }
}

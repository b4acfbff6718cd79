/*
 * Dismisses chipsDialog before the click sound plays, then starts Store with a right-to-left
 * slide.
 */
package com.raltero.batak;

import android.content.Intent;
import android.view.View;

import com.utils.PreferenceManager;

/**
 * Buy button of the buy-chips dialog. It closes the dialog and opens Store.
 */
final class DashBoardNotEnoughChipsBuy implements View.OnClickListener
{
    final DashBoard val$board;

    DashBoardNotEnoughChipsBuy(DashBoard board)
    {
        val$board = board;
    }

    @Override
    public final void onClick(View view)
    {
        PreferenceManager.dismissDialogSafely(val$board.chipsDialog);
        val$board.soundManager.playButtonClick();
        // The intent uses the application context and carries no extras.
        Intent intent = new Intent(val$board.getApplicationContext(), Store.class);
        val$board.startActivity(intent);
        // This must follow startActivity to apply to that transition.
        val$board.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}

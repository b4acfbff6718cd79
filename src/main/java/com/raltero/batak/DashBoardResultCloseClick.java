/*
 * Holds only the board and reads its soundManager and buyChipsDialog on click, so both must be set
 * before the button can be pressed.
 */
package com.raltero.batak;

import android.view.View;

/**
 * Result dialog button that plays a click and only closes the dialog.
 */
final class DashBoardResultCloseClick implements View.OnClickListener
{
    final DashBoard val$board;

    DashBoardResultCloseClick(DashBoard board)
    {
        val$board = board;
    }

    @Override
    public final void onClick(View view)
    {
        val$board.soundManager.playButtonClick();
        val$board.buyChipsDialog.dismiss();
    }
}

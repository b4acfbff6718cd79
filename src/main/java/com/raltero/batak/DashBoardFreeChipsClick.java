/*
 * Click listener for the free-chips button. It plays the click sound, closes buyChipsDialog and
 * then calls checkInternet on the board.
 */
package com.raltero.batak;

import android.view.View;

/**
 * Result dialog button. The dialog is dismissed before checkInternet runs.
 */
final class DashBoardFreeChipsClick implements View.OnClickListener
{
    final DashBoard val$board;
    final String val$callBackParam;
    final boolean val$isPositive;

    DashBoardFreeChipsClick(DashBoard board, String s, boolean flag)
    {
        val$board = board;
        val$callBackParam = s;
        val$isPositive = flag;
    }

    @Override
    public final void onClick(View view)
    {
        val$board.soundManager.playButtonClick();
        val$board.buyChipsDialog.dismiss();
        val$board.checkInternet();
    }
}

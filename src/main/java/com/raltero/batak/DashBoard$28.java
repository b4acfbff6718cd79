package com.raltero.batak;

import com.utils.PreferenceManager;

final class DashBoard$28 implements Runnable
{
    final DashBoard val$board;
    final boolean val$showRewardDialog;

    DashBoard$28(DashBoard dashboard)
    {
        val$board = dashboard;
        val$showRewardDialog = false;
    }

    @Override
    public final void run()
    {
        DashBoard.access$3100(val$board);
        DashBoard.access$3300(val$board);
        // val$showRewardDialog is always false, so this runnable never shows the reward dialog.
        if (val$showRewardDialog)
        {
            DashBoard.access$2100(val$board, "250 Chips Added", "Reward");
        }
        // The chip label is refreshed after the two calls above.
        val$board.chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
    }
}

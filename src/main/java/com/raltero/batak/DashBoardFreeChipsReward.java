/*
 * Runnable that adds the bonus chips, starts the free-chips clock again through startClockTimer
 * and updates the chip label with the stored chip count.
 */
package com.raltero.batak;

import com.utils.PreferenceManager;

final class DashBoardFreeChipsReward implements Runnable
{
    final DashBoard val$board;
    final boolean val$showRewardDialog;

    DashBoardFreeChipsReward(DashBoard dashboard)
    {
        val$board = dashboard;
        val$showRewardDialog = false;
    }

    @Override
    public final void run()
    {
        // Chips are added before the label is read, so the label shows the new total.
        val$board.addBonusChips();
        val$board.startClockTimer();
        // val$showRewardDialog is always false, so this runnable never shows the reward dialog.
        if (val$showRewardDialog)
        {
            val$board.showInfoDialog(false, "250 Chips Added", "Reward");
        }
        // The chip label is refreshed after the two calls above.
        val$board.chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
    }
}

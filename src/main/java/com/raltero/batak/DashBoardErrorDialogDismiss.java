/*
 * Click handler for an error dialog's button. It closes the dialog passed in, not a stored dialog
 * reference.
 */
package com.raltero.batak;

import android.content.DialogInterface;

final class DashBoardErrorDialogDismiss implements DialogInterface.OnClickListener
{
    final DashBoard this$0;

    DashBoardErrorDialogDismiss(DashBoard dashboard)
    {
        this$0 = dashboard;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Only closes the dialog; this button triggers no other action.
        dialoginterface.dismiss();
    }
}

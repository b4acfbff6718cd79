/*
 * Handles the end of billing setup. On success it starts an asynchronous inventory query that
 * reports to the dashboard's mInventoryListener. On failure it only shows an error dialog.
 */
package com.raltero.batak;

import com.billing.util.IabHelper;
import com.billing.util.IabResult;

final class DashBoardBillingSetupListener implements IabHelper.OnIabSetupFinishedListener
{
    final DashBoard this$0;

    DashBoardBillingSetupListener(DashBoard dashboard)
    {
        this$0 = dashboard;
    }

    @Override
    public final void onIabSetupFinished(IabResult iabresult)
    {
        // On setup failure the inventory query is skipped and the result text is shown.
        if (!iabresult.isSuccess())
        {
            this$0.showErrorDialog((new StringBuilder("Problem setting up in-app billing: ")).append(iabresult).toString());
            return;
        }
        try
        {
            // The inventory query starts only after a successful setup. If it throws, a generic
            // error appears instead.
            this$0.billingHelper.queryInventoryAsync(this$0.mInventoryListener);
        }
        catch (Exception exception)
        {
            // The exception itself is neither shown nor logged, only the fixed message.
            this$0.showErrorDialog("Problem setting up In-App Billing");
        }
    }
}

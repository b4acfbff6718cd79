/*
 * Runnable that retries a pending user-data load. It refreshes the progress helper, loads user
 * data when allowed and then hides the progress dialog.
 */
package com.raltero.batak;

final class DashBoardDelayedCloudLoad implements Runnable
{
    final DashBoard this$0;

    DashBoardDelayedCloudLoad(DashBoard dashboard)
    {
        this$0 = dashboard;
    }

    @Override
    public final void run()
    {
        // Exceptions are printed so that none escapes run.
        try
        {
            // When progressHelper is null the update is skipped, but the load check and hiding
            // still run.
            if (this$0.progressHelper != null)
            {
                this$0.progressHelper.update();
            }
            // User data loads only while a load is pending and the Games client is connected.
            // Otherwise a later run retries.
            if (this$0.pendingUserDataLoad && DashBoard.googleApiClient.isConnected() && this$0.pendingUserDataLoad)
            {
                this$0.loadUserDataIfNeeded();
            }
            // The "Please Wait..." dialog that onConnectionFailed showed closes whatever the retry did.
            this$0.hideProgressDelayed();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}

/*
 * When the billing service binds, the service interface is stored on the dashboard. A
 * product-details request is then built from productIds and posted to the UI thread as
 * DashBoardSkuDetailsQuery.
 */
package com.raltero.batak;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Connection to the in-app billing service. billingService is null whenever the service is not
 * connected.
 */
final class DashBoardBillingConnection implements ServiceConnection
{
    final DashBoard this$0;

    DashBoardBillingConnection(DashBoard dashboard)
    {
        this$0 = dashboard;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // This is set before the query is posted, because DashBoardSkuDetailsQuery reads
        // billingService from the board when it runs.
        this$0.billingService = IInAppBillingService.Stub.asInterface(ibinder);
        PrintStream out = System.out;
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < this$0.productIds.length; i++)
        {
            // Ids are lowercased for the query. The SKU scan matches productIds without regard to
            // case.
            ids.add(this$0.productIds[i].toLowerCase());
        }
        Bundle bundle = new Bundle();
        // getSkuDetails reads the product ids from the ITEM_ID_LIST key of the bundle.
        bundle.putStringArrayList("ITEM_ID_LIST", ids);
        // The bundle is handed over as it is. runOnUiThread runs the query on the UI thread.
        this$0.runOnUiThread(new DashBoardSkuDetailsQuery(this$0, bundle));
        PrintStream outDone = System.out;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        PrintStream out = System.out;
        // The reference is cleared on disconnect; it stays null until the next connect.
        this$0.billingService = null;
    }
}

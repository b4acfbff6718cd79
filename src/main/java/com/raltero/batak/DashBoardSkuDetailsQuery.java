/*
 * Asks the billing service for details of the ids in the given bundle and stores the returned
 * bundle on the board as skuDetailsResult. On a success code it parses each entry's JSON, reads
 * price and productId, and scans productIds for that id.
 */
package com.raltero.batak;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class DashBoardSkuDetailsQuery implements Runnable
{
    final DashBoard val$board;
    final Bundle val$bundle;

    DashBoardSkuDetailsQuery(DashBoard board, Bundle bundle)
    {
        val$board = board;
        val$bundle = bundle;
    }

    @Override
    public final void run()
    {
        // billingService is read when this runs. If it is null by then, the call throws and the
        // catch prints the error.
        try
        {
            // API version 3, in-app item type. The result is kept on the board even when its code
            // is not 0.
            val$board.skuDetailsResult = val$board.billingService.getSkuDetails(3, val$board.getPackageName(), "inapp", val$bundle);
            // Response code 0 means success; any other code skips the list.
            if (val$board.skuDetailsResult.getInt("RESPONSE_CODE") == 0)
            {
                // DETAILS_LIST holds one JSON string for each product the service returned.
                ArrayList<String> arraylist = val$board.skuDetailsResult.getStringArrayList("DETAILS_LIST");
                for (int i = 0; i < arraylist.size(); i++)
                {
                    JSONObject jsonobject = new JSONObject(arraylist.get(i).toString());
                    // price must be present. A missing key throws and ends the scan for all
                    // remaining entries.
                    jsonobject.getString("price");
                    String s = jsonobject.getString("productId");
                    // The match ignores case, so lowercased request ids still match productIds.
                    for (int i1 = 0; i1 < val$board.productIds.length && !s.equalsIgnoreCase(val$board.productIds[i1]); i1++)
                    {
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Any failure, such as one malformed JSON entry, ends the whole scan.
            exception.printStackTrace();
        }
    }
}

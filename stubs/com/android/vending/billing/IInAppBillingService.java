// Stand-in for the Play Store's in-app billing service (IInAppBillingService.aidl; not served): it answers unpaid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Set;

public interface IInAppBillingService {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /**
     * The store's side. It answers every call with RESPONSE_CODE 3 (billing unavailable) and owns
     * nothing for the player, unless a test's own call has filled owned or forSale.
     */
    class Stub implements IInAppBillingService {
        /** Test-only: the items the player owns; the inventory reports them until they are consumed. */
        public static final Set<String> owned = new HashSet<>();
        /** Test-only: the items a purchase may buy; buying one answers with a buy intent. */
        public static final Set<String> forSale = new HashSet<>();
        /** The item whose buy intent was handed out last, until the purchase screen's result comes. */
        public static String buying;

        private final Context context;

        public Stub(Context context) {
            this.context = context;
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            // The binder is ignored, unlike the real asInterface, which wraps it in a proxy to the
            // Play Store service; the null context this passes makes every getBuyIntent answer 3.
            return new Stub(null);
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", 3);
            return response;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle response = new Bundle();
            if (context == null || !forSale.contains(sku)) {
                response.putInt("RESPONSE_CODE", 3);
                return response;
            }
            buying = sku;
            response.putInt("RESPONSE_CODE", 0);
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                    new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending"),
                    PendingIntent.FLAG_IMMUTABLE));
            return response;
        }
    }
}

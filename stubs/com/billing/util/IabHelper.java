// Stand-in for the app's copy of the billing sample's IabHelper (not served): talks to the billing stand-in, which answers unpaid.
package com.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

/**
 * Setup succeeds, the inventory lists what IInAppBillingService.Stub.owned holds, and the
 * purchase flow that Store runs inline reads the public fields below. Calls run at once, on the
 * caller's thread.
 */
public class IabHelper {
    public Context context;
    public IInAppBillingService service;
    public boolean subscriptionsSupported;
    public int requestCode;
    public OnIabPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;
    private boolean setupDone;
    private boolean disposed;
    private String asyncOperation;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(IabResult result);
    }

    /**
     * The public key is ignored, so no purchase signature is ever checked; the billing sample's
     * IabHelper keeps the key to verify each purchase it reports.
     */
    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    /** init, enableLogging and enableDebugLogging turn on debug logging; the stand-in writes none. */
    public void init() {
    }

    public void enableLogging() {
    }

    public void enableDebugLogging() {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        service = new IInAppBillingService.Stub(context);
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        for (String sku : IInAppBillingService.Stub.owned) {
            inventory.purchaseMap.put(sku, new Purchase(sku));
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        if (IInAppBillingService.Stub.owned.remove(purchase.sku)) {
            listener.onConsumeFinished(new IabResult(0, "Successful consume of sku " + purchase.sku));
        } else {
            listener.onConsumeFinished(new IabResult(8, "Error consuming sku " + purchase.sku));
        }
    }

    /**
     * Takes the purchase screen's result for the purchase in progress: RESULT_OK buys the item
     * the store handed a buy intent for, anything else cancels. Other results return false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        flagEndAsync();
        // The data intent is ignored and the item comes from the stub's buying field, unlike the
        // sample, which reads the purchase data and its signature from the intent's extras.
        String sku = IInAppBillingService.Stub.buying;
        IInAppBillingService.Stub.buying = null;
        if (resultCode == Activity.RESULT_OK && sku != null) {
            IInAppBillingService.Stub.owned.add(sku);
            purchaseListener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku));
        } else {
            purchaseListener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
        }
        return true;
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        service = null;
        purchaseListener = null;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagStartAsync(String operation) {
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't start " + operation + " while " + asyncOperation + " is in progress.");
        }
        asyncOperation = operation;
    }

    public void flagEndAsync() {
        asyncOperation = null;
    }

    public int getResponseCodeFromBundle(Bundle bundle) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public void logError(String message) {
        Log.e("IabHelper", "In-app billing error: " + message);
    }

    public static String getResponseDesc(int response) {
        switch (response) {
            case 0:
                return "OK";
            case 3:
                return "Billing unavailable";
            case 8:
                return "Item not owned";
            // Any other code, such as the -1005 cancel, gets only its number here, unlike the
            // sample's table, which names each one.
            default:
                return "Response " + response;
        }
    }
}

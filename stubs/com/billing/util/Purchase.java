// Stand-in for the app's copy of the billing sample's Purchase (not served): one owned item.
package com.billing.util;

public class Purchase {
    public final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}

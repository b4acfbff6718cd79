// Stand-in for the app's copy of the billing sample's Inventory (not served): the items the player owns.
package com.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    public final Map<String, Purchase> purchaseMap = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }
}

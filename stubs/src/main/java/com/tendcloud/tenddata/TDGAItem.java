// Stand-in for analytics of items (the analytics service is not rebuilt here): calls go to TDGACalls.
package com.tendcloud.tenddata;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        TDGACalls.record("TDGAItem.onPurchase", item, itemNumber, priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        TDGACalls.record("TDGAItem.onUse", item, itemNumber);
    }
}

// Stand-in for analytics of payments and rewards (not rebuilt here): calls go to TDGACalls.
package com.tendcloud.tenddata;

/**
 * Records calls in TDGACalls; the real analytics class sends them to its service.
 */
public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
            String currencyType, double virtualCurrencyAmount, String paymentType) {
        TDGACalls.record("TDGAVirtualCurrency.onChargeRequest", orderId, iapId, currencyAmount,
                currencyType, virtualCurrencyAmount, paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TDGACalls.record("TDGAVirtualCurrency.onChargeSuccess", orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        TDGACalls.record("TDGAVirtualCurrency.onReward", virtualCurrencyAmount, reason);
    }
}

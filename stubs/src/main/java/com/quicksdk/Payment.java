// Stand-in for the channel SDK's billing (not rebuilt here): unpaid unless a test calls setPays(true).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean pays;

    public static Payment getInstance() { return instance; }
    public void setPays(boolean pays) { this.pays = pays; }

    /**
     * Reports at once, paid only after setPays(true); the real SDK bills the player.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (pays) {
            QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-" + orderInfo.getCpOrderID(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}

/* Stand-in for QuickSDK, see README. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing: an order stays unpaid unless a test's own call to payNextOrder pays it.
 */
public class Payment {

    private static Payment instance = null;

    private boolean payNext;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (payNext) {
            payNext = false;
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }

    /** Test hook: the player pays the next order. */
    public void payNextOrder() {
        payNext = true;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }
}

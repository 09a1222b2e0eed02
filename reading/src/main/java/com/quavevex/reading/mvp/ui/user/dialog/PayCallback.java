package com.quavevex.reading.mvp.ui.user.dialog;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

/**
 * What the pay dialog tells its host: the order paid, the payment failed or was given up, or (for
 * Huawei's in-app payment) the purchase that the host has to start.
 */
public interface PayCallback {
    void onPaySuccess(String orderId);

    void onPayFailed(String message);

    void onPayCancel();

    /** Hosts that sell nothing through Huawei's in-app payment ignore it. */
    default void onHuaweiPurchaseIntent(PurchaseIntentResult result) {
    }
}

package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for HMS IAP's purchase intent result.
 */
public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getReturnCode() {
        return status.getStatusCode();
    }

    public String getErrMsg() {
        return status.getStatusMessage();
    }
}

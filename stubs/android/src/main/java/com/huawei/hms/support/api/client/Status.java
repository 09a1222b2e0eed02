package com.huawei.hms.support.api.client;

import android.app.PendingIntent;

/**
 * Stand-in for HMS's Status: a status code and message; a status needing the user's action
 * carries a PendingIntent (none here).
 */
public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean hasResolution() {
        return getResolution() != null;
    }

    public PendingIntent getResolution() {
        return null;
    }
}

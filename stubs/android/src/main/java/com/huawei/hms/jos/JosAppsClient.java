package com.huawei.hms.jos;

/**
 * Stand-in for the Huawei JOS apps client: there is no HMS Core here, so init has nothing to set
 * up.
 */
public final class JosAppsClient {
    JosAppsClient() {
    }

    public void init() {
    }
}

/*
 * Stand-in for LeanCloud's installation of this app (cloud class "_Installation"), with an id
 * made for this install.
 */
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation extends AVObject {
    static final String CLASS_NAME = "_Installation";

    private static AVInstallation current;

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
            current.put("installationId", UUID.randomUUID().toString().replace("-", ""));
            current.put("deviceType", "android");
        }
        return current;
    }

    public String getInstallationId() {
        return getString("installationId");
    }
}

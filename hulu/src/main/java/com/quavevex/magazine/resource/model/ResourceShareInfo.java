package com.quavevex.magazine.resource.model;

/**
 * The mini-program page that a shared magazine or store opens in WeChat; the share dialogs take
 * it as their mini-program path.
 */
public final class ResourceShareInfo {
    private static final String PAGE = "pages/resource/resource?resourceId=";

    private ResourceShareInfo() {
    }

    public static String build(String resourceId) {
        return PAGE + resourceId;
    }

    public static String from(String resourceId) {
        return build(resourceId);
    }
}

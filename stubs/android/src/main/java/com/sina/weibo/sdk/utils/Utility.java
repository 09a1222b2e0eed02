/*
 * Stand-in for the old Weibo SDK's helpers: a unique id for a shared object.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

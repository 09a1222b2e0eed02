package com.huawei.hms.common.utils;

import java.util.Collection;

/**
 * Stand-in for HMS's CollectionUtil.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's capture strategy (obfuscated name as its callers use it): where a
 * captured photo would be stored. This picker offers no camera, so it is only kept.
 */
public class a_2 {
    public final boolean isPublic;
    public final String authority;

    public a_2(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

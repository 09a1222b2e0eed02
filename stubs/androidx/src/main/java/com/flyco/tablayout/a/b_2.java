package com.flyco.tablayout.a;

/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener (obfuscated name as its callers use it).
 */
public interface b_2 {
    /** A tab was selected (onTabSelect). */
    void a(int position);

    /** The selected tab was tapped again (onTabReselect). */
    void b(int position);
}

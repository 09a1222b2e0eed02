package com.ruffian.library.widget.b;

/**
 * Stand-in for RWidgetHelper's helper holder interface (obfuscated name as its callers use it):
 * a view that paints its background through a helper.
 */
public interface a_2 {
    com.ruffian.library.widget.a.a_2 getHelper();
}

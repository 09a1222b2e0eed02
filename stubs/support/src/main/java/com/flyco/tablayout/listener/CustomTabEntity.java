package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout: one tab of a CommonTabLayout (its title and, if not 0, the icons
 * shown when selected and when not).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

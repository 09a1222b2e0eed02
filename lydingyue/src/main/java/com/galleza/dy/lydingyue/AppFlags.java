package com.galleza.dy.lydingyue;

/**
 * Flags shared between screens for this run: set when a screen's list should be loaded again.
 */
public class AppFlags {
    /** The recommended articles wait to be shown again; cleared once the list of all of them is shown. */
    public static boolean needSift = false;
}

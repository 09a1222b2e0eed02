/*
 * Stand-in for LeanChat's connection event under the obfuscated name its callers use: a is
 * whether the IM client is connected.
 */
package com.avoscloud.leanchatlib.c;

public class a_2 {
    public final boolean a;

    public a_2(boolean connected) {
        a = connected;
    }
}

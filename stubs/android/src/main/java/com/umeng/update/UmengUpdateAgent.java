/*
 * Stand-in for Umeng's update agent (c() is the obfuscated update(Context)). There is no update
 * server, so no update is ever found and nothing is shown.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void c(Context context) {
    }
}

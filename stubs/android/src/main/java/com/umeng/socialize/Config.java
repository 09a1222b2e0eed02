/*
 * Stand-in for Umeng share's global settings: the wait dialog shown while a share runs.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}

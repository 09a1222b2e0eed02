/*
 * Stand-in for Umeng push's click tracking: clicks are not reported anywhere.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(a_2 message) {
    }
}

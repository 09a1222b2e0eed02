/*
 * Stand-in for Umeng's registrar: the registration id PushAgent.enable() made for this install,
 * or "" before the agent was enabled.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFERENCES, Context.MODE_PRIVATE)
                .getString(PushAgent.KEY_REGISTRATION_ID, "");
    }
}

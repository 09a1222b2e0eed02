/*
 * Handles MainActivity messages on the handler's thread. Code 0 resets refreshCount to 0 and then
 * syncs the user info, and any other code is ignored.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity ac) {
        this.activity = ac;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshCount = 0;
                activity.syncUserInfo();
                break;
            default:
                break;
        }
    }
}

/*
 * Sends each of LoadHint's message codes to the matching visibility method on the host; unknown
 * codes do nothing.
 */
package com.galleza.dy.lydingyue.view.load_hint;

import android.os.Handler;
import android.os.Message;

class LoadHintHandler extends Handler {

    final LoadHint host;

    LoadHintHandler(LoadHint bean) {
        // The no-argument constructor binds to the current thread's Looper, so the host must be
        // built on a thread that has one, usually the main thread.
        super();
        this.host = bean;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LoadHint.MSG_HIDE_FAIL:
                host.hideFailView();
                break;
            case LoadHint.MSG_INVISIBLE:
                host.setBothInvisible();
                break;
            case LoadHint.MSG_GONE:
                host.setBothGone();
                break;
            case LoadHint.MSG_SHOW_FAIL:
                host.showFailView();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

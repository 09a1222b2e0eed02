/*
 * Applies the state codes a LoadView posts, calling the matching display method on the handler's
 * thread. The empty and fail codes both show the retry text, each with its own message.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.os.Handler;
import android.os.Message;

class LoadViewHandler extends Handler {
    final LoadView loadView;

    LoadViewHandler(LoadView view) {
        this.loadView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // A code with no matching case changes nothing and only reaches the base handler.
        switch (msg.what) {
            case LoadView.STATE_EMPTY:
                loadView.showFailMessage(LoadView.EMPTY_MESSAGE);
                break;

            case LoadView.STATE_FAIL:
                loadView.showFailMessage(LoadView.FAIL_MESSAGE);
                break;

            case LoadView.STATE_LOADING:
                loadView.showLoadingView();
                break;

            case LoadView.STATE_HIDE:
                loadView.hideAll();
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Relays the verse loader's state changes. States -1 and 0 raise a network-error toast through the
 * application context, state 1 adds the loaded verses, and every state then refreshes the screen's
 * load display.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.widget.Toast;

import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.util.MyApp;

class VerseLoadCallback implements PagedRequest.StateListener {
    final VerseActivity activity;

    VerseLoadCallback(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case -1:
            case 0:
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            break;
            case 1:
                activity.loadMore();
                break;
        }

        activity.updateLoadState();
    }
}

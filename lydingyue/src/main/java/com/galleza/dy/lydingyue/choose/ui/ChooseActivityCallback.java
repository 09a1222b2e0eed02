/*
 * Relays the cover loader's state changes to ChooseActivity: the two failure states show a short
 * toast, the loaded state calls onCoversLoaded, and any other state is ignored.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.widget.Toast;

import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.util.MyApp;

class ChooseActivityCallback implements PagedRequest.StateListener{
    final ChooseActivity activity;

    ChooseActivityCallback(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        // -1、0：网络出错；1：加载完成
        switch (state) {
            case -1:
            case 0:
                // Uses the application context, so the toast does not depend on the activity still
                // being shown.
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                activity.onCoversLoaded();
                break;
        }
    }
}

/*
 * Maps each load-state code from a PagedRequest onto BookChoosePlate: -1 and 0 mark it failed and
 * show a network-error toast, 1 marks it loaded and rebinds its adapter, and 2 marks it loaded
 * without touching the adapter.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.widget.Toast;

import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.util.MyApp;

/**
 * @Description: 加载状态回调，-1、0 为出错，1 时刷新数据
 */

class BookChooseLoadCallback implements PagedRequest.StateListener {
    final BookChoosePlate plate;

    BookChooseLoadCallback(BookChoosePlate plate) {
        this.plate = plate;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case -1:
            case 0:
                plate.state = plate.STATE_FAILED;
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                plate.state = plate.STATE_LOADED;
                plate.refreshAdapter();
                break;
            case 2:
                plate.state = plate.STATE_LOADED;
                break;
        }
        // Runs after every code; an unlisted code leaves state unchanged but still notifies the
        // listener and redraws the load view.
        plate.notifyListener();
        plate.updateLoadState();
    }
}

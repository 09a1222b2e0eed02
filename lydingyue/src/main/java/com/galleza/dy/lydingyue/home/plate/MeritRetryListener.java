/*
 * Retry click handler that calls refresh and then updateLoadState, so the load view reflects the
 * state after refresh.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 点击后重新加载
 */

class MeritRetryListener implements View.OnClickListener {
    final MeritPlate plate;

    MeritRetryListener(MeritPlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        plate.refresh();
        plate.updateLoadState();
    }
}

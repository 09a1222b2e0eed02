/*
 * Click handler for the failure view: it calls refresh and then updateLoadState, so the load view
 * shows whatever state refresh has left.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 点击后重新加载
 */

class BookChooseRetryListener implements View.OnClickListener {
    final BookChoosePlate plate;

    BookChooseRetryListener(BookChoosePlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        plate.refresh();
        plate.updateLoadState();
    }
}

/*
 * Click handler that restarts loading of its FreeMassagePlate by calling that plate's refresh
 * method.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 点击后重新加载
 */

class FreeMassageRetryListener implements View.OnClickListener {
    final FreeMassagePlate plate;

    FreeMassageRetryListener(FreeMassagePlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        plate.getState();
        plate.refresh();

    }
}

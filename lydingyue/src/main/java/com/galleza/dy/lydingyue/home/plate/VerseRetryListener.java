/*
 * Retry click handler: refresh runs first, then updateLoadView draws the loading state that
 * refresh has set.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 点击后重新加载
 */

class VerseRetryListener implements View.OnClickListener {
    final VersePlate plate;

    VerseRetryListener(VersePlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        plate.refresh();
        plate.updateLoadView();
    }
}

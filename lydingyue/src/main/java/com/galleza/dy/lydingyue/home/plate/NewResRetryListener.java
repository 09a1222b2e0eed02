package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 点击后重新加载
 */

class NewResRetryListener implements View.OnClickListener {
    final NewResPlate plate;

    NewResRetryListener(NewResPlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        // Reloads first, then redraws the load view so it shows the loading state refresh() set.
        plate.refresh();
        plate.updateLoadView();
    }
}

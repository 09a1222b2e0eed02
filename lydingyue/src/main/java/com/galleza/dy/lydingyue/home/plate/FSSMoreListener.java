/*
 * Click handler that opens the recommended list through FSSListActivity.startRecommended, passing
 * the context held by the plate it was built with.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

import com.galleza.dy.lydingyue.social.activity.FSSListActivity;

class FSSMoreListener implements View.OnClickListener {
    final FSSChoosePlate plate;

    FSSMoreListener(FSSChoosePlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        FSSListActivity.startRecommended(plate.context);
    }
}

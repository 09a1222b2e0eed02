/*
 * Click handler that asks for the next group by passing currentIndex + 1, so with currentIndex 2
 * it requests group 3; range handling is left to refreshItems.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 点击后显示下一组封面
 */

class MagazineNextPageListener implements View.OnClickListener {
    final MagazineChoosePlate plate;

    MagazineNextPageListener(MagazineChoosePlate plate) {
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        plate.refreshItems(plate.currentIndex + 1);
    }
}

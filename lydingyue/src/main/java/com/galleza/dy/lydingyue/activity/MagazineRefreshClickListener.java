/*
 * On click, shows the loading hint and then calls MagazineListActivity.setupHeader().
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class MagazineRefreshClickListener implements View.OnClickListener {
    final MagazineListActivity activity;

    MagazineRefreshClickListener(MagazineListActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.loadHint.showLoading();
        activity.setupHeader();
    }
}

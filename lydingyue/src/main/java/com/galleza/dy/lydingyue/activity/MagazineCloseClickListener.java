/*
 * Closes MagazineListActivity when the attached view is clicked, by calling finish() on it.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class MagazineCloseClickListener implements View.OnClickListener {
    final MagazineListActivity activity;

    MagazineCloseClickListener(MagazineListActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * When TakeFragment reports an update, switches MainActivity to the find tab by passing the
 * btn_find view to onTabSelect, as if it had been tapped.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.fragment.TakeFragment;

class MainTabSelectListener implements TakeFragment.OnTakeUpdateListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onUpdate() {
        activity.onTabSelect(activity.findViewById(R.id.btn_find));
    }
}

/*
 * Receives swipe-back gesture callbacks from SwipeBackLayout. All three method bodies are empty,
 * so scroll changes, edge touches and crossing the threshold cause no action here.
 */
package com.galleza.dy.lydingyue.activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

class SwipeBackListener implements SwipeBackLayout.SwipeListener {

    private final BaseActivity activity;

    SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {

    }

    @Override
    public void onEdgeTouch(int edgeFlag) {

    }

    @Override
    public void onScrollOverThreshold() {

    }
}

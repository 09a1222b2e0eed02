/*
 * Runnable that keeps a layout and a flag and, when run, passes both to
 * MySwipeRefreshLayout.setRefreshingState, so the call can be deferred.
 */
package com.galleza.dy.lydingyue.view;

class SetRefreshingRunnable implements Runnable {
    final MySwipeRefreshLayout layout;
    final boolean refreshing;

    SetRefreshingRunnable(MySwipeRefreshLayout mySwipeRefreshLayout, boolean b) {
        this.layout = mySwipeRefreshLayout;
        this.refreshing = b;
    }

    @Override
    public void run() {
        MySwipeRefreshLayout.setRefreshingState(layout, refreshing);
    }
}

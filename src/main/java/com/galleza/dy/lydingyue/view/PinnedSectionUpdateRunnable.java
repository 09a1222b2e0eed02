/*
 * Runnable that, when run, makes the list recompute its pinned section header.
 */
package com.galleza.dy.lydingyue.view;

class PinnedSectionUpdateRunnable implements Runnable {
    final PinnedSectionListView view;

    PinnedSectionUpdateRunnable(PinnedSectionListView v) {
        view=v;
    }

    @Override
    public void run() {
        view.updatePinnedHeader();
    }
}

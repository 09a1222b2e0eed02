/*
 * Calls FolderAdapter.showTooltip when run; FolderAdapter posts it with a 500 ms delay.
 */
package com.galleza.dy.lydingyue.social.adapter;

class ShowTipRunnable implements Runnable {
    final FolderAdapter adapter;

    public ShowTipRunnable(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.showTooltip();
    }
}

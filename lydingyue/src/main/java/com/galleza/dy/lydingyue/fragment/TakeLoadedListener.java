/*
 * Paged-request state listener that ignores which state arrived, failures included. On every
 * change it marks the TakeFragment's collections ready, refreshes its group adapter, then calls
 * stopRefreshWhenDone.
 */
package com.galleza.dy.lydingyue.fragment;

import com.galleza.dy.lydingyue.social.api.PagedRequest;

class TakeLoadedListener implements PagedRequest.StateListener {
    final TakeFragment fragment;

    TakeLoadedListener(TakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
                fragment.collectionsReady = true;
                fragment.groupAdapter.notifyDataSetChanged();
                fragment.stopRefreshWhenDone();
    }
}

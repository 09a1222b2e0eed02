/*
 * Paged-request state listener that ignores which state arrived, failures included. On every
 * change it marks the TakeFragment's favorites ready, refreshes its group adapter, then calls
 * stopRefreshWhenDone.
 */
package com.galleza.dy.lydingyue.fragment;

import com.galleza.dy.lydingyue.social.api.PagedRequest;

class TakeRefreshedListener implements PagedRequest.StateListener {
    final TakeFragment fragment;

    TakeRefreshedListener(TakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
                fragment.favoritesReady = true;
                fragment.groupAdapter.notifyDataSetChanged();
                fragment.stopRefreshWhenDone();
    }
}

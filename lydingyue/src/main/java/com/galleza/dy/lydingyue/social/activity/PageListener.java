/*
 * Reacts to each paging result of the collection list. It always stops the refresh spinner, then,
 * depending on the state, refreshes the adapter and shows the load-more, no-more or retry footer.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.widget.Toast;

import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.util.MyApp;

/**
 * Shows a loaded page of collections and keeps its number; an empty page ends the paging.
 */
class PageListener implements PagedRequest.StateListener {
    final FSSListActivity activity;

    PageListener(FSSListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.refreshLayout.setRefreshing(false);
        switch (state) {
            case PagedRequest.STATE_OK:
            case PagedRequest.STATE_APPENDED:
                // The page number is copied from the model only after data arrives, so a failed
                // load keeps the last good page.
                activity.page = activity.listModel.getPage();
                activity.listAdapter.notifyDataSetChanged();
                activity.listView.showLoadMore();
                break;
            case PagedRequest.STATE_EMPTY:
            case PagedRequest.STATE_NO_MORE:
                activity.listAdapter.notifyDataSetChanged();
                activity.listView.showNoMore();
                break;
            // Any other state, errors included, leaves the adapter untouched and offers a retry
            // plus a network error toast.
            default:
                activity.listView.showRetry();
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

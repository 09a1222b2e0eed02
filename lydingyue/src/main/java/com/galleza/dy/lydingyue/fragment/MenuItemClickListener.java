/*
 * Handles the delete button of a favorite row. It asks CollectFragment's engine to remove the
 * favorite on the server and removes the row locally only after success. The contents list and
 * adapter belong to the fragment and are shared with ItemClickListener.
 */
package com.galleza.dy.lydingyue.fragment;

import android.widget.Toast;

import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenu;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenuListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The delete button of a favorite row: removes the favorite on the server and then from the list.
 */
class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final CollectFragment fragment;

    MenuItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // The Content is captured before the request and later removed by object, because position
        // may point to a different row by the time the response arrives.
        final Content content = fragment.contents.get(position);
        fragment.engine.removeFavarticle(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                fragment.contents.remove(content);
                fragment.adapter.notifyDataSetChanged();
                // Sets AppState.collectChanged so that code reading the flag knows the favorites
                // changed.
                AppState.collectChanged = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure nothing is removed. The toast uses the application context rather
                // than the fragment's activity.
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, content.getResourceID(), content.getId());
    }
}

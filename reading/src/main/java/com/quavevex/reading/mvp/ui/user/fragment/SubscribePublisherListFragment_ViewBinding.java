/*
 * Binds the recycler view and empty view of SubscribePublisherListFragment from an inflated
 * layout, and clears them again later. The constructor looks up both views by id and assigns them
 * to the fragment's fields. unbind sets those fields back to null and may run only once per
 * binding.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class SubscribePublisherListFragment_ViewBinding implements Unbinder {
    private SubscribePublisherListFragment target;

    @UiThread
    public SubscribePublisherListFragment_ViewBinding(SubscribePublisherListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribePublisherListFragment target = this.target;
        // A second unbind finds target already null and fails at once instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}

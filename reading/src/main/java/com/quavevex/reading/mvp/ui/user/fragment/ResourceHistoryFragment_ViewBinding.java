/*
 * Binds the history fragment's swipe refresh layout and recycler view from the inflated source
 * view, and unbind nulls both fields. This binding registers no click handlers. A second unbind
 * throws because the target is already cleared.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class ResourceHistoryFragment_ViewBinding implements Unbinder {

    private ResourceHistoryFragment target;

    @UiThread
    public ResourceHistoryFragment_ViewBinding(final ResourceHistoryFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResourceHistoryFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails rather than silently
        // succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}

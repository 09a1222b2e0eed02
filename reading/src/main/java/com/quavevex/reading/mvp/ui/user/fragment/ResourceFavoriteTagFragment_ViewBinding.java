/*
 * Finds the favorites fragment's title, list and refresh views in the inflated layout and stores
 * them in its fields. Clicks on the close button go through a debounced listener to the fragment's
 * onClick. unbind reverses every assignment and removes that listener, and throws if it is called
 * a second time.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class ResourceFavoriteTagFragment_ViewBinding implements Unbinder {
    private ResourceFavoriteTagFragment target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View btnToolbarClose;

    @UiThread
    public ResourceFavoriteTagFragment_ViewBinding(final ResourceFavoriteTagFragment target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_toolbar_close, "method 'onClick'");
        btnToolbarClose = view;
        // The debouncing listener ignores taps that follow too closely, so a fast double tap pops
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceFavoriteTagFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        btnToolbarClose.setOnClickListener(null);
        btnToolbarClose = null;

    }
}

/*
 * Binds the toolbar title, recycler view and swipe refresh layout of
 * SubscribeResourceItemCategoryFragment, and routes toolbar close clicks to its onClick. The
 * constructor looks up each view by id and assigns it to the fragment's fields. It also remembers
 * the close button so that unbind can remove the listener. unbind nulls the fields and that
 * listener, and may run only once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class SubscribeResourceItemCategoryFragment_ViewBinding implements Unbinder {
    private SubscribeResourceItemCategoryFragment target;

    /**
     * Held only so that unbind can detach the click listener the constructor sets.
     */
    private View viewToolbarClose;

    @UiThread
    public SubscribeResourceItemCategoryFragment_ViewBinding(final SubscribeResourceItemCategoryFragment target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_toolbar_close, "method 'onClick'");
        viewToolbarClose = view;
        // DebouncingOnClickListener ignores clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeResourceItemCategoryFragment target = this.target;
        // A repeated unbind fails at once, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // The button may outlive the binding, so its listener is removed to stop it from reaching
        // the old fragment.
        viewToolbarClose.setOnClickListener(null);
        viewToolbarClose = null;
    }
}

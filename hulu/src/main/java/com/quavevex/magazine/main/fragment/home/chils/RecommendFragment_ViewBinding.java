/*
 * Binds a RecommendFragment's views from a source view hierarchy: it fills the fragment's
 * recyclerView and swipeRefreshLayout fields, and routes clicks on three views (left toolbar
 * image, search view, right toolbar image) to the fragment's single onViewClicked(View) handler.
 * The constructor must run on the UI thread before the fragment uses those fields. unbind reverses
 * every step, nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.quavevex.magazine.main.fragment.home.chils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RecommendFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a second unbind call is detected.
     */
    private RecommendFragment target;

    /**
     * The three click views are held only so unbind can detach their listeners and drop them.
     */
    private View viewToolbarLeftImage;

    private View viewSearch;

    private View viewToolbarRightImage;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or, for typed lookups, has
        // the wrong class; the quoted text names the binding in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left_image, "method 'onViewClicked'");
        viewToolbarLeftImage = view;
        // The debouncing listener filters rapid repeat clicks before doClick forwards the view, so
        // onViewClicked must branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_image, "method 'onViewClicked'");
        viewToolbarRightImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners drops the anonymous classes' references to the fragment along
        // with the views themselves.
        viewToolbarLeftImage.setOnClickListener(null);
        viewToolbarLeftImage = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewToolbarRightImage.setOnClickListener(null);
        viewToolbarRightImage = null;
    }
}

/*
 * Connects SearchMainActivity's annotated fields to views found under a root view, sends clicks on
 * the search button to the activity's onClick, and reverses all of it in unbind.
 */
package com.galleza.hulu.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class SearchMainActivity_ViewBinding implements Unbinder {
    private SearchMainActivity target;

    private View view2131363196;

    @UiThread
    public SearchMainActivity_ViewBinding(SearchMainActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception that names the field when the id is missing
        // from the layout.
        target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_search, "field 'tvSearchSearch' and method 'onClick'");
        target.tvSearchSearch = Utils.castView(view, R.id.tv_search_search, "field 'tvSearchSearch'", ZhTextView.class);
        // The button is kept here so that unbind can detach its click listener.
        view2131363196 = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // fast double taps start one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ablSearchMain = Utils.findRequiredViewAsType(source, R.id.abl_search_main, "field 'ablSearchMain'", AppBarLayout.class);
        target.flSearchMain = Utils.findRequiredViewAsType(source, R.id.fl_search_main, "field 'flSearchMain'", FrameLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMainActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchText = null;
        target.tvSearchSearch = null;
        target.ablSearchMain = null;
        target.flSearchMain = null;
        target.coordinatorLayout = null;

        // Removing the listener drops the listener's reference to the activity before the view is
        // released.
        view2131363196.setOnClickListener(null);
        view2131363196 = null;
    }
}

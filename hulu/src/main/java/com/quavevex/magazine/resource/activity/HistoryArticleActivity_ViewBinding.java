/*
 * Binds the activity's toolbar title, list and refresh layout fields to their views by ID, and
 * clears those fields again in unbind.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class HistoryArticleActivity_ViewBinding implements Unbinder {
    private HistoryArticleActivity target;

    @UiThread
    public HistoryArticleActivity_ViewBinding(HistoryArticleActivity target) {
        // Without an explicit root view, views are looked up from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryArticleActivity_ViewBinding(HistoryArticleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has another type; the quoted
        // field name is used in that error.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'",
                TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'",
                MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryArticleActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarTitle = null;
        target.recyclerview = null;
        target.swiperefreshlayout = null;
    }
}

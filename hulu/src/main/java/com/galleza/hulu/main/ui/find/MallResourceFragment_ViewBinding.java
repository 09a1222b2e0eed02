/*
 * Connects the fragment's view fields to its layout: the constructor finds the recycler view and
 * the refresh layout in the source view and assigns them, failing if either is missing. unbind
 * nulls both fields and may run once; a second call throws. Nulling swipeRefreshLayout is what
 * makes the fragment's isAlive check return false.
 */
package com.galleza.hulu.main.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class MallResourceFragment_ViewBinding implements Unbinder {
    private MallResourceFragment target;

    @UiThread
    public MallResourceFragment_ViewBinding(MallResourceFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallResourceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the already-cleared check.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}

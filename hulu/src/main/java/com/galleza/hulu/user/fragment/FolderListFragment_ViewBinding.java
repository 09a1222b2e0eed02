/*
 * Assigns the recycler and refresh layout fields of a FolderListFragment from its inflated view
 * and clears them in unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.galleza.hulu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class FolderListFragment_ViewBinding implements Unbinder {
    private FolderListFragment target;

    @UiThread
    public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}

/*
 * Fills BuyResourceFragment's refresh layout and list fields from its view hierarchy, and unbind
 * clears them again. A missing view or a wrong type throws while the fragment is being bound. A
 * second unbind also throws, because the target has already been set to null.
 */
package com.galleza.hulu.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class BuyResourceFragment_ViewBinding implements Unbinder {
    private BuyResourceFragment target;

    @UiThread
    public BuyResourceFragment_ViewBinding(BuyResourceFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.rvStoreResource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvStoreResource'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyResourceFragment target = this.target;
        // A second call fails fast, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvStoreResource = null;
    }
}

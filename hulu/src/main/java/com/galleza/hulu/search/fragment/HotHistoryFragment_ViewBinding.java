/*
 * Finds the view with id recyclerview under the given root, fails if it is missing or of another
 * type, and assigns it to the fragment's recyclerView field; unbind clears that field again.
 */
package com.galleza.hulu.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class HotHistoryFragment_ViewBinding implements Unbinder {
    private HotHistoryFragment target;

    @UiThread
    public HotHistoryFragment_ViewBinding(HotHistoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotHistoryFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

/*
 * Finds UpdatedResourceFragment's title, refresh and list views in the inflated layout and assigns
 * them to its fields. Unlike the other bindings, it attaches no click listener. unbind clears the
 * three fields and marks the binding used, so a second call throws IllegalStateException.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class UpdatedResourceFragment_ViewBinding implements Unbinder {
    private UpdatedResourceFragment target;

    @UiThread
    public UpdatedResourceFragment_ViewBinding(UpdatedResourceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatedResourceFragment target = this.target;
        // A null target shows the fields were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}

/*
 * Binds the three views the fragment uses by id and wires the toolbar's right button to the
 * fragment's onClick through a debouncing listener. unbind undoes both and may run only once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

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

public class GroupResourceListFragment_ViewBinding implements Unbinder {
    private GroupResourceListFragment target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View rightButtonView;

    @UiThread
    public GroupResourceListFragment_ViewBinding(GroupResourceListFragment target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // A required lookup; the message names the method, since this view has no field of its own
        // and serves only the click binding.
        rightButtonView = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap cannot switch the
        // layout twice.
        rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupResourceListFragment target = this.target;
        // A repeated unbind fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle=null;
        target.swipeRefreshLayout=null;
        target.recyclerView=null;

        // Removing the listener ends the button's reference to the fragment that was captured in
        // the click callback.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}

/*
 * Binds GroupAddArticleFragment's swipe layout and list to the inflated view and routes the
 * toolbar button's clicks to its onClick. The constructor writes both fields into the fragment and
 * installs a debouncing click listener; unbind clears all of it and may run only once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class GroupAddArticleFragment_ViewBinding implements Unbinder {

    private GroupAddArticleFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View rightButtonView;

    @UiThread
    public GroupAddArticleFragment_ViewBinding(GroupAddArticleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
        rightButtonView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupAddArticleFragment target = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.swipeRefreshLayout = null;
            target.recyclerView = null;
            rightButtonView.setOnClickListener(null);
            rightButtonView = null;
        }
    }
}

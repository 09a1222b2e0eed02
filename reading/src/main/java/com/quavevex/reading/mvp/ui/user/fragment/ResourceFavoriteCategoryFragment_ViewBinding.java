/*
 * Binds the favorite-category fragment's toolbar title, recycler view and swipe refresh layout to
 * views looked up in the given source view, and sends clicks on the toolbar close button to the
 * fragment's onClick through a debouncing listener. The constructor needs the inflated layout,
 * because each lookup is required. unbind reverses the work: it clears the fragment fields and the
 * button listener, and it throws if it is called a second time.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class ResourceFavoriteCategoryFragment_ViewBinding implements Unbinder {

    private ResourceFavoriteCategoryFragment target;

    /**
     * The close button is kept here only so that unbind can detach its listener and release the
     * reference.
     */
    private View closeButton;

    @UiThread
    public ResourceFavoriteCategoryFragment_ViewBinding(final
                                                        ResourceFavoriteCategoryFragment target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);

        // The description string names the bound method. The required lookup uses it in its error
        // if the layout lacks this id.
        closeButton = Utils.findRequiredView(source, R.id.btn_toolbar_close, "method 'onClick'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ResourceFavoriteCategoryFragment target = this.target;
        // A cleared target marks an earlier unbind, so a repeated call fails here instead of
        // touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvToolbarTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }

}

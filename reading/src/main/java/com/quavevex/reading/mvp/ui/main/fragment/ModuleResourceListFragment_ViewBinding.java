/*
 * Binds the four views that ModuleResourceListFragment uses by id. It also routes debounced clicks
 * on the toolbar's right button to the fragment's onClick, which toggles between list and grid
 * mode. The button is not exposed to the fragment; it is kept privately only so unbind can remove
 * its listener. unbind clears the fragment's view fields and may run only once.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

/**
 * ButterKnife implement generation
 */
public class ModuleResourceListFragment_ViewBinding implements Unbinder {

    private ModuleResourceListFragment target;

    @UiThread
    public ModuleResourceListFragment_ViewBinding(ModuleResourceListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class, and the message
        // names the field.
        target.ivToolbarLogo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        (rightButton = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleResourceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivToolbarLogo = null;
        target.tvToolbarTitle = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        ((View) rightButton).setOnClickListener(null);
        // The listener was cleared just above, dropping the anonymous listener that refers to the
        // fragment.
        rightButton = null;
    }

    private View rightButton;
}

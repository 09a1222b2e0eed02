/*
 * Binds the three view fields of ResourceHorizontalFragment to views found by id in its inflated
 * layout, and unbind clears them again. Each lookup is required, so a layout missing any of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.quavevex.reading.widget.bezier.BezierView;

public class ResourceHorizontalFragment_ViewBinding implements Unbinder {
    private ResourceHorizontalFragment target;

    @UiThread
    public ResourceHorizontalFragment_ViewBinding(ResourceHorizontalFragment target, View source) {
        this.target = target;

        target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'tvChildTitle'", TextView.class);
        target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezier_view, "field 'bezierView'", BezierView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and clearing target first makes a second unbind throw rather than null the
        // fields twice.
        ResourceHorizontalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChildTitle = null;
        target.bezierView = null;
        target.recyclerView = null;
    }
}

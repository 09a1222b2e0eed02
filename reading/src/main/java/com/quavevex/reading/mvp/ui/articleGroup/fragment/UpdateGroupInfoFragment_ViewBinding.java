/*
 * Binds UpdateGroupInfoFragment's cover image, name text and summary input to its fields, and
 * routes taps on the cover row and the name row to its onViewClicked. Each lookup throws if its id
 * is missing or of the wrong type. unbind clears the fields and both rows' listeners, and throws
 * if called again.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.quavevex.reading.R;

public class UpdateGroupInfoFragment_ViewBinding implements Unbinder {
    private UpdateGroupInfoFragment target;

    /**
     * The two rows have no fields on the fragment; they are kept here only so unbind can remove
     * their listeners.
     */
    private View viewResourceCover;
    private View viewResourceName;

    @UiThread
    public UpdateGroupInfoFragment_ViewBinding(final UpdateGroupInfoFragment target, View source) {
        this.target = target;

        View view;
        target.ivResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_resource_cover, "field 'ivResourceCover'",
                ImageView.class);
        target.tvResourceName =
                Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
        target.edtResourceSummary = Utils.findRequiredViewAsType(
                source, R.id.edt_resource_summary, "field 'edtResourceSummary'",
                TextInputEditText.class
        );
        // Both rows share one handler; the clicked view is passed through so onViewClicked
        // receives which row was tapped.
        view = Utils.findRequiredView(source, R.id.layout_resource_cover, "method 'onViewClicked'");
        this.viewResourceCover = view;
        // The debouncing listener ignores a further tap until the current one has been handled, so
        // a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_resource_name, "method 'onViewClicked'");
        this.viewResourceName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateGroupInfoFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResourceCover = null;
        target.tvResourceName = null;
        target.edtResourceSummary = null;

        // Removing the listeners stops the row views from keeping a reference to the fragment
        // through the anonymous handlers.
        this.viewResourceCover.setOnClickListener(null);
        this.viewResourceCover = null;
        this.viewResourceName.setOnClickListener(null);
        this.viewResourceName = null;
    }
}

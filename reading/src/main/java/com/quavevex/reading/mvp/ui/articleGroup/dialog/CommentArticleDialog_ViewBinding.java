/*
 * Binds CommentArticleDialog's comment EditText and routes its cancel and submit buttons to
 * onClick; unbind reverses this once. All three views are required, so a missing one fails at bind
 * time.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class CommentArticleDialog_ViewBinding implements Unbinder {
    private CommentArticleDialog target;

    private View viewCancel;
    private View viewSubmit;

    @UiThread
    public CommentArticleDialog_ViewBinding(CommentArticleDialog target, View source) {
        this.target = target;

        View view;
        // Written directly into the dialog's field. onClick reads it on submit, so it must not be
        // used after unbind sets it to null.
        target.edtResourceComment = Utils.findRequiredViewAsType(source, R.id.edt_resource_comment, "field 'edtResourceComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        // Debouncing keeps a fast double tap on submit from reaching onClick twice before the
        // first tap is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target reachable after this.target is cleared; a second call
        // throws.
        CommentArticleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtResourceComment = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}

/*
 * Binds CreateArticleGroupDialog's name EditText and routes its cancel and finish buttons to
 * onClick; unbind undoes the three bindings once. Each view is required, so a layout without one
 * of these ids fails at bind time.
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

public class CreateArticleGroupDialog_ViewBinding implements Unbinder {
    private CreateArticleGroupDialog target;

    private View viewCancel;
    private View viewFinish;

    @UiThread
    public CreateArticleGroupDialog_ViewBinding(CreateArticleGroupDialog target, View source) {
        this.target = target;

        View view;
        // Written straight into the dialog's field, so edtResourceName there must not be private;
        // it is null again after unbind.
        target.edtResourceName = Utils.findRequiredViewAsType(source, R.id.edt_resource_name, "field 'edtResourceName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        viewFinish = view;
        // Debounced, so a double tap on finish does not reach onClick twice before the first tap
        // is handled.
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
        // Held in a local so the field can be cleared after this.target is nulled; calling unbind
        // twice throws IllegalStateException.
        CreateArticleGroupDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtResourceName = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}

/*
 * Binds a group-name editing fragment to its inflated layout. The constructor looks up the name
 * EditText and both toolbar buttons in the source view, and sends clicks on either button to the
 * fragment's onViewClicked, which has to tell them apart by the view it receives. The button views
 * are held in fields only so that unbind can remove their listeners. unbind may run once, and it
 * also clears the fragment's EditText field.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class UpdateGroupNameFragment_ViewBinding implements Unbinder {
    private UpdateGroupNameFragment target;

    private View btnToolbarCloseView;

    private View btnToolbarSaveView;

    @UiThread
    public UpdateGroupNameFragment_ViewBinding(final UpdateGroupNameFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, at bind time, with an exception naming this
        // field, rather than later as a null.
        target.edtResourceName = Utils.findRequiredViewAsType(source, R.id.edt_resource_name, "field 'edtResourceName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_toolbar_close, "method 'onViewClicked'");
        btnToolbarCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_toolbar_save, "method 'onViewClicked'");
        btnToolbarSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateGroupNameFragment target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtResourceName = null;

        btnToolbarCloseView.setOnClickListener(null);
        btnToolbarCloseView = null;
        btnToolbarSaveView.setOnClickListener(null);
        btnToolbarSaveView = null;
    }
}

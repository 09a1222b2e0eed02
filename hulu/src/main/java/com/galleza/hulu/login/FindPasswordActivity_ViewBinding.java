/*
 * Binds the find-password activity's views to its fields and routes clicks on the code and submit
 * buttons to its onClick. The constructor fills the fields from the given root view and keeps its
 * own references to the two clickable views. unbind clears the fields and detaches those
 * listeners, and it may run only once.
 */
package com.galleza.hulu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.quavevex.commonres.view.TimeButton;
import com.yi2580.roundview.EnabledTextView;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null and uses that as the marker that bindings are gone.
     */
    private FindPasswordActivity target;

    /**
     * Kept separately so unbind can still detach the listener after the activity's field has been
     * nulled.
     */
    private View viewFindPwdCode;
    private View viewFindPwdSubmit;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view has the wrong type.
        target.etFindPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_phone, "field 'etFindPwdPhone'", TextInputEditText.class);
        target.etFindPwdCode = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_code, "field 'etFindPwdCode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_find_pwd_code, "field 'btnFindPwdCode' and method 'onClick'");
        target.btnFindPwdCode = Utils.castView(view, R.id.btn_find_pwd_code, "field 'btnFindPwdCode'", TimeButton.class);
        viewFindPwdCode = view;
        // DebouncingOnClickListener drops rapid repeated clicks before forwarding to
        // target.onClick, the same handler the submit view uses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_pwd_submit, "field 'tvFindPwdSubmit' and method 'onClick'");
        target.tvFindPwdSubmit = Utils.castView(view, R.id.tv_find_pwd_submit, "field 'tvFindPwdSubmit'", EnabledTextView.class);
        viewFindPwdSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rootFindPwd = Utils.findRequiredViewAsType(source, R.id.root_find_pwd, "field 'rootFindPwd'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind fails here instead of touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFindPwdPhone = null;
        target.etFindPwdCode = null;
        target.btnFindPwdCode = null;
        target.tvFindPwdSubmit = null;
        target.rootFindPwd = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        viewFindPwdCode.setOnClickListener(null);
        viewFindPwdCode = null;
        viewFindPwdSubmit.setOnClickListener(null);
        viewFindPwdSubmit = null;
    }
}

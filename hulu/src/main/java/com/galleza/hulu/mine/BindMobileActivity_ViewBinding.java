/*
 * Connects a BindMobileActivity's view fields to the views in its layout, routes clicks on the
 * code button and the submit text to the activity's onClick, and undoes both on unbind. The
 * constructor looks up each required view by id under a source view and casts it to the field's
 * type. It also keeps the two clickable views so their listeners can be removed later. unbind may
 * run only once; a second call throws.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.quavevex.commonres.view.TimeButton;
import com.yi2580.roundview.EnabledTextView;

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared for the check there.
   */
  private BindMobileActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach its listener after the
   * activity's fields are nulled.
   */
  private View btnBindCodeView;
  private View tvBindPhoneSubmitView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tilBindPhone = Utils.findRequiredViewAsType(source, R.id.til_bind_phone, "field 'tilBindPhone'", TextInputLayout.class);
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", TextInputEditText.class);
    target.etBindCode = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'etBindCode'", TextInputEditText.class);
    // The plain view is fetched first because it serves both as the cast field and as the click
    // source; a missing id raises an error instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_bind_code, "field 'btnBindCode' and method 'onClick'");
    target.btnBindCode = Utils.castView(view, R.id.btn_bind_code, "field 'btnBindCode'", TimeButton.class);
    btnBindCodeView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share one handler; the activity tells them apart by the view's id.
        target.onClick(v);
      }
    });
    target.tilBindPwd = Utils.findRequiredViewAsType(source, R.id.til_bind_pwd, "field 'tilBindPwd'", TextInputLayout.class);
    target.etBindPwd = Utils.findRequiredViewAsType(source, R.id.et_bind_pwd, "field 'etBindPwd'", TextInputEditText.class);
    target.tvBindPrompt = Utils.findRequiredViewAsType(source, R.id.tv_bind_prompt, "field 'tvBindPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_submit, "field 'tvBindPhoneSubmit' and method 'onClick'");
    target.tvBindPhoneSubmit = Utils.castView(view, R.id.tv_bind_phone_submit, "field 'tvBindPhoneSubmit'", EnabledTextView.class);
    tvBindPhoneSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootBindPhone = Utils.findRequiredViewAsType(source, R.id.root_bind_phone, "field 'rootBindPhone'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // Copying target to a local and nulling the field first means any second call finds null and
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tilBindPhone = null;
    target.etBindPhone = null;
    target.etBindCode = null;
    target.btnBindCode = null;
    target.tilBindPwd = null;
    target.etBindPwd = null;
    target.tvBindPrompt = null;
    target.tvBindPhoneSubmit = null;
    target.rootBindPhone = null;

    // Detaching the listeners stops the views from holding a listener that refers to the activity.
    btnBindCodeView.setOnClickListener(null);
    btnBindCodeView = null;
    tvBindPhoneSubmitView.setOnClickListener(null);
    tvBindPhoneSubmitView = null;
  }
}

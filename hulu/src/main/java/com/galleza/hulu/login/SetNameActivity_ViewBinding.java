/*
 * Binds SetNameActivity's toolbar, name input, submit button and root layout fields to views found
 * by id under a source view. It also routes clicks on the submit button to the activity's onClick
 * through a debouncing listener. unbind clears those fields and detaches the listener, and it may
 * be called only once.
 */
package com.galleza.hulu.login;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.yi2580.roundview.EnabledTextView;

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  private View viewSubmit;

  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.etSetName = Utils.findRequiredViewAsType(source, R.id.et_set_name, "field 'etSetName'", TextInputEditText.class);
    // Fails if the id is missing; the description string is what the error message reports.
    view = Utils.findRequiredView(source, R.id.tv_set_name_submit, "field 'tvSetNameSubmit' and method 'onClick'");
    target.tvSetNameSubmit = Utils.castView(view, R.id.tv_set_name_submit, "field 'tvSetNameSubmit'", EnabledTextView.class);
    // Kept so unbind can still detach the click listener after the activity's fields are nulled.
    viewSubmit = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootPhoneRegister = Utils.findRequiredViewAsType(source, R.id.root_phone_register, "field 'rootPhoneRegister'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNameActivity target = this.target;
    // target is nulled on the first call, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etSetName = null;
    target.tvSetNameSubmit = null;
    target.rootPhoneRegister = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

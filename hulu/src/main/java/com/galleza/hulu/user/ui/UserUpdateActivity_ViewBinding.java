/*
 * Connects a UserUpdateActivity to its layout. The constructor looks up each required view by id,
 * stores the typed widgets in the activity's fields, and gives seven views a debounced click
 * listener that forwards to the activity's onViewClicked. unbind reverses this: it nulls the
 * activity's widget fields and detaches every listener, and it may run only once per instance.
 */
package com.galleza.hulu.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;

public class UserUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the bindings as already released.
   */
  private UserUpdateActivity target;

  /**
   * Each of these seven views is kept here only so that unbind can remove the click listener it
   * was given.
   */
  private View viewUpdateUserHeader;

  private View viewUpdateUserName;

  private View viewUpdateUserIntro;

  private View viewUpdateUserDescribe;

  private View viewAccountWechat;

  private View viewAccountPhone;

  private View viewAccountQq;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's inflated content.
   */
  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateActivity_ViewBinding(final UserUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The header image is both a field and a click target, so it is looked up once as a plain View
    // and then cast. A missing id throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_update_user_header, "field 'ivUpdateUserHeader' and method 'onViewClicked'");
    target.ivUpdateUserHeader = Utils.castView(view, R.id.iv_update_user_header, "field 'ivUpdateUserHeader'", SimpleDraweeView.class);
    viewUpdateUserHeader = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so a quick
    // double tap calls onViewClicked only once. The same handler serves all seven views and
    // receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAccountWechat = Utils.findRequiredViewAsType(source, R.id.tv_account_wechat, "field 'tvAccountWechat'", TextView.class);
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    target.tvAccountQQ = Utils.findRequiredViewAsType(source, R.id.tv_account_qq, "field 'tvAccountQQ'", TextView.class);
    target.rootUserUpdate = Utils.findRequiredViewAsType(source, R.id.root_user_update, "field 'rootUserUpdate'", CoordinatorLayout.class);
    // The row items are click targets only and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.item_update_user_name, "method 'onViewClicked'");
    viewUpdateUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update_user_intro, "method 'onViewClicked'");
    viewUpdateUserIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update_user_describe, "method 'onViewClicked'");
    viewUpdateUserDescribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_wechat, "method 'onViewClicked'");
    viewAccountWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_phone, "method 'onViewClicked'");
    viewAccountPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_qq, "method 'onViewClicked'");
    viewAccountQq = view;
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
    // Copying target and then nulling the field means a second unbind call fails with
    // IllegalStateException instead of touching the views twice.
    UserUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpdateUserHeader = null;
    target.tvUserName = null;
    target.tvAccountWechat = null;
    target.tvAccountPhone = null;
    target.tvAccountQQ = null;
    target.rootUserUpdate = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture the activity, no longer leave it reachable from the views.
    viewUpdateUserHeader.setOnClickListener(null);
    viewUpdateUserHeader = null;
    viewUpdateUserName.setOnClickListener(null);
    viewUpdateUserName = null;
    viewUpdateUserIntro.setOnClickListener(null);
    viewUpdateUserIntro = null;
    viewUpdateUserDescribe.setOnClickListener(null);
    viewUpdateUserDescribe = null;
    viewAccountWechat.setOnClickListener(null);
    viewAccountWechat = null;
    viewAccountPhone.setOnClickListener(null);
    viewAccountPhone = null;
    viewAccountQq.setOnClickListener(null);
    viewAccountQq = null;
  }
}

/*
 * Binds UserFragment's views and clicks: the constructor looks up six required views by id and
 * stores them in the fragment's fields, then gives six layout rows a debouncing click listener
 * that forwards to onViewClicked. The row views are kept here so unbind can detach those
 * listeners. unbind nulls every field it set and may run only once; target doubles as the bound
 * flag.
 */
package com.quavevex.magazine.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private UserFragment target;

  /**
   * Held only so unbind can clear their click listeners.
   */
  private View layoutUserView;
  private View layoutMainUserOrderView;
  private View layoutMainUserWalletView;
  private View layoutMainUserMemberView;
  private View layoutMainUserCDKeyView;
  private View layoutMainUserSettingView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or of another type, and the quoted
    // description names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SimpleDraweeView.class);
    target.tvMainUserMember = Utils.findRequiredViewAsType(source, R.id.tv_main_user_member, "field 'tvMainUserMember'", TextView.class);
    target.tvMainUserSetting = Utils.findRequiredViewAsType(source, R.id.tv_main_user_setting, "field 'tvMainUserSetting'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // All six rows call the same onViewClicked, which tells them apart by view id, so these ids
    // must match its switch cases.
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onViewClicked'");
    layoutUserView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_order, "method 'onViewClicked'");
    layoutMainUserOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_wallet, "method 'onViewClicked'");
    layoutMainUserWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_member, "method 'onViewClicked'");
    layoutMainUserMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_c_d_key, "method 'onViewClicked'");
    layoutMainUserCDKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_setting, "method 'onViewClicked'");
    layoutMainUserSettingView = view;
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
    // Reading target into a local lets the null check and the clearing below use one value.
    UserFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind throw instead of touching already
    // nulled row views.
    this.target = null;

    // Fields are nulled so the fragment keeps no references to the bound views.
    target.tvUserName = null;
    target.tvUserIntro = null;
    target.ivUserAvatar = null;
    target.tvMainUserMember = null;
    target.tvMainUserSetting = null;
    target.swipeRefreshLayout = null;

    // Each listener is removed before its reference is dropped, since every anonymous listener
    // holds the fragment.
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    layoutMainUserOrderView.setOnClickListener(null);
    layoutMainUserOrderView = null;
    layoutMainUserWalletView.setOnClickListener(null);
    layoutMainUserWalletView = null;
    layoutMainUserMemberView.setOnClickListener(null);
    layoutMainUserMemberView = null;
    layoutMainUserCDKeyView.setOnClickListener(null);
    layoutMainUserCDKeyView = null;
    layoutMainUserSettingView.setOnClickListener(null);
    layoutMainUserSettingView = null;
  }
}

/*
 * Binds UserFragment's layout: the constructor looks up each annotated view by id, stores it in
 * the matching target field, and for the 11 clickable ids installs a debouncing listener that
 * forwards to target.onClick. Each clickable view is also kept in a private field here, so unbind
 * can detach the listeners after the target's fields are cleared. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.widget.UserAvatarView;
import com.quavevex.reading.widget.card.UserMemberCardView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also the flag that shows whether unbind has
   * already run.
   */
  private UserFragment target;

  /**
   * Each clickable view is held here, apart from the target's fields, because some click-only
   * views have no target field at all.
   */
  private View viewLayoutUser;

  private View viewDeleteCache;

  private View viewDownloadApp;

  private View viewShareApp;

  private View viewAboutUs;

  private View viewCommentApp;

  private View viewSubscribePublisher;

  private View viewMemberCard;

  private View viewDislikePublisher;

  private View viewReadHistory;

  private View viewUserLogin;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.layoutUserLogin = Utils.findRequiredViewAsType(source, R.id.layout_user_login, "field 'layoutUserLogin'", LinearLayout.class);
    target.layoutUserNotLogin = Utils.findRequiredViewAsType(source, R.id.layout_user_not_login, "field 'layoutUserNotLogin'", FrameLayout.class);
    target.ivUserCenterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_center_avatar, "field 'ivUserCenterAvatar'", UserAvatarView.class);
    target.tvUserCenterName = Utils.findRequiredViewAsType(source, R.id.tv_user_center_name, "field 'tvUserCenterName'", TextView.class);
    target.ivLoginType = Utils.findRequiredViewAsType(source, R.id.iv_login_type, "field 'ivLoginType'", ImageView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    // The member card is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.v_member_card, "field 'vMemberCard' and method 'onClick'");
    target.vMemberCard = Utils.castView(view, R.id.v_member_card, "field 'vMemberCard'", UserMemberCardView.class);
    viewMemberCard = view;
    // ButterKnife's debouncing wrapper drops rapid repeat clicks before forwarding to
    // target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_login, "field 'vUserLogin' and method 'onClick'");
    target.vUserLogin = Utils.castView(view, R.id.v_user_login, "field 'vUserLogin'", TextView.class);
    viewUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // Click-only binding: the view is not stored on the target, only in viewLayoutUser for later
    // unbinding.
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    viewLayoutUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_read_history, "method 'onClick'");
    viewReadHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_subscribe_publisher, "method 'onClick'");
    viewSubscribePublisher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_dislike_publisher, "method 'onClick'");
    viewDislikePublisher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_download_app, "method 'onClick'");
    viewDownloadApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_delete_cache, "method 'onClick'");
    viewDeleteCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_share_app, "method 'onClick'");
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_user_comment_app, "method 'onClick'");
    viewCommentApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A listener is installed for about-us as well, even though target.onClick takes no action for
    // that id.
    view = Utils.findRequiredView(source, R.id.v_user_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before any other work, so a repeated call reaches the null check and
    // throws instead of unbinding twice.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the fragment from holding views after its view is
    // destroyed.
    target.layoutUserLogin = null;
    target.layoutUserNotLogin = null;
    target.ivUserCenterAvatar = null;
    target.tvUserCenterName = null;
    target.ivLoginType = null;
    target.tvLoginType = null;
    target.vMemberCard = null;
    target.vUserLogin = null;
    target.swipeRefreshLayout = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the fragment reachable.
    viewMemberCard.setOnClickListener(null);
    viewMemberCard = null;
    viewUserLogin.setOnClickListener(null);
    viewUserLogin = null;
    viewLayoutUser.setOnClickListener(null);
    viewLayoutUser = null;
    viewReadHistory.setOnClickListener(null);
    viewReadHistory = null;
    viewSubscribePublisher.setOnClickListener(null);
    viewSubscribePublisher = null;
    viewDislikePublisher.setOnClickListener(null);
    viewDislikePublisher = null;
    viewDownloadApp.setOnClickListener(null);
    viewDownloadApp = null;
    viewDeleteCache.setOnClickListener(null);
    viewDeleteCache = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewCommentApp.setOnClickListener(null);
    viewCommentApp = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
  }
}

/*
 * Binds UserMenuDialog's view fields and click handling to an inflated layout, and later undoes
 * that binding. The constructor looks up each required view by id, casts it into the matching
 * dialog field, and attaches a debouncing listener that forwards to target.onClick for the
 * thirteen ids the dialog handles. Each clickable view is also stored in a private field of this
 * class so unbind can remove its listener. unbind nulls the dialog's view fields and detaches
 * every listener, and it works only once per binding.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.ruffian.library.widget.RTextView;

public class UserMenuDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserMenuDialog target;

  /**
   * Views that got a click listener, kept only so unbind can clear those listeners. Four of them
   * (user header, card bag, setting, menu) have no field in the dialog.
   */
  private View signClickView;
  private View signNormalClickView;
  private View cardVipClickView;
  private View cardNormalClickView;
  private View shareClickView;
  private View favoriteClickView;
  private View speechClickView;
  private View fontClickView;
  private View refreshClickView;
  private View userClickView;
  private View cardBagClickView;
  private View settingClickView;
  private View menuClickView;

  /**
   * Must run on the UI thread because it touches views. The find and cast helpers throw when an id
   * is missing from the layout or the view has the wrong type, so the layout must match the
   * dialog's field types.
   */
  @UiThread
  public UserMenuDialog_ViewBinding(UserMenuDialog target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is both cast into a dialog field and
    // given a listener.
    View view;
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
    target.tvUserSource = Utils.findRequiredViewAsType(source, R.id.tv_user_source, "field 'tvUserSource'", RTextView.class);
    // The description string is used only to build the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.layout_user_sign, "field 'layoutUserSign' and method 'onClick'");
    target.layoutUserSign = Utils.castView(view, R.id.layout_user_sign, "field 'layoutUserSign'", ViewGroup.class);
    signClickView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSignCalendar = Utils.findRequiredViewAsType(source, R.id.tv_sign_calendar, "field 'tvSignCalendar'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_sign_normal, "field 'layoutUserSignNormal' and method 'onClick'");
    target.layoutUserSignNormal = Utils.castView(view, R.id.layout_user_sign_normal, "field 'layoutUserSignNormal'", ViewGroup.class);
    signNormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserValidDate = Utils.findRequiredViewAsType(source, R.id.tv_user_valid_date, "field 'tvUserValidDate'", TextView.class);
    target.tvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_member_card_vip, "field 'layoutMemberCardVip' and method 'onClick'");
    target.layoutMemberCardVip = Utils.castView(view, R.id.layout_member_card_vip, "field 'layoutMemberCardVip'", FrameLayout.class);
    cardVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_member_card_normal, "field 'layoutMemberCardNormal' and method 'onClick'");
    target.layoutMemberCardNormal = Utils.castView(view, R.id.layout_member_card_normal, "field 'layoutMemberCardNormal'", FrameLayout.class);
    cardNormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_share, "field 'btnUserShare' and method 'onClick'");
    target.btnUserShare = Utils.castView(view, R.id.btn_user_share, "field 'btnUserShare'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_favorite, "field 'btnUserFavorite' and method 'onClick'");
    target.btnUserFavorite = Utils.castView(view, R.id.btn_user_favorite, "field 'btnUserFavorite'", TextView.class);
    favoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_speech, "field 'btnUserSpeech' and method 'onClick'");
    target.btnUserSpeech = Utils.castView(view, R.id.btn_user_speech, "field 'btnUserSpeech'", TextView.class);
    speechClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_font, "field 'btnUserFont' and method 'onClick'");
    target.btnUserFont = Utils.castView(view, R.id.btn_user_font, "field 'btnUserFont'", TextView.class);
    fontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_refresh, "field 'btnUserRefresh' and method 'onClick'");
    target.btnUserRefresh = Utils.castView(view, R.id.btn_user_refresh, "field 'btnUserRefresh'", TextView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only for clicks are not stored on the dialog, which reaches them only through
    // their id in onClick.
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The dialog closes on this click even when no callback fires.
    view = Utils.findRequiredView(source, R.id.btn_user_card_bag, "method 'onClick'");
    cardBagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_setting, "method 'onClick'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; the dialog's onClick sends this id to the user center callback whether or not
    // the user is logged in.
    view = Utils.findRequiredView(source, R.id.btn_user_menu, "method 'onClick'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is read and cleared before any other work, so a repeated call throws instead of nulling
   * fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled here. The dialog must not touch these
    // views after this point, because each would throw a NullPointerException.
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserMemberType = null;
    target.tvUserSource = null;
    target.layoutUserSign = null;
    target.tvSignCalendar = null;
    target.tvUserSign = null;
    target.layoutUserSignNormal = null;
    target.tvUserValidDate = null;
    target.tvUserState = null;
    target.layoutMemberCardVip = null;
    target.layoutMemberCardNormal = null;
    target.btnUserShare = null;
    target.btnUserFavorite = null;
    target.btnUserSpeech = null;
    target.btnUserFont = null;
    target.btnUserRefresh = null;

    // Removing each listener breaks the reference from the view to the dialog through the
    // anonymous listener, then the stored view itself is released.
    signClickView.setOnClickListener(null);
    signClickView = null;
    signNormalClickView.setOnClickListener(null);
    signNormalClickView = null;
    cardVipClickView.setOnClickListener(null);
    cardVipClickView = null;
    cardNormalClickView.setOnClickListener(null);
    cardNormalClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    speechClickView.setOnClickListener(null);
    speechClickView = null;
    fontClickView.setOnClickListener(null);
    fontClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    cardBagClickView.setOnClickListener(null);
    cardBagClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}

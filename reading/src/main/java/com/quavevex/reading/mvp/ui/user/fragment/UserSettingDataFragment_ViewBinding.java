/*
 * Connects the profile fragment's five display views to its fields, sends taps on the five row
 * layouts to its onClick, and undoes both in unbind. The row layouts are clickable only and are
 * not stored in the fragment, so this class keeps its own reference to each row for unbind to
 * clear. Construction throws if any id is missing or has the wrong type, and unbind may run only
 * once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class UserSettingDataFragment_ViewBinding implements Unbinder {
  private UserSettingDataFragment target;

  /**
   * Each row reference exists only so unbind can remove that row's click listener.
   */
  private View layoutUserAvatarView;

  private View layoutUserNameView;

  private View layoutUserGenderView;

  private View layoutUserBirthdayView;

  private View layoutUserPlaceView;

  @UiThread
  public UserSettingDataFragment_ViewBinding(final UserSettingDataFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the fragment field in the error thrown when the id is missing or the
    // view has the wrong type.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tvUserGender'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvUserPlace = Utils.findRequiredViewAsType(source, R.id.tv_user_place, "field 'tvUserPlace'", TextView.class);
    // "method 'onClick'" labels the error if the layout has no such row. The fragment's switch
    // relies on v.getId() being one of these five row ids.
    view = Utils.findRequiredView(source, R.id.layout_user_avatar, "method 'onClick'");
    layoutUserAvatarView = view;
    // Each row gets its own debouncing listener, so a rapid double tap on a row reaches onClick
    // once. All five listeners call the same fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'onClick'");
    layoutUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_gender, "method 'onClick'");
    layoutUserGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_birthday, "method 'onClick'");
    layoutUserBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_place, "method 'onClick'");
    layoutUserPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    UserSettingDataFragment target = this.target;
    // target is cleared before anything else, so any second call throws here instead of removing
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserGender = null;
    target.tvUserBirthday = null;
    target.tvUserPlace = null;

    // The listener is removed before the reference is set to null. Doing it the other way round
    // would throw NullPointerException.
    layoutUserAvatarView.setOnClickListener(null);
    layoutUserAvatarView = null;
    layoutUserNameView.setOnClickListener(null);
    layoutUserNameView = null;
    layoutUserGenderView.setOnClickListener(null);
    layoutUserGenderView = null;
    layoutUserBirthdayView.setOnClickListener(null);
    layoutUserBirthdayView = null;
    layoutUserPlaceView.setOnClickListener(null);
    layoutUserPlaceView = null;
  }
}

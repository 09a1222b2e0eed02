/*
 * Connects the merge fragment's annotated fields to views in its inflated layout, wires its click
 * handling, and undoes both on unbind. The constructor looks up each required view by id, checks
 * it against the field's type, and assigns it. For the two account cards and the submit button it
 * also installs a DebouncingOnClickListener that forwards to the fragment's onClick. It keeps the
 * target and those three views so that unbind can null every field and detach the listeners;
 * unbind may run only once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.RLinearLayout;

public class UserAccountMergeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that have already been released.
   */
  private UserAccountMergeFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View layoutUserView;
  private View layoutUserOtherView;
  private View btnSubmitView;

  @UiThread
  public UserAccountMergeFragment_ViewBinding(final UserAccountMergeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain every id with a matching type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.ivUserAccountType = Utils.findRequiredViewAsType(source, R.id.iv_user_account_type, "field 'ivUserAccountType'", ImageView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
    target.ivUserChecked = Utils.findRequiredViewAsType(source, R.id.iv_user_checked, "field 'ivUserChecked'", ImageView.class);
    // Clickable views are found first and then cast, so the same instance is stored for listener
    // removal; the description names both the field and onClick for error messages.
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onClick'");
    target.layoutUser = Utils.castView(view, R.id.layout_user, "field 'layoutUser'", RLinearLayout.class);
    layoutUserView = view;
    // The debouncing listener ignores clicks that follow in quick succession, which keeps a double
    // tap from opening the confirmation dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUserAvatarOther = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_other, "field 'ivUserAvatarOther'", SupportImageView.class);
    target.ivUserAccountTypeOther = Utils.findRequiredViewAsType(source, R.id.iv_user_account_type_other, "field 'ivUserAccountTypeOther'", ImageView.class);
    target.tvAccountTypeOther = Utils.findRequiredViewAsType(source, R.id.tv_account_type_other, "field 'tvAccountTypeOther'", TextView.class);
    target.tvUserNameOther = Utils.findRequiredViewAsType(source, R.id.tv_user_name_other, "field 'tvUserNameOther'", TextView.class);
    target.ivUserMemberTypeOther = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type_other, "field 'ivUserMemberTypeOther'", ImageView.class);
    target.ivUserCheckedOther = Utils.findRequiredViewAsType(source, R.id.iv_user_checked_other, "field 'ivUserCheckedOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_other, "field 'layoutUserOther' and method 'onClick'");
    target.layoutUserOther = Utils.castView(view, R.id.layout_user_other, "field 'layoutUserOther'", RLinearLayout.class);
    layoutUserOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountMergeTips = Utils.findRequiredViewAsType(source, R.id.tv_account_merge_tips, "field 'tvAccountMergeTips'", TextView.class);
    target.tvAccountMergeWarn = Utils.findRequiredViewAsType(source, R.id.tv_account_merge_warn, "field 'tvAccountMergeWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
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
    UserAccountMergeFragment target = this.target;
    // A second unbind throws instead of running again, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so the fragment holds no references to a destroyed view tree.
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivUserAvatar = null;
    target.ivUserAccountType = null;
    target.tvAccountType = null;
    target.tvUserName = null;
    target.ivUserMemberType = null;
    target.ivUserChecked = null;
    target.layoutUser = null;
    target.ivUserAvatarOther = null;
    target.ivUserAccountTypeOther = null;
    target.tvAccountTypeOther = null;
    target.tvUserNameOther = null;
    target.ivUserMemberTypeOther = null;
    target.ivUserCheckedOther = null;
    target.layoutUserOther = null;
    target.tvAccountMergeTips = null;
    target.tvAccountMergeWarn = null;
    target.btnSubmit = null;

    // The listeners capture target, so they are removed as well to keep the views from holding on
    // to the fragment.
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    layoutUserOtherView.setOnClickListener(null);
    layoutUserOtherView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

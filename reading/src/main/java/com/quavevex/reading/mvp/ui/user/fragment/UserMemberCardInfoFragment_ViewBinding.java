/*
 * Connects the member-card fragment's views from an inflated layout to its fields, sends taps on
 * the finish button to the fragment's onClick, and undoes both in unbind. The constructor looks up
 * every view by id and fails at once if one is missing or has the wrong type. unbind may run only
 * once. After it runs, the fragment's view fields are null and the finish button has no listener.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.commonres.widget.textview.AlphanumTextView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.RTextView;

public class UserMemberCardInfoFragment_ViewBinding implements Unbinder {
  private UserMemberCardInfoFragment target;

  /**
   * Kept here so that unbind can remove the button's click listener, because unbind sets the
   * fragment's own btnFinish field to null first.
   */
  private View btnFinishView;

  @UiThread
  public UserMemberCardInfoFragment_ViewBinding(final UserMemberCardInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.ivUserCardCover = Utils.findRequiredViewAsType(source, R.id.iv_user_card_cover, "field 'ivUserCardCover'", SupportImageView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
    target.tvUserValidDate = Utils.findRequiredViewAsType(source, R.id.tv_user_valid_date, "field 'tvUserValidDate'", TextView.class);
    target.tvUserCardName = Utils.findRequiredViewAsType(source, R.id.tv_user_card_name, "field 'tvUserCardName'", TextView.class);
    target.tvUserCardNum = Utils.findRequiredViewAsType(source, R.id.tv_user_card_num, "field 'tvUserCardNum'", AlphanumTextView.class);
    target.tvUserCardDate = Utils.findRequiredViewAsType(source, R.id.tv_user_card_date, "field 'tvUserCardDate'", TextView.class);
    // The button is looked up once and then used twice: it is cast and stored as btnFinish, and it
    // also gets the click handler, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", RTextView.class);
    btnFinishView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that come in quick succession, so a
    // double tap reaches the fragment's onClick once.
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
    UserMemberCardInfoFragment target = this.target;
    // A second call throws instead of silently passing. target is cleared before any field, so
    // every repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ivUserCardCover = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserMemberType = null;
    target.tvUserValidDate = null;
    target.tvUserCardName = null;
    target.tvUserCardNum = null;
    target.tvUserCardDate = null;
    target.btnFinish = null;

    // Removing the listener drops the anonymous class's hidden reference to the fragment, which
    // the button would otherwise keep holding.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}

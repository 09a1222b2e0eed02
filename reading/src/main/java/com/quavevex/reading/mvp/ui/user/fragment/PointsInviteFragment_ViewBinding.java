/*
 * Binds the avatar image and the three income text views of PointsInviteFragment, and routes
 * clicks on the submit button to its onClick. The click goes through a DebouncingOnClickListener,
 * which drops further clicks that arrive in quick succession, so a double tap does not open two
 * share dialogs. unbind clears every field and removes the listener, and it may run only once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class PointsInviteFragment_ViewBinding implements Unbinder {
  private PointsInviteFragment target;

  /**
   * Kept so that unbind can remove the listener from the same button it was set on.
   */
  private View submitView;

  @UiThread
  public PointsInviteFragment_ViewBinding(final PointsInviteFragment target, View source) {
    this.target = target;

    View view;
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvPointsIncome = Utils.findRequiredViewAsType(source, R.id.tv_points_income, "field 'tvPointsIncome'", TextView.class);
    target.tvPointsIncomeUser = Utils.findRequiredViewAsType(source, R.id.tv_points_income_user, "field 'tvPointsIncomeUser'", TextView.class);
    target.tvPointsIncomeOther = Utils.findRequiredViewAsType(source, R.id.tv_points_income_other, "field 'tvPointsIncomeOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsInviteFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvPointsIncome = null;
    target.tvPointsIncomeUser = null;
    target.tvPointsIncomeOther = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

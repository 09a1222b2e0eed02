/*
 * Connects MembershipCardActivity's rule button, text input layout and submit button to its
 * fields. Taps on both buttons go through debouncing listeners to the activity's one onClick.
 * unbind nulls the fields, detaches both listeners and fails if called twice.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.button.MyRoundButton;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/** Binds the views of a MembershipCardActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class MembershipCardActivity_ViewBinding implements Unbinder {
  private MembershipCardActivity target;

  private View viewBtnMembershipCardSubmit;
  private View viewBtnMembershipCardRule;

  @UiThread
  public MembershipCardActivity_ViewBinding(MembershipCardActivity target) {
    // Requires the activity's content view to be set before this runs, since lookups search the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipCardActivity_ViewBinding(final MembershipCardActivity target, View source) {
    this.target = target;

    View view;
    // The rule button is found once, then stored both in the activity field and in a local copy
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_membership_card_rule, "field 'btnMembershipCardRule' and method 'onClick'");
    target.btnMembershipCardRule = Utils.castView(view, R.id.btn_membership_card_rule, "field 'btnMembershipCardRule'", ZhTextView.class);
    viewBtnMembershipCardRule = view;
    // Both buttons share onClick, so the activity branches on the clicked view's id to tell rule
    // from submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text input layout is only bound, not clicked, so it has no local copy.
    target.tilMembershipCardText = Utils.findRequiredViewAsType(source, R.id.til_membership_card_text, "field 'tilMembershipCardText'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_membership_card_submit, "field 'btnMembershipCardSubmit' and method 'onClick'");
    target.btnMembershipCardSubmit = Utils.castView(view, R.id.btn_membership_card_submit, "field 'btnMembershipCardSubmit'", MyRoundButton.class);
    viewBtnMembershipCardSubmit = view;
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
    MembershipCardActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMembershipCardRule = null;
    target.tilMembershipCardText = null;
    target.btnMembershipCardSubmit = null;

    // Listeners are removed in the reverse order of binding. Each removal is independent, so the
    // order has no effect.
    viewBtnMembershipCardSubmit.setOnClickListener(null);
    viewBtnMembershipCardSubmit = null;
    viewBtnMembershipCardRule.setOnClickListener(null);
    viewBtnMembershipCardRule = null;
  }
}

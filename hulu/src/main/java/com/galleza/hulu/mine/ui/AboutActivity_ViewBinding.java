/*
 * Looks up the email row and agreement view of an AboutActivity, stores them in its fields, and
 * routes clicks on both to target.onClick through debouncing listeners. The two clicked views are
 * also kept here, so unbind can remove their listeners before dropping them.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/** Binds the views of a AboutActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewRlAboutAgreement;
  private View viewRlAboutEmail;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the activity's whole window, so it works only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_about_email, "field 'rlAboutEmail' and method 'onClick'");
    target.rlAboutEmail = Utils.castView(view, R.id.rl_about_email, "field 'rlAboutEmail'", RelativeLayout.class);
    viewRlAboutEmail = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_agreement, "field 'rlAboutAgreement' and method 'onClick'");
    target.rlAboutAgreement = Utils.castView(view, R.id.rl_about_agreement, "field 'rlAboutAgreement'", ZhTextView.class);
    viewRlAboutAgreement = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAboutEmail = null;
    target.rlAboutAgreement = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    viewRlAboutAgreement.setOnClickListener(null);
    viewRlAboutAgreement = null;
    viewRlAboutEmail.setOnClickListener(null);
    viewRlAboutEmail = null;
  }
}

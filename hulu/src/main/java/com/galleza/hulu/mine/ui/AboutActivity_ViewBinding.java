package com.galleza.hulu.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.util.ToastUtils;

/** Binds the views of a AboutActivity and routes its clicks; generated in the manner of ButterKnife 8.8.1. */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.rlAboutEmail = Utils.findRequiredViewAsType(source, R.id.rl_about_email, "field 'rlAboutEmail'", RelativeLayout.class);
    target.rlAboutAgreement = Utils.findRequiredViewAsType(source, R.id.rl_about_agreement, "field 'rlAboutAgreement'", ZhTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAboutEmail = null;
    target.rlAboutAgreement = null;
  }
}

/*
 * Assigns the browser fragment's web view, progress bar and title view from its layout by id, and
 * nulls them again in unbind, which throws if it is called a second time; no click listeners are
 * bound.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.arms.supportwidget.webview.x5.X5WebView;
import com.quavevex.reading.R;

public class UserBrowserFragment_ViewBinding implements Unbinder {
  private UserBrowserFragment target;

  @UiThread
  public UserBrowserFragment_ViewBinding(UserBrowserFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.browserWebView = Utils.findRequiredViewAsType(source, R.id.browser_web_view, "field 'browserWebView'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browserWebView = null;
    target.progressBar = null;
    target.tvToolbarTitle = null;
  }
}

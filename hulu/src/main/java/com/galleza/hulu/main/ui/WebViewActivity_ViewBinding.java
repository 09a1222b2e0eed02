/*
 * Binds the toolbar title, toolbar and progress web view fields of WebViewActivity to views looked
 * up by id, and sets them back to null in unbind(). The web view is found under progress_web_view,
 * not under the id the service agreement screen uses, so each layout must keep its own id.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.yi2580.progresswebview.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.toolBar = null;
    target.mWebView = null;
  }
}

/*
 * Binds PointsConsumeFragment's single WebView field to the layout view with id browser_web_view,
 * and clears it again in unbind. The constructor throws if the id is missing or the view is not a
 * NestedWebView. A second unbind throws because target is already null.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.arms.supportwidget.webview.NestedWebView;
import com.quavevex.reading.R;

public class PointsConsumeFragment_ViewBinding implements Unbinder {
  private PointsConsumeFragment target;

  @UiThread
  public PointsConsumeFragment_ViewBinding(PointsConsumeFragment target, View source) {
    this.target = target;

    target.browserWebView = Utils.findRequiredViewAsType(source, R.id.browser_web_view, "field 'browserWebView'", NestedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsConsumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browserWebView = null;
  }
}

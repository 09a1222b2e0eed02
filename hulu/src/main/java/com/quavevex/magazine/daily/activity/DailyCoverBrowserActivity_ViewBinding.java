/*
 * Binds DailyCoverBrowserActivity's two view fields and its click handler to views found by id
 * inside a source view, and undoes this in unbind. Clicks on the toolbar's right image reach
 * onClick through a debouncing listener. unbind clears the fields, removes that listener and works
 * only once.
 */
package com.quavevex.magazine.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.main.view.BrowserView;

public class DailyCoverBrowserActivity_ViewBinding implements Unbinder {
  private DailyCoverBrowserActivity target;

  private View viewToolbarRightImage;

  @UiThread
  public DailyCoverBrowserActivity_ViewBinding(DailyCoverBrowserActivity target) {
    // With no source given, views are looked up in the activity window's decor view, which holds
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyCoverBrowserActivity_ViewBinding(final DailyCoverBrowserActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", BrowserView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_image, "method 'onClick'");
    viewToolbarRightImage = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other too quickly,
    // so a rapid double tap reaches onClick once.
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
    DailyCoverBrowserActivity target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.mWebView = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    viewToolbarRightImage.setOnClickListener(null);
    viewToolbarRightImage = null;
  }
}

/*
 * Looks up each view field of ReaderActivity in a root view and routes clicks on four of them to
 * onViewClicked, then undoes both in unbind. Every lookup goes through ButterKnife's required-view
 * helpers, which throw when an id is missing or has the wrong type, using the description string
 * in the message. The four clickable views are kept in their own fields so that unbind can still
 * detach their listeners after the activity's fields have been nulled.
 */
package com.quavevex.magazine.reader;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.magazine.reader.view.ReaderWebView;
import com.galleza.hulu.R;

/**
 * Holds the activity until unbind, which makes the activity and the views' click listeners
 * unreachable from here.
 */
public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  private View viewToolbarRightImageFont;

  private View viewToolbarRightImageMore;

  private View viewBtnReadFavorite;

  private View viewBtnReadShare;

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderActivity_ViewBinding(final ReaderActivity target, View source) {
    this.target = target;

    View view;
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_image_font, "field 'toolbarRightImageFont' and method 'onViewClicked'");
    target.toolbarRightImageFont = Utils.castView(view, R.id.toolbar_right_image_font, "field 'toolbarRightImageFont'", ImageView.class);
    viewToolbarRightImageFont = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_image_more, "field 'toolbarRightImageMore' and method 'onViewClicked'");
    target.toolbarRightImageMore = Utils.castView(view, R.id.toolbar_right_image_more, "field 'toolbarRightImageMore'", ImageView.class);
    viewToolbarRightImageMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ReaderWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_read_favorite, "field 'btnReaderFavorite' and method 'onViewClicked'");
    // The favorite and share fields are typed View, so no cast is needed here.
    target.btnReaderFavorite = view;
    viewBtnReadFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_share, "field 'btnReaderShare' and method 'onViewClicked'");
    target.btnReaderShare = view;
    viewBtnReadShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReadIntro = Utils.findRequiredViewAsType(source, R.id.tv_read_intro, "field 'tvReadIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.toolbarRightImageFont = null;
    target.toolbarRightImageMore = null;
    target.webView = null;
    target.btnReaderFavorite = null;
    target.btnReaderShare = null;
    target.tvReadIntro = null;

    // Listeners are removed so the views no longer reference the activity through these callbacks.
    viewToolbarRightImageFont.setOnClickListener(null);
    viewToolbarRightImageFont = null;
    viewToolbarRightImageMore.setOnClickListener(null);
    viewToolbarRightImageMore = null;
    viewBtnReadFavorite.setOnClickListener(null);
    viewBtnReadFavorite = null;
    viewBtnReadShare.setOnClickListener(null);
    viewBtnReadShare = null;
  }
}

/*
 * Binds ReaderFragment's view fields and click handler to the inflated layout. The constructor
 * looks up each view by id and fails with an error naming the field when the view is absent or of
 * the wrong type. It also attaches debounced click listeners to the title, logo and menu views,
 * all calling the fragment's onClick. unbind reverses this once, clearing every field and
 * listener.
 */
package com.quavevex.reading.mvp.ui.reader.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.mvp.ui.reader.view.ReaderWebView;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ReaderFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewTvToolbarTitle;

  private View viewToolbarMenu;

  private View viewIvToolbarLogo;

  @UiThread
  public ReaderFragment_ViewBinding(final ReaderFragment target, View source) {
    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle' and method 'onClick'");
    target.tvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    viewTvToolbarTitle = view;
    // A DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo' and method 'onClick'");
    target.ivToolbarLogo = Utils.castView(view, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", SupportImageView.class);
    viewIvToolbarLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'onClick'");
    target.toolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'", ImageView.class);
    viewToolbarMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
    target.readerWebView = Utils.findRequiredViewAsType(source, R.id.reader_web_view, "field 'readerWebView'", ReaderWebView.class);
    target.btnToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.appbarLayout = null;
    target.tvToolbarTitle = null;
    target.ivToolbarLogo = null;
    target.toolbarMenu = null;
    target.mSpringView = null;
    target.readerWebView = null;
    target.btnToolbarFavorite = null;

    // Listeners are removed through these saved views, since the fragment's fields were already
    // set to null above.
    viewTvToolbarTitle.setOnClickListener(null);
    viewTvToolbarTitle = null;
    viewToolbarMenu.setOnClickListener(null);
    viewToolbarMenu = null;
    viewIvToolbarLogo.setOnClickListener(null);
    viewIvToolbarLogo = null;
  }
}

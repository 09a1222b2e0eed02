/*
 * Binds CoverBrowserFragment's cover image and wires its close and save buttons to the fragment's
 * onClick, then undoes both in unbind. The two button views are kept in fields only so unbind can
 * remove their listeners. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * taps before they reach onClick.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class CoverBrowserFragment_ViewBinding implements Unbinder {
  private CoverBrowserFragment target;

  private View viewToolbarRight;

  private View viewSaveImage;

  @UiThread
  public CoverBrowserFragment_ViewBinding(final CoverBrowserFragment target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // findRequiredView checks only that the id exists; the quoted method name appears in the error
    // if it does not.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_image, "method 'onClick'");
    viewSaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverBrowserFragment target = this.target;
    // Unbinding twice is an error, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the cleared target.
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
  }
}

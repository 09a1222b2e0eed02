/*
 * Connects the dialog's inflated view to its field and its click handler. The constructor looks up
 * the image and close views, stores the image in the dialog's field, and routes both clicks
 * through a debouncing listener to onClick, which drops repeated rapid taps. unbind undoes all of
 * this once, clearing the field and both listeners.
 */
package com.quavevex.reading.mvp.ui.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class PopupAdDialog_ViewBinding implements Unbinder {
  private PopupAdDialog target;

  private View imageView;

  private View closeView;

  @UiThread
  public PopupAdDialog_ViewBinding(final PopupAdDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the given text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_dialog_image, "field 'ivDialogImage' and method 'onClick'");
    target.ivDialogImage = Utils.castView(view, R.id.iv_dialog_image, "field 'ivDialogImage'", SupportImageView.class);
    // Kept so unbind can remove the click listener without searching the view tree again.
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupAdDialog target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogImage = null;

    imageView.setOnClickListener(null);
    imageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

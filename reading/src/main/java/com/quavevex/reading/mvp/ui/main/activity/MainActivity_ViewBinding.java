/*
 * Looks up MainActivity's speech control views by id and gives its fields their values. Clicks on
 * the play, menu and close buttons go to MainActivity.onClick through debouncing listeners. The
 * constructor needs the layout in place, because findRequiredView fails when an id is missing.
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.quavevex.reading.mvp.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewSpeechControl;

  private View viewSpeechControlMenu;

  private View viewSpeechControlClose;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root view, ids are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivSpeechControl = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_speech_control, "field 'ivSpeechControl' and method 'onClick'"), R.id.iv_speech_control, "field 'ivSpeechControl'", ImageView.class);
    viewSpeechControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSpeechControl = Utils.findRequiredViewAsType(source, R.id.layout_speech_control, "field 'layoutSpeechControl'", CardView.class);
    (viewSpeechControlMenu = Utils.findRequiredView(source, R.id.iv_speech_control_menu, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    (viewSpeechControlClose = Utils.findRequiredView(source, R.id.iv_speech_control_close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.ivSpeechControl = null;
    target.layoutSpeechControl = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    viewSpeechControl.setOnClickListener(null);
    viewSpeechControl = null;
    viewSpeechControlMenu.setOnClickListener(null);
    viewSpeechControlMenu = null;
    viewSpeechControlClose.setOnClickListener(null);
    viewSpeechControlClose = null;
  }
}

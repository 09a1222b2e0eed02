/*
 * Assigns rbOrderAudioTime45 of an OrderAudioActivity from its view tree by id, and clears that
 * field again on unbind.
 */
package com.galleza.hulu.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;

public class OrderAudioActivity_ViewBinding implements Unbinder {
  private OrderAudioActivity target;

  @UiThread
  public OrderAudioActivity_ViewBinding(OrderAudioActivity target) {
      // With no source view given, the search starts at the window's decor view.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAudioActivity_ViewBinding(OrderAudioActivity target, View source) {
      this.target = target;

      // The field description is used in the error raised if the view is missing or of another
      // type.
      target.rbOrderAudioTime45 = Utils.findRequiredViewAsType(source, R.id.rb_order_audio_time_45, "field 'rbOrderAudioTime45'", RoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      OrderAudioActivity target = this.target;
      // A second unbind throws because target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.rbOrderAudioTime45 = null;
  }
}

/*
 * Finds the toolbar and the vertical pager by id in an AudioPlayActivity's views, assigns them to
 * its fields, and nulls them again on unbind.
 */
package com.galleza.hulu.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.verticalviewpager.VerticalViewPager;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  private AudioPlayActivity target;

  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
      // Searches from the window's decor view, so the activity's content view must already be set.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target, View source) {
      this.target = target;

      target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
      target.vpAudioPlay = Utils.findRequiredViewAsType(source, R.id.vp_audio_play, "field 'vpAudioPlay'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      AudioPlayActivity target = this.target;
      // target is nulled on the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.toolBar = null;
      target.vpAudioPlay = null;
  }
}

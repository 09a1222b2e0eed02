/*
 * Fills AudioCourseActivity's view fields from a view tree and routes play-button taps to its
 * onClick, and unbind later drops those references. The binding must be made after the activity's
 * content view is set, since every lookup needs its view present. A binding can be unbound only
 * once.
 */
package com.galleza.hulu.thor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/** Binds the views of AudioCourseActivity by id and, on unbind, clears them. */
public class AudioCourseActivity_ViewBinding implements Unbinder {
  private AudioCourseActivity target;
  private View view_ib_course_play;

  @UiThread
  public AudioCourseActivity_ViewBinding(AudioCourseActivity target) {
    // Without a source view, the binding searches the activity's window decor view, which holds
    // the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioCourseActivity_ViewBinding(final AudioCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted text
    // names the field in that error.
    target.rlCourseHeader = Utils.findRequiredViewAsType(source, R.id.rl_course_header, "field 'rlCourseHeader'", RelativeLayout.class);
    target.ibCoursePlay = Utils.findRequiredViewAsType(source, R.id.ib_course_play, "field 'ibCoursePlay'", ImageButton.class);
    target.vpCourseContent = Utils.findRequiredViewAsType(source, R.id.vp_course_content, "field 'vpCourseContent'", ViewPager.class);
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", SlidingTabLayout.class);
    target.tvCourseCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_course_current_time, "field 'tvCourseCurrentTime'", ZhTextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", ZhTextView.class);
    target.sbCourseSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_course_seek_bar, "field 'sbCourseSeekBar'", AppCompatSeekBar.class);
    target.sdvCoursePhoto = Utils.findRequiredViewAsType(source, R.id.sdv_course_photo, "field 'sdvCoursePhoto'", SimpleDraweeView.class);
    target.tvAudioCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_course_title, "field 'tvAudioCourseTitle'", TextView.class);
    // The play button is looked up again and kept in this field, so unbind can remove its click
    // listener.
    view_ib_course_play = Utils.findRequiredView(source, R.id.ib_course_play, "method 'onClick'");
    // Taps that arrive before the main thread re-enables the debouncing listener are dropped, so a
    // quick double tap calls onClick once.
    view_ib_course_play.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCourseActivity target = this.target;
    // A second unbind throws, because the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCourseHeader = null;
    target.ibCoursePlay = null;
    target.vpCourseContent = null;
    target.tlCourse = null;
    target.tvCourseCurrentTime = null;
    target.tvCourseTime = null;
    target.sbCourseSeekBar = null;
    target.sdvCoursePhoto = null;
    target.tvAudioCourseTitle = null;
    // Removing the listener stops the button from holding a handler that refers to the activity.
    view_ib_course_play.setOnClickListener(null);
    view_ib_course_play = null;
  }
}

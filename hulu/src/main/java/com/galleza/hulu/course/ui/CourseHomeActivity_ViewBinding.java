/*
 * Looks up each view CourseHomeActivity needs by resource id and stores it in the activity's
 * fields, then clears those fields on unbind. The fields must be reachable from this package,
 * since the binding writes them directly.
 */
package com.galleza.hulu.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;
import com.github.czy1121.view.RoundButton;

/** Binds the views of CourseHomeActivity by id and, on unbind, clears them. */
public class CourseHomeActivity_ViewBinding implements Unbinder {
  private CourseHomeActivity target;

  @UiThread
  public CourseHomeActivity_ViewBinding(CourseHomeActivity target) {
    // With no source view given, the activity's window decor view is searched, so this must run
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseHomeActivity_ViewBinding(final CourseHomeActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error.
    target.pvCourse = Utils.findRequiredViewAsType(source, R.id.pv_course, "field 'pvCourse'", PullToZoomRecyclerViewEx.class);
    target.llCourseBootom = Utils.findRequiredViewAsType(source, R.id.ll_course_bootom, "field 'llCourseBootom'", LinearLayout.class);
    target.btnCoursePreviews = Utils.findRequiredViewAsType(source, R.id.btn_course_previews, "field 'btnCoursePreviews'", RoundButton.class);
    target.btnCourseOrder = Utils.findRequiredViewAsType(source, R.id.btn_course_order, "field 'btnCourseOrder'", RoundButton.class);
    target.bgTopBar = Utils.findRequiredView(source, R.id.bg_top_bar, "field 'bgTopBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHomeActivity target = this.target;
    // Unbinding twice is an error: the first call nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the binding no longer holds the activity once
    // unbinding is under way.
    this.target = null;

    target.pvCourse = null;
    target.llCourseBootom = null;
    target.btnCoursePreviews = null;
    target.btnCourseOrder = null;
    target.bgTopBar = null;
  }
}

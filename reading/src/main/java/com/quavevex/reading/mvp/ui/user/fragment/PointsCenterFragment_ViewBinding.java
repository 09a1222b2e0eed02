/*
 * Connects PointsCenterFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the
 * fragment; unbind reverses all of this. The title hint and the right toolbar button get debounced
 * listeners that forward to the fragment's onClick, which tells them apart by view id. The binding
 * keeps the target and both clickable views so that unbind can null the fields and detach the
 * listeners.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavevex.commonres.widget.textview.AlphanumTextView;
import com.quavevex.reading.R;
import com.xw.repo.VectorCompatTextView;

public class PointsCenterFragment_ViewBinding implements Unbinder {
  private PointsCenterFragment target;

  private View toolbarTitleHintView;

  private View toolbarRightButton;

  @UiThread
  public PointsCenterFragment_ViewBinding(final PointsCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The hint view is both a field and a click source, so it is fetched once, cast for the field,
    // then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_hint, "field 'tvToolbarTitleHint' and method 'onClick'");
    target.tvToolbarTitleHint = Utils.castView(view, R.id.tv_toolbar_title_hint, "field 'tvToolbarTitleHint'", VectorCompatTextView.class);
    toolbarTitleHintView = view;
    // DebouncingOnClickListener ignores further clicks until it resets, which limits repeated page
    // starts from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvToolbarPoints = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_points, "field 'tvToolbarPoints'", AlphanumTextView.class);
    target.tvPointsCount = Utils.findRequiredViewAsType(source, R.id.tv_points_count, "field 'tvPointsCount'", AlphanumTextView.class);
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", AlphanumTextView.class);
    target.tvCalendarDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_day, "field 'tvCalendarDay'", AlphanumTextView.class);
    target.tvPointsIntro = Utils.findRequiredViewAsType(source, R.id.tv_points_intro, "field 'tvPointsIntro'", AlphanumTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The right button has no field; it is looked up only so the listener can be attached.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
    toolbarRightButton = view;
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
    PointsCenterFragment target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayout = null;
    target.tvToolbarTitleHint = null;
    target.tvToolbarPoints = null;
    target.tvPointsCount = null;
    target.tvCalendarMonth = null;
    target.tvCalendarDay = null;
    target.tvPointsIntro = null;
    target.tabLayout = null;
    target.collapsingToolbar = null;
    target.viewPager = null;

    // Removes the listeners, which hold the fragment, from views that may outlive the binding.
    toolbarTitleHintView.setOnClickListener(null);
    toolbarTitleHintView = null;
    toolbarRightButton.setOnClickListener(null);
    toolbarRightButton = null;
  }
}

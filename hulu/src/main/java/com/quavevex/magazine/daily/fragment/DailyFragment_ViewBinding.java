/*
 * Connects DailyFragment's three view fields and its footer calendar click to the inflated layout.
 * The constructor looks each view up by id and wraps the click in a debouncing listener that
 * forwards to the fragment's onClick. unbind reverses this once, clearing the fields and the
 * listener.
 */
package com.quavevex.magazine.daily.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.galleza.hulu.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  private View footerDailyCalendarView;

  @UiThread
  public DailyFragment_ViewBinding(final DailyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.tvFooterDailyCalendar = Utils.findRequiredViewAsType(source, R.id.tv_footer_daily_calendar, "field 'tvFooterDailyCalendar'", TextView.class);
    // The calendar view's message names onClick, so a missing view is reported against the method
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.v_footer_daily_calendar, "method 'onClick'");
    footerDailyCalendarView = view;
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
    DailyFragment target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.tvFooterDailyCalendar = null;

    footerDailyCalendarView.setOnClickListener(null);
    footerDailyCalendarView = null;
  }
}

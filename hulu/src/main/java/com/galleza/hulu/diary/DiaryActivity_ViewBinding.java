/*
 * Binds DiaryActivity's views to its fields and routes three views' clicks to the activity's
 * onViewClicked. The constructor looks up each required view by id under the given root, casts it
 * to the field's type and assigns it to the activity. It attaches debounced click listeners to the
 * close button, the hint button and the submit button. unbind clears the activity's fields and
 * detaches those listeners.
 */
package com.galleza.hulu.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;

public class DiaryActivity_ViewBinding implements Unbinder {
  private DiaryActivity target;

  /**
   * Held apart from target.close so that unbind can still reach the view to remove its listener
   * after the activity's fields are nulled.
   */
  private View viewClose;

  private View viewHintKeyBoard;

  /**
   * The activity has no field for the submit button, so this is the only reference through which
   * unbind can detach its listener.
   */
  private View viewDiarySubmit;

  @UiThread
  public DiaryActivity_ViewBinding(DiaryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryActivity_ViewBinding(final DiaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    viewClose = view;
    // Debouncing suppresses rapid repeat clicks; the anonymous listener captures target, and so
    // holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tob_bar_title, "field 'tobBarTitle'", BhTextView.class);
    target.tilDiaryTitle = Utils.findRequiredViewAsType(source, R.id.til_diary_title, "field 'tilDiaryTitle'", TextInputLayout.class);
    target.tilDiaryContent = Utils.findRequiredViewAsType(source, R.id.til_diary_content, "field 'tilDiaryContent'", TextInputLayout.class);
    target.rvDiaryImages = Utils.findRequiredViewAsType(source, R.id.rv_diary_images, "field 'rvDiaryImages'", RecyclerView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hint_key_board, "field 'btnHintKeyBoard' and method 'onViewClicked'");
    target.btnHintKeyBoard = view;
    viewHintKeyBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_diary_hint, "field 'tvHint'", TextView.class);
    // Only the listener is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_diary_submit, "method 'onViewClicked'");
    viewDiarySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of touching
    // cleared fields.
    this.target = null;

    target.close = null;
    target.tobBarTitle = null;
    target.tilDiaryTitle = null;
    target.tilDiaryContent = null;
    target.rvDiaryImages = null;
    target.viewRoot = null;
    target.btnHintKeyBoard = null;
    target.tvHint = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // classes.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewHintKeyBoard.setOnClickListener(null);
    viewHintKeyBoard = null;
    viewDiarySubmit.setOnClickListener(null);
    viewDiarySubmit = null;
  }
}

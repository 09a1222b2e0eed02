/*
 * Connects four share-target text views of RecommendActivity to its fields and routes their taps
 * to one onClick. The constructor binds the views and adds debouncing listeners. unbind nulls the
 * fields and detaches the listeners once.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/** Binds the views of a RecommendActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first on unbind. Its null value makes a later unbind throw.
   */
  private RecommendActivity target;

  /**
   * These four views are kept apart from the activity's fields, so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewTvRecommendAddressBook;
  private View viewTvRecommendQq;
  private View viewTvRecommendWechat;
  private View viewTvRecommendWechatCircle;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Looks up views in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not the expected class. The
    // message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.tv_recommend_wechat, "field 'tvRecommendWechat' and method 'onClick'");
    target.tvRecommendWechat = Utils.castView(view, R.id.tv_recommend_wechat, "field 'tvRecommendWechat'", ZhTextView.class);
    viewTvRecommendWechat = view;
    // Rapid repeat taps are debounced. All four targets call the same onClick, so the activity
    // must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_wechat_circle, "field 'tvRecommendWechatCircle' and method 'onClick'");
    target.tvRecommendWechatCircle = Utils.castView(view, R.id.tv_recommend_wechat_circle, "field 'tvRecommendWechatCircle'", ZhTextView.class);
    viewTvRecommendWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_qq, "field 'tvRecommendQq' and method 'onClick'");
    target.tvRecommendQq = Utils.castView(view, R.id.tv_recommend_qq, "field 'tvRecommendQq'", ZhTextView.class);
    viewTvRecommendQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_address_book, "field 'tvRecommendAddressBook' and method 'onClick'");
    target.tvRecommendAddressBook = Utils.castView(view, R.id.tv_recommend_address_book, "field 'tvRecommendAddressBook'", ZhTextView.class);
    viewTvRecommendAddressBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // Fails on a second unbind instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that reads them gets null.
    target.tvRecommendWechat = null;
    target.tvRecommendWechatCircle = null;
    target.tvRecommendQq = null;
    target.tvRecommendAddressBook = null;

    // Detaching each listener releases the anonymous listener that captured the activity. This
    // keeps the views from holding the activity.
    viewTvRecommendAddressBook.setOnClickListener(null);
    viewTvRecommendAddressBook = null;
    viewTvRecommendQq.setOnClickListener(null);
    viewTvRecommendQq = null;
    viewTvRecommendWechat.setOnClickListener(null);
    viewTvRecommendWechat = null;
    viewTvRecommendWechatCircle.setOnClickListener(null);
    viewTvRecommendWechatCircle = null;
  }
}

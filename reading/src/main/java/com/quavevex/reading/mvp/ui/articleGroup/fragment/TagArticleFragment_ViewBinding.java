/*
 * Connects views of TagArticleFragment's inflated layout to its fields and sends subscribe button
 * clicks to its onClick. The constructor looks up each id in source and throws if one is missing
 * or of the wrong type. unbind nulls those fields and removes the button's listener; one binding
 * can be unbound only once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class TagArticleFragment_ViewBinding implements Unbinder {
  private TagArticleFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View viewSubscribe;

  @UiThread
    public TagArticleFragment_ViewBinding(final TagArticleFragment target, View source) {
      this.target = target;

      View view;
      target.tvResourceName =
              Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
      // The description names both the field and the method, and appears in the error if the id is
      // absent.
      view = Utils.findRequiredView(source, R.id.btn_resource_subscribe, "field 'btnResourceSubscribe' and " +
              "method 'onClick'");
      target.btnResourceSubscribe =
              Utils.castView(view, R.id.btn_resource_subscribe, "field 'btnResourceSubscribe'", TextView.class);
      this.viewSubscribe = view;
      // DebouncingOnClickListener ignores a further click until the current one has been handled,
      // so a quick double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

      target.tvFollowerCount =
              Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'tvFollowerCount'", TextView.class);
      target.tvResourceItemCount = Utils.findRequiredViewAsType(
              source, R.id.tv_resource_item_count, "field 'tvResourceItemCount'", TextView.class
      );
      target.recyclerView =
              Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // The empty view's retry button is not bound here; the fragment registers itself on it in
      // showLoadError.
      target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
    @CallSuper
    public void unbind() {
      TagArticleFragment target = this.target;
      // A second unbind throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is cleared before the fields, so any later call fails the check above.
      this.target = null;

      target.tvResourceName = null;
      target.btnResourceSubscribe = null;
      target.tvFollowerCount = null;
      target.tvResourceItemCount = null;
      target.recyclerView = null;
      target.emptyView = null;

      this.viewSubscribe.setOnClickListener(null);
      this.viewSubscribe = null;
  }
}

/*
 * The constructor looks up the cover fragment's required views by id into its fields. It routes
 * taps on the edit, toolbar-right and save-image buttons to onClick. unbind clears the fields and
 * the listeners exactly once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class ArticleGroupCoverFragment_ViewBinding implements Unbinder {
  private ArticleGroupCoverFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners. Only btnEdit is
   * also assigned to a fragment field.
   */
  private View btnEditView;
  private View btnToolbarRightView;
  private View btnSaveImageView;

  @UiThread
  public ArticleGroupCoverFragment_ViewBinding(final ArticleGroupCoverFragment target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvIntro'", TextView.class);
    target.ivCoverBackground = Utils.findRequiredViewAsType(source, R.id.iv_cover_background, "field 'ivCoverBackground'", ImageView.class);
    // One lookup serves both as the btnEdit field and as the edit click target.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = view;
    btnEditView = view;
    // Each button gets its own debouncing listener, which drops rapid repeat taps. onClick then
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
    btnToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_image, "method 'onClick'");
    btnSaveImageView = view;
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
    ArticleGroupCoverFragment target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvIntro = null;
    target.ivCoverBackground = null;
    target.btnEdit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnToolbarRightView.setOnClickListener(null);
    btnToolbarRightView = null;
    btnSaveImageView.setOnClickListener(null);
    btnSaveImageView = null;
  }
}

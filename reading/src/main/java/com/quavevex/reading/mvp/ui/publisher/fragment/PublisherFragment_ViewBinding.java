/*
 * Binds PublisherFragment's layout views into its fields and sends clicks on the member row to the
 * fragment's onClick. The constructor looks up each required id in source, failing on a missing or
 * mistyped view. It keeps the member row so that unbind can detach its listener. unbind clears
 * every field and that listener, and a second call throws because target is already null.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class PublisherFragment_ViewBinding implements Unbinder {
  private PublisherFragment target;

  /**
   * Kept only to remove the click listener in unbind; the fragment's own layoutMembers field is
   * cleared separately.
   */
  private View layoutMembersView;

  @UiThread
  public PublisherFragment_ViewBinding(final PublisherFragment target, View source) {
    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
    target.flContainerMagazine = Utils.findRequiredViewAsType(source, R.id.fl_container_magazine, "field 'flContainerMagazine'", FrameLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarLogo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", SupportImageView.class);
    target.ivToolbarUserOne = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_user_one, "field 'ivToolbarUserOne'", SupportImageView.class);
    target.ivToolbarUserTwo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_user_two, "field 'ivToolbarUserTwo'", SupportImageView.class);
    target.ivToolbarUserThree = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_user_three, "field 'ivToolbarUserThree'", SupportImageView.class);
    // The member row is found once as a View, cast into the field and given the debounced
    // listener; no other view, the follow button included, gets a listener here.
    view = Utils.findRequiredView(source, R.id.layout_members, "field 'layoutMembers' and method 'onClick'");
    target.layoutMembers = Utils.castView(view, R.id.layout_members, "field 'layoutMembers'", RelativeLayout.class);
    layoutMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow button is bound from btn_toolbar_favorite, so the field name and the layout id
    // differ.
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.btnToolbarFollow = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFollow'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherFragment target = this.target;
    // Guards against a second unbind, which is detected by the target that the next line sets to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.flContainerMagazine = null;
    target.tvToolbarTitle = null;
    target.ivToolbarLogo = null;
    target.ivToolbarUserOne = null;
    target.ivToolbarUserTwo = null;
    target.ivToolbarUserThree = null;
    target.layoutMembers = null;
    target.layoutToolbar = null;
    target.btnToolbarFollow = null;
    target.emptyView = null;

    // Detaching the listener stops the row from keeping the anonymous listener, and through it the
    // fragment, alive.
    layoutMembersView.setOnClickListener(null);
    layoutMembersView = null;
  }
}

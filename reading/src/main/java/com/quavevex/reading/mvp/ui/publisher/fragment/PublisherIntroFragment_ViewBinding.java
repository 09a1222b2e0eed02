/*
 * Binds six view fields of a PublisherIntroFragment to views found by id under a given root view,
 * and clears them again through the ButterKnife Unbinder contract. The constructor looks up each
 * view with Utils.findRequiredViewAsType, so a missing id or a view of the wrong type fails when
 * binding rather than later. unbind nulls the same six fields and can succeed only once per
 * binding.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class PublisherIntroFragment_ViewBinding implements Unbinder {
  private PublisherIntroFragment target;

  @UiThread
  public PublisherIntroFragment_ViewBinding(PublisherIntroFragment target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarLogo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", SupportImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPublisherIntro = Utils.findRequiredViewAsType(source, R.id.tv_publisher_intro, "field 'tvPublisherIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherIntroFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later call fails at the check above instead
    // of touching the fragment again.
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolbarLogo = null;
    target.appbarLayout = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvPublisherIntro = null;
  }
}

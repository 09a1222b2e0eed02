/*
 * ButterKnife binding for MagazineInfoFragment. The constructor finds the logo, name and intro
 * views in the source view and assigns them to the fragment's fields, and unbind sets them back to
 * null.
 */
package com.quavevex.magazine.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;

public class MagazineInfoFragment_ViewBinding implements Unbinder {
  private MagazineInfoFragment target;

  @UiThread
  public MagazineInfoFragment_ViewBinding(MagazineInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or has another type.
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", SimpleDraweeView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreIntro = Utils.findRequiredViewAsType(source, R.id.tv_store_intro, "field 'tvStoreIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvStoreIntro = null;
  }
}

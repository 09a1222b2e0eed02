/*
 * Binds UserGiftCardFragment's tab strip and page container to views in its inflated layout
 * through ButterKnife. The constructor fills the fields, and unbind clears them once the view is
 * torn down.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;

public class UserGiftCardFragment_ViewBinding implements Unbinder {
  private UserGiftCardFragment target;

  @UiThread
  public UserGiftCardFragment_ViewBinding(UserGiftCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time rather than later on use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftCardFragment target = this.target;
    // A second unbind call is rejected, because the target reference was already nulled by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

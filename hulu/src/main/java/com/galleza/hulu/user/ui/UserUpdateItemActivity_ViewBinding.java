/*
 * Fills the three widget fields of UserUpdateItemActivity from its layout and clears them again in
 * unbind, which may be called only once.
 */
package com.galleza.hulu.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class UserUpdateItemActivity_ViewBinding implements Unbinder {
  private UserUpdateItemActivity target;

  @UiThread
  public UserUpdateItemActivity_ViewBinding(UserUpdateItemActivity target) {
    // Searches from the window's decor view, so all three ids must be in the activity's inflated
    // content. A missing or wrongly typed view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateItemActivity_ViewBinding(UserUpdateItemActivity target, View source) {
    this.target = target;

    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'topBarTitle'", TextView.class);
    target.etUserUpdateItem = Utils.findRequiredViewAsType(source, R.id.et_user_update_item, "field 'etUserUpdateItem'", EditText.class);
    target.rootUserUpdate = Utils.findRequiredViewAsType(source, R.id.root_user_update, "field 'rootUserUpdate'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    UserUpdateItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarTitle = null;
    target.etUserUpdateItem = null;
    target.rootUserUpdate = null;
  }
}

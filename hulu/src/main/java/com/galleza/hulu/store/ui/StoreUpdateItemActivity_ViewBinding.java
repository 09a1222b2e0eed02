/*
 * Connects StoreUpdateItemActivity's three view fields to views found by id and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind must be called
 * only once, because a second call throws IllegalStateException.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class StoreUpdateItemActivity_ViewBinding implements Unbinder {
  private StoreUpdateItemActivity target;

  @UiThread
  public StoreUpdateItemActivity_ViewBinding(StoreUpdateItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUpdateItemActivity_ViewBinding(StoreUpdateItemActivity target, View source) {
    this.target = target;

    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topBarTitle'", BhTextView.class);
    target.btnTopBarFinish = Utils.findRequiredViewAsType(source, R.id.btn_top_bar_finish, "field 'btnTopBarFinish'", ZhTextView.class);
    target.etStoreUpdateItem = Utils.findRequiredViewAsType(source, R.id.et_store_update_item, "field 'etStoreUpdateItem'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUpdateItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.topBarTitle = null;
    target.btnTopBarFinish = null;
    target.etStoreUpdateItem = null;
  }
}

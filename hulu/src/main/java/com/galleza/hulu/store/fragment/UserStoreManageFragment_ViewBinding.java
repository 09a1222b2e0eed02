/*
 * Connects UserStoreManageFragment's statistic views to its fields: today's and yesterday's
 * earnings, orders and users, plus the wallet and data labels. Taps on the draw-money, add, manage
 * and order labels go to the fragment's onClick. Every lookup is required, so the layout must
 * contain each id with the declared type. unbind clears the fields, detaches the four listeners,
 * and throws if it is called again.
 */
package com.galleza.hulu.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;

public class UserStoreManageFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the already-cleared marker.
   */
  private UserStoreManageFragment target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View viewTvStoreDrawMoney;
  private View viewTvStoreAdd;
  private View viewTvStoreManage;
  private View viewTvStoreOrder;

  @UiThread
  public UserStoreManageFragment_ViewBinding(final UserStoreManageFragment target, View source) {
    this.target = target;

    View view;
    // Today's values are cast to BhTextView and yesterday's to plain TextView, so a layout that
    // swaps these types fails here at bind time.
    target.tvEarningsToday = Utils.findRequiredViewAsType(source, R.id.tv_earnings_today, "field 'tvEarningsToday'", BhTextView.class);
    target.tvEarningsYesterday = Utils.findRequiredViewAsType(source, R.id.tv_earnings_yesterday, "field 'tvEarningsYesterday'", TextView.class);
    // Found first as a plain View so the same instance is used for the typed field and for
    // registering the listener.
    view = Utils.findRequiredView(source, R.id.tv_store_draw_money, "field 'tvStoreDrawMoney' and method 'onClick'");
    target.tvStoreDrawMoney = Utils.castView(view, R.id.tv_store_draw_money, "field 'tvStoreDrawMoney'", TextView.class);
    viewTvStoreDrawMoney = view;
    // Taps are debounced, so a rapid repeat is ignored before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onClick receives taps from all four labels and must tell them apart by the tapped
        // view's id.
        target.onClick(p0);
      }
    });
    target.tvOrderToday = Utils.findRequiredViewAsType(source, R.id.tv_order_today, "field 'tvOrderToday'", BhTextView.class);
    target.tvOrderYesterday = Utils.findRequiredViewAsType(source, R.id.tv_order_yesterday, "field 'tvOrderYesterday'", TextView.class);
    target.tvUsersToday = Utils.findRequiredViewAsType(source, R.id.tv_users_today, "field 'tvUsersToday'", BhTextView.class);
    target.tvUsersYesterday = Utils.findRequiredViewAsType(source, R.id.tv_users_yesterday, "field 'tvUsersYesterday'", TextView.class);
    target.tvStoreWallet = Utils.findRequiredViewAsType(source, R.id.tv_store_wallet, "field 'tvStoreWallet'", TextView.class);
    target.tvStoreData = Utils.findRequiredViewAsType(source, R.id.tv_store_data, "field 'tvStoreData'", TextView.class);
    // Same pattern as the draw-money label: one lookup feeds the typed field, the kept view and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_store_add, "field 'tvStoreAdd' and method 'onClick'");
    target.tvStoreAdd = Utils.castView(view, R.id.tv_store_add, "field 'tvStoreAdd'", TextView.class);
    viewTvStoreAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_manage, "field 'tvStoreManage' and method 'onClick'");
    target.tvStoreManage = Utils.castView(view, R.id.tv_store_manage, "field 'tvStoreManage'", TextView.class);
    viewTvStoreManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_order, "field 'tvStoreOrder' and method 'onClick'");
    target.tvStoreOrder = Utils.castView(view, R.id.tv_store_order, "field 'tvStoreOrder'", TextView.class);
    viewTvStoreOrder = view;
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
    UserStoreManageFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment does not keep views from a layout that has been torn
    // down.
    target.tvEarningsToday = null;
    target.tvEarningsYesterday = null;
    target.tvStoreDrawMoney = null;
    target.tvOrderToday = null;
    target.tvOrderYesterday = null;
    target.tvUsersToday = null;
    target.tvUsersYesterday = null;
    target.tvStoreWallet = null;
    target.tvStoreData = null;
    target.tvStoreAdd = null;
    target.tvStoreManage = null;
    target.tvStoreOrder = null;

    // Detaching the listeners drops the anonymous objects that reference the fragment.
    viewTvStoreDrawMoney.setOnClickListener(null);
    viewTvStoreDrawMoney = null;
    viewTvStoreAdd.setOnClickListener(null);
    viewTvStoreAdd = null;
    viewTvStoreManage.setOnClickListener(null);
    viewTvStoreManage = null;
    viewTvStoreOrder.setOnClickListener(null);
    viewTvStoreOrder = null;
  }
}

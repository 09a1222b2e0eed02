/*
 * Fills the activity's three `@BindView` fields by finding the views by id under a root view,
 * failing if any is missing or of the wrong type. `unbind` nulls them again and may be called only
 * once.
 */
package com.quavevex.magazine.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MoneyIncomeListActivity_ViewBinding implements Unbinder {
    private MoneyIncomeListActivity target;

    @UiThread
    public MoneyIncomeListActivity_ViewBinding(MoneyIncomeListActivity target) {
        // With no root given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyIncomeListActivity_ViewBinding(MoneyIncomeListActivity target, View source) {
        this.target = target;

        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyIncomeListActivity target = this.target;
        // `target` is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBarTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}

/*
 * Wires a ResourceFragment's fields to views found in an inflated source view, installs click
 * listeners, and undoes both in unbind. The constructor needs every listed view to already exist
 * in the source. unbind may be called only once, and both run on the UI thread.
 */
package com.galleza.hulu.thor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.BhTextView;

/**
 * Binds the views of ResourceFragment and routes clicks on tv_bottom_get to its onClick and on the
 * store operate and share buttons to its click; unbind() reverses every assignment.
 */
public class ResourceFragment_ViewBinding implements Unbinder {
    private ResourceFragment target;
    /**
     * Keeps the tv_bottom_get view so unbind can detach its listener after the constructor's local
     * of the same name is gone.
     */
    private View view;
    /**
     * The operate and share buttons are kept for the same reason. The share button has no field on
     * the target, so this is its only reference.
     */
    private View viewOperate;
    private View viewGeneralize;

    @UiThread
    public ResourceFragment_ViewBinding(ResourceFragment target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, when the id is absent or the view has
        // another type, so a layout change fails here and not later as a null.
        target.rvResourceContent = Utils.findRequiredViewAsType(source, R.id.rv_resource_content, "field 'rvResourceContent'", RecyclerView.class);
        target.srlResource = Utils.findRequiredViewAsType(source, R.id.srl_resource, "field 'srlResource'", MySwipeRefreshLayout.class);
        target.tvResourceStoreBuy = Utils.findRequiredViewAsType(source, R.id.tv_resource_store_buy, "field 'tvResourceStoreBuy'", BhTextView.class);
        target.btnResourceStoreBuy = Utils.findRequiredViewAsType(source, R.id.btn_resource_store_buy, "field 'btnResourceStoreBuy'", RoundButton.class);
        target.rlResourceBuy = Utils.findRequiredViewAsType(source, R.id.rl_resource_buy, "field 'rlResourceBuy'", RelativeLayout.class);
        // The store operate and share buttons both go to target.click, which tells them apart by id.
        View.OnClickListener storeClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        };
        // The view is found once and then cast, so one instance serves both the field and the
        // listener.
        viewOperate = Utils.findRequiredView(source, R.id.btn_resource_store_operate, "field 'btnResourceStoreOperate' and method 'click'");
        target.btnResourceStoreOperate = Utils.castView(viewOperate, R.id.btn_resource_store_operate, "field 'btnResourceStoreOperate'", ImageView.class);
        viewOperate.setOnClickListener(storeClick);
        viewGeneralize = Utils.findRequiredView(source, R.id.btn_resource_store_generalize, "method 'click'");
        viewGeneralize.setOnClickListener(storeClick);
        View view = Utils.findRequiredView(source, R.id.tv_bottom_get, "field 'tvBottomGet' and method 'onClick'");
        target.tvBottomGet = Utils.castView(view, R.id.tv_bottom_get, "field 'tvBottomGet'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceFragment target = this.target;
        // Clearing target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvResourceContent = null;
        target.srlResource = null;
        target.tvResourceStoreBuy = null;
        target.btnResourceStoreBuy = null;
        target.rlResourceBuy = null;
        target.btnResourceStoreOperate = null;
        target.tvBottomGet = null;

        // Listeners are removed as well as fields because each anonymous listener captures target.
        view.setOnClickListener(null);
        view = null;
        viewOperate.setOnClickListener(null);
        viewOperate = null;
        viewGeneralize.setOnClickListener(null);
        viewGeneralize = null;
    }
}

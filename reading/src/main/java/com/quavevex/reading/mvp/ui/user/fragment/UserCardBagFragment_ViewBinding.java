/*
 * Binds the card bag layout to UserCardBagFragment: the constructor looks up the refresh layout,
 * the list and the two styled views, and assigns them to the fragment's fields. It hooks six
 * clickable views to the fragment's single onClick. unbind undoes both steps. Calls must run
 * constructor first, then unbind exactly once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class UserCardBagFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null doubles as the "already unbound"
     * marker.
     */
    private UserCardBagFragment target;

    /**
     * References to every view given a click listener, kept so unbind can remove the listeners
     * even for views with no fragment field.
     */
    private View layoutAutoRenewView;
    private View btnSubmitView;
    private View layoutCardStoreView;
    private View layoutBuyRecordView;
    private View layoutCdkeyView;
    private View layoutWechatServiceView;

    @UiThread
    public UserCardBagFragment_ViewBinding(UserCardBagFragment target, View source) {
        this.target = target;
        // Required lookups throw if the id is missing or of the wrong type, and the quoted text
        // names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_auto_renew, "field 'layoutAutoRenew' and method 'onClick'");
        target.layoutAutoRenew = Utils.castView(view, R.id.layout_auto_renew, "field 'layoutAutoRenew'", RelativeLayout.class);
        layoutAutoRenewView = view;
        // Each listener is a debouncing wrapper that filters rapid repeat taps before forwarding
        // the view to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Card store, purchase record, code redemption and customer-service rows are click-only:
        // no fragment field is assigned for them.
        view = Utils.findRequiredView(source, R.id.layout_card_store, "method 'onClick'");
        layoutCardStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_buy_record, "method 'onClick'");
        layoutBuyRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cdkey, "method 'onClick'");
        layoutCdkeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wechat_service, "method 'onClick'");
        layoutWechatServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserCardBagFragment target = this.target;
        // A second unbind call fails here instead of silently clearing already null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first, then each stored view loses its listener so the views
        // no longer reference this binding.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.layoutAutoRenew = null;
        target.btnSubmit = null;

        layoutAutoRenewView.setOnClickListener(null);
        layoutAutoRenewView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        layoutCardStoreView.setOnClickListener(null);
        layoutCardStoreView = null;
        layoutBuyRecordView.setOnClickListener(null);
        layoutBuyRecordView = null;
        layoutCdkeyView.setOnClickListener(null);
        layoutCdkeyView = null;
        layoutWechatServiceView.setOnClickListener(null);
        layoutWechatServiceView = null;
    }
}

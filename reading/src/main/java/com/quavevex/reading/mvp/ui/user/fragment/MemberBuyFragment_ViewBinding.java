/*
 * Binds MemberBuyFragment's view fields to views looked up by id in the inflated layout, and sends
 * clicks on the tips text, the submit button and the gift-code layout to the fragment's onClick.
 * The constructor does every lookup at once and fails if a required view is missing or has the
 * wrong type. unbind undoes this by clearing the fields and click listeners, and it may run only
 * once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class MemberBuyFragment_ViewBinding implements Unbinder {
    private MemberBuyFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners; the gift-code layout has no
     * field in the fragment, so this is its only reference.
     */
    private View tvOpenServiceTipsView;
    private View btnSubmitView;
    private View layoutCdkeyView;

    @UiThread
    public MemberBuyFragment_ViewBinding(final MemberBuyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
                MySwipeRefreshLayout.class);
        target.ivUserAvatar =
                Utils.findRequiredViewAsType(
                        source, R.id.iv_user_avatar, "field 'ivUserAvatar'",
                        SupportImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(
                source, R.id.tv_user_name, "field 'tvUserName'",
                TextView.class);
        target.ivUserMemberType =
                Utils.findRequiredViewAsType(
                        source, R.id.iv_user_member_type, "field 'ivUserMemberType'",
                        ImageView.class);
        target.tvUserValidDate =
                Utils.findRequiredViewAsType(
                        source, R.id.tv_user_valid_date, "field 'tvUserValidDate'",
                        TextView.class);
        target.recyclerView =
                Utils.findRequiredViewAsType(
                        source, R.id.recycler_view, "field 'recyclerView'",
                        RecyclerView.class);
        // A single lookup serves both the field and the click listener, and castView checks the
        // type before the assignment.
        View view =
                Utils.findRequiredView(
                        source, R.id.tv_open_service_tips, "field 'tvOpenServiceTips' and " +
                                "method 'onClick'");
        target.tvOpenServiceTips =
                Utils.castView(view, R.id.tv_open_service_tips, "field 'tvOpenServiceTips'",
                        TextView.class);
        tvOpenServiceTipsView = view;
        // The debouncing listener filters rapid repeated clicks before calling the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvServiceDescription = Utils.findRequiredViewAsType(
                source, R.id.tv_service_description, "field 'tvServiceDescription'",
                TextView.class);
        View view2 =
                Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method " +
                        "'onClick'");
        target.btnSubmit =
                Utils.castView(view2, R.id.btn_submit, "field 'btnSubmit'",
                        TextView.class);
        btnSubmitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click, so its error text names just the method.
        View view3 =
                Utils.findRequiredView(source, R.id.layout_cdkey, "method 'onClick'");
        layoutCdkeyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberBuyFragment target = this.target;
        // Target is set to null before clearing, so a second call fails here instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;
        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.ivUserMemberType = null;
        target.tvUserValidDate = null;
        target.recyclerView = null;
        target.tvOpenServiceTips = null;
        target.tvServiceDescription = null;
        target.btnSubmit = null;

        tvOpenServiceTipsView.setOnClickListener(null);
        tvOpenServiceTipsView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        layoutCdkeyView.setOnClickListener(null);
        layoutCdkeyView = null;
    }
}

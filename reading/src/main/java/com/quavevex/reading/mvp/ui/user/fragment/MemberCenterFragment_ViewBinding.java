/*
 * Connects the member center layout to MemberCenterFragment. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and routes clicks on five views to the
 * fragment's onClick; unbind undoes all of this. A missing view or a view of the wrong type makes
 * the lookup fail with a message naming the field or method. Clickable views are also kept in this
 * object's own fields so unbind can remove their listeners. unbind may run only once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.RTextView;
import com.tmall.ultraviewpager.UltraViewPager;

/**
 * target stays set until unbind, and null marks the binding as cleared.
 */
public class MemberCenterFragment_ViewBinding implements Unbinder {

    private MemberCenterFragment target;

    /**
     * Each clickable view is stored here so unbind can detach its listener after the fragment's
     * fields are nulled.
     */
    private View btnToolbarRightView;
    private View tvPayView;
    private View btnSubmitView;
    private View rightsAllView;
    private View useHelpView;

    /**
     * Runs on the UI thread with the inflated root as source. btnToolbarRight, tvPay and btnSubmit
     * are both fields and click targets; the rights and help views are click targets only.
     */
    @UiThread
    public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
        this.target = target;

        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);

        View view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "field 'btnToolbarRight' and method 'onClick'");
        target.btnToolbarRight = Utils.castView(view, R.id.btn_toolbar_right, "field 'btnToolbarRight'", ImageView.class);
        btnToolbarRightView = view;
        // The debouncing listener ignores clicks that follow too closely on an earlier one, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.layoutUserVipNormal = Utils.findRequiredViewAsType(source, R.id.layout_user_vip_normal, "field 'layoutUserVipNormal'", LinearLayout.class);
        target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", RelativeLayout.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
        target.tvUserValidDate = Utils.findRequiredViewAsType(source, R.id.tv_user_valid_date, "field 'tvUserValidDate'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view2, R.id.tv_pay, "field 'tvPay'", RTextView.class);
        tvPayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.vpUserCenterSlider = Utils.findRequiredViewAsType(source, R.id.vp_user_center_slider, "field 'vpUserCenterSlider'", UltraViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        View view3 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view3, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Only the click is bound here, because the fragment has no field for this view or for the
        // help button.
        View view4 = Utils.findRequiredView(source, R.id.v_user_rights_all, "method 'onClick'");
        rightsAllView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.btn_use_help, "method 'onClick'");
        useHelpView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCenterFragment binding = this.target;
        // A second unbind throws instead of doing nothing, because the first one set target to
        // null.
        if (null == binding) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        binding.collapsingToolbar = null;
        binding.appbarLayout = null;
        binding.btnToolbarRight = null;

        binding.layoutUserVipNormal = null;
        binding.layoutUserVip = null;
        binding.ivUserAvatar = null;
        binding.tvUserName = null;
        binding.ivUserMemberType = null;
        binding.tvUserValidDate = null;
        binding.tvPay = null;
        binding.vpUserCenterSlider = null;
        binding.recyclerView = null;
        binding.btnSubmit = null;

        // Removing the listeners means these views no longer reach the fragment through the
        // anonymous listener classes.
        btnToolbarRightView.setOnClickListener(null);
        btnToolbarRightView = null;

        tvPayView.setOnClickListener(null);
        tvPayView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        rightsAllView.setOnClickListener(null);
        rightsAllView = null;
        useHelpView.setOnClickListener(null);
        useHelpView = null;
    }

}

/*
 * Connects SettingActivity to its settings screen layout: it finds each view by id, stores it in
 * the activity's fields, and sends six of them to the activity's single onClick handler. A
 * constructor call does all of the binding at once. unbind reverses it, first clearing the
 * activity's fields and then removing the click listeners. A binding object can only be unbound
 * once. The six clickable views are also kept in fields here, because unbind still has to reach
 * them after the activity's fields have been cleared.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled in. unbind sets it to null, and that null is how
     * a second unbind call is detected.
     */
    private SettingActivity target;

    /**
     * These fields keep their own references to the clickable views, so unbind can detach each
     * listener even though the matching activity fields are already null by then.
     */
    private View rlSettingCacheView;
    private View tvSettingRecommendView;
    private View tvSettingScoreView;
    private View tvSettingAboutView;
    private View tvSettingLogoutView;
    private View itemSettingEditPwdView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs. Every lookup below then searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Views without a click handler are found and cast in one step. A missing id or a view of
        // the wrong class throws here, with a message that names the field.
        target.rlSettingScanCode = Utils.findRequiredViewAsType(source, R.id.rl_setting_scan_code, "field 'rlSettingScanCode'", RelativeLayout.class);
        target.sbSettingEarpiece = Utils.findRequiredViewAsType(source, R.id.sb_setting_earpiece, "field 'sbSettingEarpiece'", SwitchButton.class);
        target.sbSettingDownload = Utils.findRequiredViewAsType(source, R.id.sb_setting_download, "field 'sbSettingDownload'", SwitchButton.class);
        target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", ZhTextView.class);
        View view;
        // Clickable views are found first and cast in a separate step, so that the uncast View can
        // be kept for listener removal. The description names both the field and onClick, for use
        // in error messages.
        view = Utils.findRequiredView(source, R.id.rl_setting_cache, "field 'rlSettingCache' and method 'onClick'");
        target.rlSettingCache = Utils.castView(view, R.id.rl_setting_cache, "field 'rlSettingCache'", RelativeLayout.class);
        rlSettingCacheView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick only once. All six views call the same
        // onClick, which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_recommend, "field 'tvSettingRecommend' and method 'onClick'");
        target.tvSettingRecommend = Utils.castView(view, R.id.tv_setting_recommend, "field 'tvSettingRecommend'", ZhTextView.class);
        tvSettingRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_score, "field 'tvSettingScore' and method 'onClick'");
        target.tvSettingScore = Utils.castView(view, R.id.tv_setting_score, "field 'tvSettingScore'", ZhTextView.class);
        tvSettingScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_about, "field 'tvSettingAbout' and method 'onClick'");
        target.tvSettingAbout = Utils.castView(view, R.id.tv_setting_about, "field 'tvSettingAbout'", ZhTextView.class);
        tvSettingAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onClick'");
        target.tvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", ZhTextView.class);
        tvSettingLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_setting_edit_pwd, "field 'itemSettingEditPwd' and method 'onClick'");
        // The activity declares this field as a plain View, so no cast step is needed.
        target.itemSettingEditPwd = view;
        itemSettingEditPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind a second time throws instead of quietly clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSettingScanCode = null;
        target.sbSettingEarpiece = null;
        target.sbSettingDownload = null;
        target.tvSettingCache = null;
        target.rlSettingCache = null;
        target.tvSettingRecommend = null;
        target.tvSettingScore = null;
        target.tvSettingAbout = null;
        target.tvSettingLogout = null;
        target.itemSettingEditPwd = null;

        // Each listener is replaced with null so the views stop referencing the anonymous
        // listeners, which in turn reference the activity.
        rlSettingCacheView.setOnClickListener(null);
        rlSettingCacheView = null;
        tvSettingRecommendView.setOnClickListener(null);
        tvSettingRecommendView = null;
        tvSettingScoreView.setOnClickListener(null);
        tvSettingScoreView = null;
        tvSettingAboutView.setOnClickListener(null);
        tvSettingAboutView = null;
        tvSettingLogoutView.setOnClickListener(null);
        tvSettingLogoutView = null;
        itemSettingEditPwdView.setOnClickListener(null);
        itemSettingEditPwdView = null;
    }
}

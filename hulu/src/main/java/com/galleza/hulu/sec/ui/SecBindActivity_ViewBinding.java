/*
 * Connects SecBindActivity's six view fields to the views in its layout and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of another type fails at bind time,
 * with the quoted field name in the error, instead of leaving a null field.
 */
package com.galleza.hulu.sec.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class SecBindActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private SecBindActivity target;

    @UiThread
    public SecBindActivity_ViewBinding(SecBindActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecBindActivity_ViewBinding(SecBindActivity target, View source) {
        this.target = target;

        target.btnSecBindFirst = Utils.findRequiredViewAsType(source, R.id.btn_sec_bind_first, "field 'btnSecBindFirst'", RoundButton.class);
        target.btnSecBindSecond = Utils.findRequiredViewAsType(source, R.id.btn_sec_bind_second, "field 'btnSecBindSecond'", RoundButton.class);
        target.btnSecBindFinish = Utils.findRequiredViewAsType(source, R.id.btn_sec_bind_finish, "field 'btnSecBindFinish'", RoundButton.class);
        target.tvSecBindWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_sec_bind_wechat_number, "field 'tvSecBindWechatNumber'", ZhTextView.class);
        target.tvSecBindAddWechat = Utils.findRequiredViewAsType(source, R.id.tv_sec_bind_add_wechat, "field 'tvSecBindAddWechat'", ZhTextView.class);
        target.tvSecBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_sec_bind_wechat, "field 'tvSecBindWechat'", ZhTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecBindActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSecBindFirst = null;
        target.btnSecBindSecond = null;
        target.btnSecBindFinish = null;
        target.tvSecBindWechatNumber = null;
        target.tvSecBindAddWechat = null;
        target.tvSecBindWechat = null;
    }
}

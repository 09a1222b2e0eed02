/*
 * Binds SecHelpActivity's chat button and attaches a debouncing listener that forwards taps to the
 * activity's onClick; unbind detaches that listener and clears the references.
 */
package com.galleza.hulu.sec.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;

public class SecHelpActivity_ViewBinding implements Unbinder {

    private SecHelpActivity target;

    /**
     * Kept so unbind can remove the listener from the same view after the activity's field has
     * been set to null.
     */
    private View chatView;

    @UiThread
    public SecHelpActivity_ViewBinding(SecHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecHelpActivity_ViewBinding(final SecHelpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_sec_help_chat, "field 'btnSecHelpChat' and method 'onClick'");
        target.btnSecHelpChat = Utils.castView(view, R.id.btn_sec_help_chat, "field 'btnSecHelpChat'", RoundButton.class);
        chatView = view;
        // DebouncingOnClickListener drops a click that follows too soon after an earlier one, so a
        // double tap opens WeChat once.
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
        SecHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSecHelpChat = null;

        // Removing the listener drops the view's path to the activity, which the listener captured
        // as the final target.
        chatView.setOnClickListener(null);
        chatView = null;
    }
}

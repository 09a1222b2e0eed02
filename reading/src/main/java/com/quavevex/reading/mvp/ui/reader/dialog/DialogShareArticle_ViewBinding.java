/*
 * Connects DialogShareArticle's five share-sheet fields to views in the inflated layout and sends
 * their clicks to onViewClicked. The constructor looks up each view by id, casts it into the
 * target field, keeps its own reference and attaches a debouncing click listener. unbind clears
 * the fields, detaches the listeners and can run only once.
 */
package com.quavevex.reading.mvp.ui.reader.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogShareArticle_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    private DialogShareArticle target;

    /**
     * Kept apart from the target's fields so that unbind can still detach each listener after
     * clearing those fields.
     */
    private View viewDialogWechat;
    private View viewDialogWechatCircle;
    private View viewDialogCopyUrl;
    private View viewDialogBrowser;
    private View viewDialogCancel;

    /**
     * Utils.findRequiredView throws when an id is missing from source, quoting the field and
     * method names in its message, so the layout must contain all five ids.
     */
    @UiThread
    public DialogShareArticle_ViewBinding(DialogShareArticle target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.v_dialog_wechat, "field 'vDialogWechat' and method 'onViewClicked'");
        target.vDialogWechat = Utils.castView(view, R.id.v_dialog_wechat, "field 'vDialogWechat'", LinearLayout.class);
        this.viewDialogWechat = view;
        // The debouncing listener ignores a click that comes in before the re-enable posted by the
        // previous click has run, so near-simultaneous taps on a WeChat target do not start two
        // shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five views call the same method, which branches on the clicked view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_wechat_circle, "field 'vDialogWechatCircle' and method 'onViewClicked'");
        target.vDialogWechatCircle = Utils.castView(view, R.id.v_dialog_wechat_circle, "field 'vDialogWechatCircle'", LinearLayout.class);
        this.viewDialogWechatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_copy_url, "field 'vDialogCopyUrl' and method 'onViewClicked'");
        target.vDialogCopyUrl = Utils.castView(view, R.id.v_dialog_copy_url, "field 'vDialogCopyUrl'", LinearLayout.class);
        this.viewDialogCopyUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_browser, "field 'vDialogBrowser' and method 'onViewClicked'");
        target.vDialogBrowser = Utils.castView(view, R.id.v_dialog_browser, "field 'vDialogBrowser'", LinearLayout.class);
        this.viewDialogBrowser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel' and method 'onViewClicked'");
        target.btnDialogCancel = Utils.castView(view, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", TextView.class);
        this.viewDialogCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogShareArticle target = this.target;
        // A second unbind throws IllegalStateException instead of failing on the already cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vDialogWechat = null;
        target.vDialogWechatCircle = null;
        target.vDialogCopyUrl = null;
        target.vDialogBrowser = null;
        target.btnDialogCancel = null;

        // Detaching the listeners releases the dialog reference they captured from the constructor
        // parameter; clearing this.target alone would leave the dialog reachable from the views.
        this.viewDialogWechat.setOnClickListener(null);
        this.viewDialogWechat = null;
        this.viewDialogWechatCircle.setOnClickListener(null);
        this.viewDialogWechatCircle = null;
        this.viewDialogCopyUrl.setOnClickListener(null);
        this.viewDialogCopyUrl = null;
        this.viewDialogBrowser.setOnClickListener(null);
        this.viewDialogBrowser = null;
        this.viewDialogCancel.setOnClickListener(null);
        this.viewDialogCancel = null;
    }
}

/*
 * Binds DialogArticleMenu to its inflated layout: the constructor looks up 11 views by id, stores
 * the two row layouts into the dialog's fields, and gives each of the 11 a click listener that
 * forwards to onViewClicked, which then dispatches on the view id. Each clicked view is also kept
 * in a field here so unbind can remove its listener. unbind clears the target, the two dialog
 * fields and every listener, and a second call throws.
 */
package com.quavevex.reading.mvp.ui.reader.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogArticleMenu_ViewBinding implements Unbinder {
    private DialogArticleMenu target;
    /**
     * One field per clicked view; most of these views have no field on the dialog, so only these
     * references let unbind reach their listeners.
     */
    private View viewArticleAddGroup;
    private View viewArticleComment;
    private View viewWechat;
    private View viewWechatCircle;
    private View viewSina;
    private View viewQq;
    private View viewEmail;
    private View viewSms;
    private View viewCopyUrl;
    private View viewBrowser;
    private View viewCancel;

    @UiThread
    public DialogArticleMenu_ViewBinding(final DialogArticleMenu target, View source) {
        this.target = target;

        // Required lookups fail at bind time when an id is missing, so every id in onViewClicked's
        // annotation must exist in dialog_article_menu.
        View view;
        view = Utils.findRequiredView(source, R.id.v_dialog_article_add_group, "field 'articleAddGroup' and method 'onViewClicked'");
        target.articleAddGroup = Utils.castView(view, R.id.v_dialog_article_add_group, "field 'articleAddGroup'", RelativeLayout.class);
        viewArticleAddGroup = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not start two shares; each listener captures target, which is why unbind removes them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_article_comment, "field 'articleComment' and method 'onViewClicked'");
        target.articleComment = Utils.castView(view, R.id.v_dialog_article_comment, "field 'articleComment'", RelativeLayout.class);
        viewArticleComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no dialog field are only looked up, not cast, since only their listener is
        // needed.
        view = Utils.findRequiredView(source, R.id.v_dialog_wechat, "method 'onViewClicked'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_wechat_circle, "method 'onViewClicked'");
        viewWechatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_sina, "method 'onViewClicked'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_qq, "method 'onViewClicked'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_email, "method 'onViewClicked'");
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_sms, "method 'onViewClicked'");
        viewSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_copy_url, "method 'onViewClicked'");
        viewCopyUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog_browser, "method 'onViewClicked'");
        viewBrowser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "method 'onViewClicked'");
        viewCancel = view;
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
        DialogArticleMenu target = this.target;
        // Clearing target first makes a second unbind throw instead of calling methods on the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleAddGroup = null;
        target.articleComment = null;

        // Removing each listener drops the view's reference to the dialog held through the
        // captured target.
        viewArticleAddGroup.setOnClickListener(null);
        viewArticleAddGroup = null;
        viewArticleComment.setOnClickListener(null);
        viewArticleComment = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWechatCircle.setOnClickListener(null);
        viewWechatCircle = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewSms.setOnClickListener(null);
        viewSms = null;
        viewCopyUrl.setOnClickListener(null);
        viewCopyUrl = null;
        viewBrowser.setOnClickListener(null);
        viewBrowser = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}

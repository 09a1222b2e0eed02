/*
 * Connects DialogReaderSetting's annotated fields to views in the inflated layout and sends clicks
 * on seven views to its onClick method. The constructor looks up each view by id, casts it into
 * the matching target field, keeps its own reference to it and attaches a debouncing click
 * listener. unbind clears the target's fields, detaches every listener and drops its own
 * references, and may be called only once.
 */
package com.quavevex.reading.mvp.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public class DialogReaderSetting_ViewBinding implements Unbinder {
    /**
     * Also serves as the unbound marker: unbind sets it to null and refuses a second call.
     */
    private DialogReaderSetting target;

    /**
     * These separate references let unbind detach listeners after the target's fields are cleared.
     * The finish button has no target field and is reachable only through viewDialogFinish.
     */
    private View viewFontBig;
    private View viewFontSmall;
    private View viewBgWhite;
    private View viewBgGray;
    private View viewBgYellow;
    private View viewDialogFinish;
    private View viewBgGreen;

    /**
     * Utils.findRequiredView throws if an id is missing from source, so the layout must contain
     * all eight ids before the dialog can be bound.
     */
    @UiThread
    public DialogReaderSetting_ViewBinding(DialogReaderSetting target, View source) {
        this.target = target;

        View view;
        // layoutRoot is bound as a field only and gets no click listener.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_font_small, "field 'btnFontSmall' and method 'onClick'");
        target.btnFontSmall = Utils.castView(view, R.id.btn_font_small, "field 'btnFontSmall'", TextView.class);
        this.viewFontSmall = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable it posts after the previous click. This keeps near-simultaneous taps from
        // running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's target parameter, not the field, so
                // clearing this.target alone would not release the dialog.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_font_big, "field 'btnFontBig' and method 'onClick'");
        target.btnFontBig = Utils.castView(view, R.id.btn_font_big, "field 'btnFontBig'", TextView.class);
        this.viewFontBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bg_white, "field 'btnBgWhite' and method 'onClick'");
        target.btnBgWhite = Utils.castView(view, R.id.btn_bg_white, "field 'btnBgWhite'", RView.class);
        this.viewBgWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bg_gray, "field 'btnBgGray' and method 'onClick'");
        target.btnBgGray = Utils.castView(view, R.id.btn_bg_gray, "field 'btnBgGray'", RView.class);
        this.viewBgGray = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bg_yellow, "field 'btnBgYellow' and method 'onClick'");
        target.btnBgYellow = Utils.castView(view, R.id.btn_bg_yellow, "field 'btnBgYellow'", RView.class);
        this.viewBgYellow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bg_green, "field 'btnBgGreen' and method 'onClick'");
        target.btnBgGreen = Utils.castView(view, R.id.btn_bg_green, "field 'btnBgGreen'", RView.class);
        this.viewBgGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click; onClick reaches dismiss for it through the default branch.
        view = Utils.findRequiredView(source, R.id.btn_dialog_finish, "method 'onClick'");
        this.viewDialogFinish = view;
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
        // @CallSuper means any override must call this implementation.
        DialogReaderSetting target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, the null checks in updateBackgroundState, decreaseFont
        // and increaseFont keep late calls from touching released views.
        target.layoutRoot = null;
        target.btnFontSmall = null;
        target.btnFontBig = null;
        target.btnBgWhite = null;
        target.btnBgGray = null;
        target.btnBgYellow = null;
        target.btnBgGreen = null;

        // Detaching each listener is what drops the dialog references held by the anonymous
        // listeners.
        this.viewFontSmall.setOnClickListener(null);
        this.viewFontSmall = null;
        this.viewFontBig.setOnClickListener(null);
        this.viewFontBig = null;
        this.viewBgWhite.setOnClickListener(null);
        this.viewBgWhite = null;
        this.viewBgGray.setOnClickListener(null);
        this.viewBgGray = null;
        this.viewBgYellow.setOnClickListener(null);
        this.viewBgYellow = null;
        this.viewBgGreen.setOnClickListener(null);
        this.viewBgGreen = null;
        this.viewDialogFinish.setOnClickListener(null);
        this.viewDialogFinish = null;
    }
}

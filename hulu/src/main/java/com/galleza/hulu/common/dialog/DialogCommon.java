/*
 * A reusable two-button confirmation dialog whose title and button labels are set through chained
 * setters before showing and bound when the view is built. Clicks on confirm and cancel are
 * forwarded to a DialogSimpleListener as onViewClick and onViewLongClick, and then the dialog
 * dismisses. The listener is written to the saved state as a Parcelable and read back on
 * re-creation, and it is cleared when the view is destroyed.
 */
package com.galleza.hulu.common.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.dialog.listener.DialogSimpleListener;

public class DialogCommon extends BaseNiceDialog implements View.OnClickListener {

    /**
     * Title and labels are plain fields, not arguments or saved state, so after re-creation they
     * are null and the layout's own texts show.
     */
    private String title;
    private String confirmText;
    private String cancelText;

    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private DialogSimpleListener listener;

    /**
     * No arguments are set; all configuration comes from the setters.
     */
    public static DialogCommon newInstance() {
        return new DialogCommon();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the listener only on re-creation; on first creation the value from setListener
        // is kept.
        if (savedInstanceState != null) {
            listener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the listener so onCreate can restore it after re-creation; a null listener is
        // stored as null.
        outState.putParcelable("listener", listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener once the view is gone, so later clicks cannot reach it and the dialog
        // no longer references it.
        listener = null;
    }

    @Override
    public int a() {
        return R.layout.dialog_common;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        titleView = (TextView) holder.a(R.id.tv_common_title);
        confirmView = (TextView) holder.a(R.id.tv_common_confirm);
        cancelView = (TextView) holder.a(R.id.tv_common_cancel);
        holder.a(R.id.tv_common_confirm, this);
        holder.a(R.id.tv_common_cancel, this);

        bindTexts();
    }

    /**
     * A null or empty value leaves the layout's default text in place.
     */
    private void bindTexts() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The label is only replaced when it differs from the text already shown, so an unchanged
        // value causes no setText call.
        if (!TextUtils.isEmpty(confirmText) && !confirmText.equals(confirmView.getText().toString())) {
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText) && !cancelText.equals(cancelView.getText().toString())) {
            cancelView.setText(cancelText);
        }
    }

    public DialogCommon setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogCommon setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public DialogCommon setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Returns this for chaining; a listener set here is also what onSaveInstanceState writes out.
     */
    public DialogCommon setListener(DialogSimpleListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_confirm:
                if (listener != null) {
                    listener.onViewClick(view);
                }
                dismiss();
                break;
            case R.id.tv_common_cancel:
                // Cancel reports through onViewLongClick; callers distinguish the buttons by which
                // method fires.
                if (listener != null) {
                    listener.onViewLongClick(view);
                }
                dismiss();
                break;
        }
    }
}

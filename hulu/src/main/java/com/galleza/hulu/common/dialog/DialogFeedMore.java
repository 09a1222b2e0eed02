/*
 * A menu for a feed item with three actions: not interested, report and cancel. Not interested
 * calls an optional OnNotInterestedListener and dismisses; report dismisses first and then opens
 * the report screen with the activity captured in onAttach; cancel only dismisses.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.main.ui.ResourceReportActivity;

public class DialogFeedMore extends BaseNiceDialog implements View.OnClickListener {
    private FragmentActivity activity;
    /**
     * Not saved, so it is lost when the dialog is recreated and the not interested action then
     * only dismisses.
     */
    private OnNotInterestedListener listener;

    public static DialogFeedMore newInstance() {
        return new DialogFeedMore();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        return R.layout.dialog_article_flow;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        holder.a(R.id.tv_dialog_resource_not_interested, this);
        holder.a(R.id.tv_dialog_resource_report, this);
        holder.a(R.id.tv_dialog_resource_cancel, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_resource_not_interested:
                if (listener != null) {
                    listener.onNotInterested();
                }
                dismiss();
                break;
            case R.id.tv_dialog_resource_report:
                dismiss();
                // Passes 0 as the report type, as DialogFolderArticle does; DialogFolder passes 1.
                ResourceReportActivity.start(activity, 0);
                break;
            case R.id.tv_dialog_resource_cancel:
                dismiss();
                break;
        }
    }

    public DialogFeedMore setListener(OnNotInterestedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Single callback fired when the user picks not interested; the dialog dismisses whether or
     * not one is set.
     */
    public interface OnNotInterestedListener {
        void onNotInterested();
    }


}

/*
 * Shows an action sheet for a diary entry: the owner gets a delete action and anyone else a report
 * action, each alongside cancel. onCreate decides ownership by comparing the userId argument with
 * the logged-in user, and a() and the binding method both branch on that result. Delete closes the
 * sheet and sends a deleteDiary request, telling the optional listener on success.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.network.api.ApiClient;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.net.RequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.main.ui.ResourceReportActivity;

/**
 * 日记操作：本人可删除，他人可举报
 */
public class DialogUserDiary extends BaseNiceDialog implements View.OnClickListener {

    private boolean isDeleting;
    private FragmentActivity activity;
    private boolean isOwner;
    private String diaryId;
    /**
     * Optional; set through setFeedMoreListener before showing. When null, a successful delete
     * only shows a toast.
     */
    private DialogFeedMore.OnNotInterestedListener feedMoreListener;

    public static DialogUserDiary newInstance(String userId, String id) {
        DialogUserDiary dialogFeedMore = new DialogUserDiary();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("id", id);
        dialogFeedMore.setArguments(args);
        return dialogFeedMore;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String userId = getArguments().getString("userId");
        diaryId = getArguments().getString("id");
        //是本人
        if (UserManager.getInstance().isLogin() && userId.equals(UserManager.getInstance().getUser().getUserId())) {
            isOwner = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        if (isOwner) {
            return R.layout.dialog_diary_self;
        }
        return R.layout.dialog_resource_report;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public DialogUserDiary setFeedMoreListener(DialogFeedMore.OnNotInterestedListener listener) {
        this.feedMoreListener = listener;
        return this;
    }

    @Override
    public void a(d holder, final BaseNiceDialog dialog) {
        // Binds only the action matching the layout a() chose, using the same isOwner test.
        if (isOwner) {
            holder.a(R.id.tv_dialog_diary_delete, this);
        } else {
            holder.a(R.id.tv_dialog_resource_report, this);
        }
        holder.a(R.id.tv_dialog_resource_cancel, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_diary_delete:
                // The sheet is dismissed before the request starts; the callback touches only the
                // listener field and toasts, not the dialog's views.
                dismiss();
                deleteDiary(diaryId);
                break;
            case R.id.tv_dialog_resource_report:
                dismiss();
                ResourceReportActivity.start(activity, 0);
                break;
            case R.id.tv_dialog_resource_cancel:
                dismiss();
                break;
        }
    }

    public void deleteDiary(String diaryId) {
        isDeleting = true;
        // The diary id is the single request parameter; both callbacks clear isDeleting, so it is
        // true only while the request is in flight.
        ApiClient.getInstance().api("deleteDiary").param(diaryId).callback(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                isDeleting = false;
                ToastUtils.show("已删除");
                if (feedMoreListener != null) {
                    // Reuses the listener's onNotInterested callback to report a successful
                    // delete.
                    feedMoreListener.onNotInterested();
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                isDeleting = false;
                ToastUtils.show("删除失败，请重试!");
            }
        }).request();
    }

}

/*
 * A menu for a folder whose contents depend on ownership. onAttach compares the userId argument
 * with the logged-in user and sets isSelf, and both the layout choice and the click bindings
 * branch on that flag. The owner sees a delete item that dismisses and then forwards the view to
 * the DialogSimpleListener; anyone else sees a report item that opens the report screen with type
 * 1. The listener is carried across re-creation through the saved state and cleared when the view
 * is destroyed.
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
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.common.dialog.listener.DialogSimpleListener;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.main.ui.ResourceReportActivity;

public class DialogFolder extends BaseNiceDialog implements View.OnClickListener {
    private FragmentActivity activity;
    private DialogSimpleListener listener;
    /**
     * Set in onAttach, before the fragment creates its view; stays false when nobody is logged in
     * or the ids differ.
     */
    private boolean isSelf;
    private String folderId;

    public static DialogFolder newInstance(String userId, String folderId) {
        DialogFolder dialog = new DialogFolder();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("folderId", folderId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        String userId = getArguments().getString("userId");
        folderId = getArguments().getString("folderId");
        // isLogin is checked first so getUser is only reached for a logged-in user; the userId
        // argument must not be null here.
        if (UserManager.getInstance().isLogin() && userId.equals(UserManager.getInstance().getUser().getUserId())) {
            isSelf = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            listener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public int a() {
        // Owners get the folder menu, everyone else the generic report menu.
        if (isSelf) {
            return R.layout.dialog_folder_self;
        } else {
            return R.layout.dialog_resource_report;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("listener", listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        if (isSelf) {
            holder.a(R.id.tv_dialog_folder_delete, this);
        } else {
            holder.a(R.id.tv_dialog_resource_report, this);
        }
        holder.a(R.id.tv_dialog_resource_cancel, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_folder_delete:
                dismiss();
                // Deletion is left to the listener, which receives the clicked view after the
                // dialog has already been dismissed.
                if (listener != null) {
                    listener.onViewClick(view);
                }

                break;
            case R.id.tv_dialog_resource_report:
                dismiss();
                // Report type 1, whereas the feed and article menus pass 0.
                ResourceReportActivity.start(activity, 1);
                break;
            case R.id.tv_dialog_resource_cancel:
                dismiss();
                break;
        }
    }

    public DialogFolder setListener(DialogSimpleListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sends a delete request for the given folder; success does nothing here, and a failure shows
     * the error's message as a toast.
     */
    public void deleteFolder(String folderId) {
        FolderApi.deleteFolder(folderId, new ApiCallback<String>() {


            @Override
            public void onSuccess(String s) {
            }


            @Override
            public void onError(ErrorMessage error) {
                // A null error shows nothing.
                if (error != null) {
                    ToastUtils.showToast(error.getMessage());
                }
            }

        });
    }


}

/*
 * A menu for an article inside a folder, built from the user, folder, resource, article and cover
 * passed to newInstance and read back in onCreate. When the logged-in user owns the folder it
 * offers move, add to another folder and delete; otherwise it offers report. Move and add each
 * dismiss this menu and open a DialogFolderList, with the source folder for a move and without it
 * for an add. Delete calls the article API and, on success, notifies the OnNotInterestedListener
 * borrowed from DialogFeedMore so the caller can drop the item.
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
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.main.ui.ResourceReportActivity;

public class DialogFolderArticle extends BaseNiceDialog implements View.OnClickListener {
    private FragmentActivity activity;
    /**
     * Reuses the feed menu's callback type to signal that the article was deleted; not saved, so
     * it is lost on re-creation.
     */
    private DialogFeedMore.OnNotInterestedListener listener;

    private String folderId;
    private String articleId;
    private String resourceId;
    private boolean isSelf;
    private String coverImage;

    public static DialogFolderArticle newInstance(String userId, String folderId, String resourceId, String articleId, String coverImage) {
        DialogFolderArticle dialog = new DialogFolderArticle();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("folderId", folderId);
        // Stored under the key "id", the same key DialogFolderList uses for the resource id.
        bundle.putString("id", resourceId);
        bundle.putString("articleId", articleId);
        bundle.putString("coverImage", coverImage);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String userId = getArguments().getString("userId");
        folderId = getArguments().getString("folderId");
        resourceId = getArguments().getString("id");
        articleId = getArguments().getString("articleId");
        coverImage = getArguments().getString("coverImage");
        // Requires a non-null userId argument; isLogin is checked first so getUser is only reached
        // for a logged-in user, and isSelf is settled before super.onCreate runs.
        if (UserManager.getInstance().isLogin() && userId.equals(UserManager.getInstance().getUser().getUserId())) {
            isSelf = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        if (isSelf) {
            return R.layout.dialog_article_self;
        } else {
            return R.layout.dialog_resource_report;
        }
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        if (isSelf) {
            holder.a(R.id.tv_dialog_article_remove, this);
            holder.a(R.id.tv_dialog_article_add, this);
            holder.a(R.id.tv_dialog_article_delete, this);
        } else {
            holder.a(R.id.tv_dialog_resource_report, this);
        }
        holder.a(R.id.tv_dialog_resource_cancel, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_article_delete:
                // Dismisses before the request starts, so the result arrives as a toast and
                // through the listener after the menu has closed.
                dismiss();
                deleteArticle(resourceId, folderId, articleId, coverImage);
                break;
            case R.id.tv_dialog_resource_report:
                dismiss();
                ResourceReportActivity.start(activity, 0);
                break;
            case R.id.tv_dialog_resource_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_article_remove:
                dismiss();
                // The four-argument form keeps the source folder, which makes the list move the
                // article instead of adding it; the list is shown on the activity's support
                // fragment manager.
                DialogFolderList.newInstance(folderId, resourceId, articleId, coverImage).a(true).a(activity.getSupportFragmentManager());
                break;
            case R.id.tv_dialog_article_add:
                dismiss();
                // The two-argument form passes empty source folder and resource ids, which makes
                // the list add the article rather than move it.
                DialogFolderList.newInstance(articleId, coverImage).a(true).a(activity.getSupportFragmentManager());
                break;
        }
    }

    public DialogFolderArticle setListener(DialogFeedMore.OnNotInterestedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * On success shows a short confirmation toast and fires onNotInterested; on any error shows a
     * fixed failure toast regardless of the error's content.
     */
    public void deleteArticle(String resourceId, String folderId, String articleId, String articleCoverImage) {
        ArticleApi.deleteArticle(resourceId, folderId, articleId, articleCoverImage, new ApiCallback<String>() {


            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast("已删除");
                if (listener != null) {
                    listener.onNotInterested();
                }
            }


            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.showToast("删除失败，请重试!");
            }

        });
    }

}

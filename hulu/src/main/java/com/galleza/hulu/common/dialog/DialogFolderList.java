/*
 * Lists the current user's folders so an article can be added to one or moved into one. The ids
 * arrive as fragment arguments; an empty sourceFolderId means add, anything else means move.
 * Building the view sets up a RecyclerView with a new-folder header row, then loadFolders fills
 * the adapter from the folder API. Tapping a folder starts addToFolder or moveArticle and
 * dismisses at once, so their callbacks report through toasts, the OnFolderChangedListener or the
 * host FolderActivity rather than through this dialog's views. Tapping the header opens folder
 * creation with the article and cover.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.adapter.FolderItemViewHolder;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.common.dialog.adapter.FolderListAdapter;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.folder.FolderCreateActivity;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.thor.ui.FolderActivity;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.List;

public class DialogFolderList extends BaseNiceDialog implements View.OnClickListener {
    /**
     * Empty in the add flow, set by the two-argument newInstance; any non-empty value turns a
     * folder tap into a move out of this folder.
     */
    private String sourceFolderId;
    private String resourceId;
    private String articleId;
    private String coverImage;

    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private FolderListAdapter adapter;
    /**
     * The adapter starts from this list; loadFolders later replaces the adapter's contents with
     * setNewData.
     */
    private List<SimpleResource> resources;
    /**
     * Not saved across re-creation, so after that only toasts report the result of an add.
     */
    private OnFolderChangedListener listener;


    public static DialogFolderList newInstance(String articleId, String articleCoverImage) {
        // Empty source folder and resource ids select the add flow in the item click handler.
        return newInstance("", "", articleId, articleCoverImage);
    }

    public static DialogFolderList newInstance(String sourceFolderId, String resourceId, String articleId, String articleCoverImage) {
        DialogFolderList dialog = new DialogFolderList();
        Bundle bundle = new Bundle();
        bundle.putString("sourceFolderId", sourceFolderId);
        bundle.putString("id", resourceId);
        bundle.putString("articleId", articleId);
        bundle.putString("coverImage", articleCoverImage);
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
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; the fields are refilled from the arguments on every creation.
        sourceFolderId = getArguments().getString("sourceFolderId");
        resourceId = getArguments().getString("id");
        articleId = getArguments().getString("articleId");
        coverImage = getArguments().getString("coverImage");
    }

    @Override
    public int a() {
        return R.layout.dialog_folder_list;
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        recyclerView = (RecyclerView) holder.a(R.id.rv_folder_list);
        // The adapter is created before any folders arrive; with setHeaderAndEmpty set to true the
        // new-folder header stays visible while the list is empty.
        adapter = new FolderListAdapter(resources);
        adapter.addHeaderView(createAddFolderView(activity));
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 11, 0, 11));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final SimpleResource folder = (SimpleResource) adapter.getItem(position);

                // Without a source folder the article is added, otherwise it is moved
                if (TextUtils.isEmpty(sourceFolderId)) {
                    addToFolder(folder, articleId, coverImage);
                } else {
                    moveArticle(sourceFolderId, folder.getResourceId(), resourceId, articleId, coverImage);
                }
                // Dismisses right after starting the request, so the callbacks rely on the stored
                // activity rather than this dialog's views.
                dismiss();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Loaded only after the adapter exists and is attached, because the success callback
        // writes into it.
        loadFolders();
    }

    @Override
    public void onClick(View v) {
        // Only the header row carries this id and this click listener, both set in
        // createAddFolderView.
        if (v.getId() == R.id.v_dialog_folder_add) {//添加文件夹
            FolderCreateActivity.start(activity, articleId, coverImage);
            dismiss();
        }
    }

    @Override
    public BaseNiceDialog a(FragmentManager manager) {
        return super.a(manager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * On success notifies the listener before showing the add-folder confirmation for that folder;
     * on error shows the server message, or a fixed fallback when the error or its message is
     * empty.
     */
    private void addToFolder(final SimpleResource folder, String articleId, String articleCoverImage) {
        ArticleApi.addArticle(folder.getResourceId(), articleId, articleCoverImage, new ApiCallback<String>() {

            @Override
            public void onSuccess(String s) {
                if (listener != null) {
                    listener.onFolderChanged();
                }

                ToastUtils.showAddFolderSuccess(activity, folder);
            }


            @Override
            public void onError(ErrorMessage error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    ToastHelper.showError(activity, error.getMessage());
                } else {
                    ToastHelper.showError(activity, "收藏失败");
                }
            }

        });
    }

    /**
     * fromFolderId is the folder the article leaves. On success the server's message is shown and,
     * if the host is a FolderActivity, it is told to drop the article from fromFolderId; any error
     * shows a fixed failure text. The parameters are effectively final, which lets the anonymous
     * callback read them.
     */
    private void moveArticle(String fromFolderId, String toFolderId, String resourceId, String articleId, String articleCoverImage) {
        ArticleApi.moveArticle(fromFolderId, toFolderId, resourceId, articleId, articleCoverImage, new ApiCallback<String>() {

            @Override
            public void onSuccess(String message) {

                ToastHelper.showMessage(activity, message);
                if (activity instanceof FolderActivity) {
                    // The local name shadows the field, so the cast reads the field through
                    // DialogFolderList.this.
                    FolderActivity activity = (FolderActivity) DialogFolderList.this.activity;
                    activity.onArticleRemove(fromFolderId, articleId);
                }
            }


            @Override
            public void onError(ErrorMessage error) {
                ToastHelper.showError(activity, "文章移动失败");
            }

        });
    }

    /**
     * On success replaces the adapter's data; on failure shows a fixed toast and leaves whatever
     * list is already shown.
     */
    private void loadFolders() {
        FolderApi.getFolders(new ApiCallback<List<SimpleResource>>() {
            @Override
            public void onSuccess(List<SimpleResource> data) {
                adapter.setNewData(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.showToast("合辑列表加载失败，请重试！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private View createAddFolderView(Context context) {
        // Inflated with a null parent, so its layout params are replaced below with full width and
        // a 50dp height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_folders, null);
        FolderItemViewHolder holder = new FolderItemViewHolder(view);
        holder.setImage(R.id.iv_dialog_folder_cover, R.mipmap.ic_dialog_folder_item_add)
                .setText(R.id.tv_dialog_folder_name, "新建合辑");
        View layout = holder.itemView;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Style.dp2px(50.0));
        layout.setLayoutParams(params);
        // onClick matches on this id, so the header row must keep it.
        layout.setId(R.id.v_dialog_folder_add);
        layout.setOnClickListener(this);
        return layout;
    }

    public DialogFolderList setListener(OnFolderChangedListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Fired only after a successful add; moves are reported to FolderActivity instead.
     */
    public interface OnFolderChangedListener {
        void onFolderChanged();
    }
}

/*
 * Lets the user choose a collection for a batch of articles, or go to the screen that creates a
 * new one. The factories put the source folder id and the article list into the fragment
 * arguments, and onCreate reads them back. The window setup then builds a list. Its header row
 * opens the creation screen, and any other row sends the chosen id to the article API. Folders are
 * requested once the list is in place. The reply to the add request goes to the callback given
 * through setCallback, not to this dialog.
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
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.common.dialog.adapter.FolderListAdapter;
import com.galleza.hulu.common.adapter.FolderItemViewHolder;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.folder.FolderCreateActivity;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.io.Serializable;
import java.util.List;

/**
 * 批量收藏文章时选择收藏夹的弹出窗
 */
public class DialogFolderListBatch extends BaseNiceDialog implements View.OnClickListener {

    /**
     * Set in onAttach. It is used to inflate the header and to start the creation screen, so both
     * need the dialog to be attached.
     */
    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private FolderListAdapter adapter;

    /**
     * 要收藏的文章列表
     */
    private List<SimpleArticle> articles;

    /**
     * Receives the result of the add request. It stays null if setCallback was never called, and
     * it is handed to the API as it is.
     */
    private ApiCallback<String> listener;
    private List<SimpleResource> resources;

    /**
     * Empty when the dialog is built through newInstance. It is passed unchanged both to the add
     * request and to the creation screen.
     */
    private String sourceFolderId;

    /**
     * 实例化对象
     */
    public static DialogFolderListBatch newInstance(List<SimpleArticle> articles) {
        // An empty source folder id means the articles come from no particular folder.
        return DialogFolderListBatch.newInstanceInFolder("", articles);
    }

    public static DialogFolderListBatch newInstanceInFolder(String sourceFolderId, List<SimpleArticle> articles) {
        DialogFolderListBatch dialogFolderListBatch = new DialogFolderListBatch();
        Bundle bundle = new Bundle();
        bundle.putString("sourceFolderId", sourceFolderId);
        // The cast needs the list's runtime class to implement Serializable; otherwise a
        // ClassCastException is thrown here, before the dialog is shown.
        bundle.putSerializable("articles", (Serializable) articles);
        dialogFolderListBatch.setArguments(bundle);
        return dialogFolderListBatch;
    }

    /**
     * 获取窗口布局
     */
    @Override
    public int a() {
        return R.layout.dialog_folder_list;
    }

    /**
     * 保存Activity的引用
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * 获取参数
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceFolderId = getArguments().getString("sourceFolderId");
        articles = (List<SimpleArticle>) getArguments().getSerializable("articles");
    }

    /**
     * 配置窗口组件
     */
    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        recyclerView = (RecyclerView) holder.a(R.id.rv_folder_list);

        // 初始化
        adapter = new FolderListAdapter(resources);

        adapter.addHeaderView(createAddFolderHeader(activity));
        // Keeps the new-collection header visible while the folder list is empty or failed to
        // load, so the user can still create a collection.
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 11, 0, 11));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row whose resource id is empty is refused with a toast. Any other row starts
                // the add request and closes the dialog at once, without waiting for the reply;
                // the reply reaches only the listener.
                String id = ((SimpleResource) adapter.getItem(position)).getResourceId();
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.show("请选择加入的合辑");
                } else {
                    addToFolder(id);
                    dismiss();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ignored
            }
        });

        // Called after the adapter exists, because the success callback replaces the adapter's
        // data.
        loadFolders();
    }

    /**
     * Item点击回调
     */
    @Override
    public void onClick(View v) {
        // Only the header view carries this id; it is assigned in createAddFolderHeader.
        if (v.getId() == R.id.v_dialog_folder_add) {
            // The creation screen gets the same source folder and articles so that the batch can
            // still be filed there; the dialog then closes.
            FolderCreateActivity.start(activity, sourceFolderId, articles);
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

    private void addToFolder(String id) {
        ArticleApi.addArticlesToFolder(sourceFolderId, id, articles, listener);
    }

    private void loadFolders() {
        FolderApi.loadFolders(new ApiCallback<List<SimpleResource>>() {
            @Override
            public void onSuccess(List<SimpleResource> simpleResources) {
                // Replaces the list contents. On error nothing is replaced, so the header stays
                // and the list stays empty.
                adapter.setNewData(simpleResources);
            }

            @Override
            public void onFinish() {
                // ignored.
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.show("合辑列表加载失败，请重试！");
            }
        });
    }

    /**
     * Returns this so the call can be chained onto a factory call before the dialog is shown.
     */
    public DialogFolderListBatch setCallback(ApiCallback<String> callback) {
        this.listener = callback;
        return this;
    }

    /**
     * 创建新建收藏合辑的HeadView
     */
    private View createAddFolderHeader(Context context) {
        FolderItemViewHolder holder = new FolderItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_folders, null));
        holder.setImageRes(R.id.iv_dialog_folder_cover, R.mipmap.ic_dialog_folder_item_add)
                .setText(R.id.tv_dialog_folder_name, "新建合辑");
        View view = holder.itemView;
        // The header spans the list width and is 50dp tall, converted to pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Style.dp2px(50.0)));
        // This id is what lets onClick tell the header apart from other clicked views.
        view.setId(R.id.v_dialog_folder_add);
        view.setOnClickListener(this);
        return view;
    }
}

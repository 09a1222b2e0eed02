/*
 * A reusable dialog that lists the user's collections so an item can be added to one, or moved
 * into one from a source collection. It builds its views and starts fetching the collection list
 * as soon as it is constructed. The show methods store the current item, position and source
 * collection id, and the row and header click handlers read them later. needReload marks the list
 * stale after a pick or a create, so the next show fetches again. pendingPosition holds the
 * position of a move or assistant delete in flight, and while it is not -1 another such request is
 * refused. Move and delete results reach the caller through CollectionListener together with the
 * stored position.
 */
package com.galleza.hulu.common.collection;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.collection.CreateCollectionActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleCollectionApi;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.CollectionApi;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.common.view.CommonEmptyView;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.lib.holder.ListItemViewHolder;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.dialog.DialogHelper;
import com.galleza.hulu.lib.view.toast.MessageToast;

import java.util.List;

public class CollectionBottomDialog implements View.OnClickListener {

    /**
     * Selects the extra header row: TYPE_WITH_SEC adds a send-to-assistant row, TYPE_WITH_DELETE
     * adds a delete-from-assistant row, and TYPE_SIMPLE adds neither; the create-collection row is
     * added in every case.
     */
    public enum DIALOG_TYPE {
        TYPE_WITH_SEC, TYPE_WITH_DELETE, TYPE_SIMPLE
    }

    private BaseActivity activity;

    /**
     * True only when showInCollection got a non-empty source id; a row click then moves the item
     * instead of adding it.
     */
    private boolean useMoveMode;
    private SimpleItem item;
    /**
     * The caller's list position for the item, -1 when the item was shown without one; it is
     * passed back to the listener after a move or delete.
     */
    private int position;
    private String sourceCollectionId; // 移动文章时原合集id
    private DIALOG_TYPE dialogType;

    public CollectionBottomDialog(BaseActivity activity) {
        this(activity, DIALOG_TYPE.TYPE_SIMPLE);
    }

    public CollectionBottomDialog(BaseActivity activity, DIALOG_TYPE typeWithSec) {
        this.activity = activity;
        dialogType = typeWithSec;
        // initView must run before loadCollections, because the fetch callbacks use dialog and
        // adapter.
        initView();
        loadCollections();
    }

    private Dialog dialog;
    private CommonEmptyView emptyView;
    private RecyclerView recyclerView;
    private CollectionListAdapter adapter;
    private List<ResourceList> resourceLists;

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_dialog_add_collection, null);
        dialog = DialogHelper.create(activity, view);

        recyclerView = (RecyclerView) ViewUtils.findView(view, R.id.rv_add_collection);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyView = new CommonEmptyView(activity);
        emptyView.setImageResource(R.drawable.v_empty_view_botton_collection);

        adapter = new CollectionListAdapter(resourceLists);
        // Header rows stay visible above the empty view when the user has no collections.
        adapter.setHeaderFooterEmpty(true, false);
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);

        if (dialogType == DIALOG_TYPE.TYPE_WITH_SEC) {
            ListItemViewHolder holder = new ListItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dialog_list_collection, null));
            // The view id decides which case handles the click in onClick.
            holder.getConvertView().setId(R.id.v_dialog_collection_sec);
            holder.getConvertView().setOnClickListener(this);
            holder.setDraweeResource(R.id.sdv_dialog_list_item_img, R.mipmap.ic_dialog_collection_sec)
                    .setText(R.id.tv_dialog_list_item_name, "发给我的小秘书")
                    .setText(R.id.tv_dialog_list_item_state, "随时编辑")
                    .setVisible(R.id.tv_dialog_list_item_introduce, false);
            adapter.addHeaderView(holder.getConvertView());

        } else if (dialogType == DIALOG_TYPE.TYPE_WITH_DELETE) {
            ListItemViewHolder holder = new ListItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dialog_list_collection, null));
            holder.getConvertView().setId(R.id.v_dialog_collection_delete);
            holder.getConvertView().setOnClickListener(this);
            holder.setDraweeResource(R.id.sdv_dialog_list_item_img, R.mipmap.ic_dialog_collection_delete)
                    .setText(R.id.tv_dialog_list_item_name, "删除资料")
                    .setVisible(R.id.tv_dialog_list_item_state, false)
                    .setVisible(R.id.tv_dialog_list_item_introduce, false);
            adapter.addHeaderView(holder.getConvertView());
        }

        // 创建合集
        ListItemViewHolder holder = new ListItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dialog_list_collection, null));
        holder.getConvertView().setId(R.id.v_dialog_collection_create);
        holder.getConvertView().setOnClickListener(this);
        holder.setDraweeResource(R.id.sdv_dialog_list_item_img, R.mipmap.ic_dialog_collection_create)
                .setText(R.id.tv_dialog_list_item_name, "创建新的合集")
                .setVisible(R.id.tv_dialog_list_item_state, false)
                .setVisible(R.id.tv_dialog_list_item_introduce, false);
        // This row is added after the optional assistant row, so it sits below it.
        adapter.addHeaderView(holder.getConvertView());

        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored item, no show call has succeeded yet, so collection clicks do
                // nothing.
                if (item == null) {
                    return;
                }
                if (useMoveMode) {
                    ResourceList collection = (ResourceList) adapter.getItem(position);
                    moveArticle(item.getId(), item.getArticleId(), collection.getResourceId());
                } else {
                    ResourceList collection = (ResourceList) adapter.getItem(position);
                    addArticleToCollection(collection.getResourceId(), item.getArticleId());
                }
                // The list is marked stale so the next show fetches it again and reflects the add
                // or move.
                dismissDialog();
                needReload = true;
            }
        });
    }

    /**
     * -1 means no move or assistant delete is waiting for its response.
     */
    private int pendingPosition = -1;
    public CollectionListener listener;
    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    public void show(SimpleItem item) {
        showAt(item, -1);
    }

    public void showAudio(Audio audio) {
        // Only id, article id and cover image are copied, the fields the dialog's add, move,
        // create and assistant actions read.
        SimpleItem item = new SimpleItem();
        item.setId(audio.getId());
        item.setArticleId(audio.getArticleId());
        item.setCoverImage(audio.getCoverImage());
        showAt(item, -1);
    }

    public void showArticle(SimpleArticle article) {
        SimpleItem item = new SimpleItem();
        item.setId(article.getId());
        item.setArticleId(article.getArticleId());
        item.setCoverImage(article.getCoverImage());
        showAt(item, -1);
    }


    public void showAt(SimpleItem item, int position) {
        showInCollection(item, position, null);
    }

    public void showInCollection(SimpleItem item, int position, String sourceCollectionId) {
        // A show call while the dialog is visible is ignored, so the item already stored stays in
        // place.
        if (dialog.isShowing()) {
            return;
        }

        // The login check runs before anything is stored, so a refused show leaves the earlier
        // item, position and mode unchanged.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtils.show("请登录");
            return;
        }

        // An empty or null source id selects add mode and clears any earlier source id, so an
        // earlier move context does not carry over into a later plain show.
        if (TextUtils.isEmpty(sourceCollectionId)) {
            useMoveMode = false;
            this.sourceCollectionId = null;
        } else {
            useMoveMode = true;
            this.sourceCollectionId = sourceCollectionId;
        }

        this.item = item;
        this.position = position;

        // The list is fetched again only when stale. The constructor's fetch clears needReload on
        // success, so the first show can reuse that list; if it failed, the flag stays true and
        // this show retries.
        if (needReload) {
            loadCollections();
            adapter.isUseEmpty(true);
        }
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    // 是否需要重新加载合集列表
    private boolean needReload = true;

    @Override
    public void onClick(View view) {
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.v_dialog_collection_create:
                // The new collection is created in another activity, so the list is marked stale
                // for the next show.
                needReload = true;
                CreateCollectionActivity.startCreate(activity,item.getArticleId(),item.getCoverImage());
                break;
            case R.id.v_dialog_collection_sec:
                sendToAssistant(item.getArticleId());
                break;
            case R.id.v_dialog_collection_delete:
                deleteFromAssistant(item.getArticleId());
                break;
        }
        // The dialog closes after any header click, including one with an unknown id.
        dismissDialog();
    }

    private void loadCollections() {
        CollectionApi.getCollectionList(new ApiCallback<List<ResourceList>>() {
            @Override
            public void onStart() {
                // The loading indicator is shown only while the dialog is visible, so the
                // constructor's fetch runs without one.
                if (dialog.isShowing()) {
                    activity.showLoading("加载中");
                }
            }

            @Override
            public void onSuccess(List<ResourceList> resourceLists) {
                if (dialog.isShowing()) {
                    activity.hideLoading();
                }
                adapter.isUseEmpty(true);
                // needReload is cleared only here, so a failed fetch is retried on the next show.
                needReload = false;
                adapter.setNewData(resourceLists);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (dialog.isShowing()) {
                    activity.hideLoading();
                    ToastUtils.show("合集列表加载失败，请重试！");
                }
            }
        });
    }

    private void addArticleToCollection(final String collectionId, String articleId) {
        ArticleCollectionApi.addArticle(collectionId, articleId, null, new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                MessageToast.showSuccess(activity, message);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                MessageToast.showError(activity, "文章添加失败");
            }
        });
    }

    private void moveArticle(String itemId, final String articleId, String targetCollectionId) {
        // Refused while another move or assistant delete still holds pendingPosition.
        if (pendingPosition != -1) {
            ToastUtils.show("请稍后...");
            return;
        }
        pendingPosition = position;
        // The position is copied into a final local, so the callback reports the position from
        // when the move started even if show runs again with another item.
        final int movePosition = position;
        ArticleCollectionApi.moveArticle(sourceCollectionId, itemId, targetCollectionId, articleId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                MessageToast.showSuccess(activity, message);
                // The listener is told only when the dialog was shown with a real position.
                if (listener != null && movePosition != -1) {
                    listener.onArticleMoved(articleId, movePosition);
                }
                pendingPosition = -1;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                pendingPosition = -1;
                ToastUtils.show("移动失败");
            }
        });
    }

    /**
     * The assistant request's outcome is only shown as a toast; no state of the dialog changes.
     */
    private void sendToAssistant(String articleId) {
        ApiRequest.newRequest().action("toassistant")
            .param("articleId", articleId)
            .callback(new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    ToastUtils.show("已发送给知识秘书");
                }

                @Override
                public void onError(ErrorMessage error) {
                    ToastUtils.show("发送给知识秘书失败，请重试！");
                }
        }).execute();
    }



    /**
     * Shares pendingPosition with moveArticle, so a pending move also blocks a delete and the
     * other way round.
     */
    public void deleteFromAssistant(final String articleId) {
        if (pendingPosition != -1) {
            ToastUtils.show("请稍后...");
        } else {
            pendingPosition = position;
            final int deletePosition = position;

            ApiRequest.newRequest().action("deleteassistantarticle")
                    .id(articleId)
                    .callback(new HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.show("删除成功");
                            // As with moves, the listener hears of the deletion only when a real
                            // position was stored at show time.
                            if (listener != null && deletePosition != -1) {
                                listener.onItemDeleted(articleId, deletePosition);
                            }
                            pendingPosition = -1;
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            pendingPosition = -1;
                            ToastUtils.show("删除失败");
                        }
                    }).execute();
        }
    }

}

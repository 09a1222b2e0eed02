/*
 * Full-height dialog that lists the resources under one resource id and lets the user manage them.
 * The owner (isMyself) gets the manage controls and long-press drag reordering, while other users
 * get a separate action layout. Tapping a row selects it through ArticleManageAdapter. The buttons
 * read the selected ids and either copy them into another group through ArticleGroupListDialog or
 * ask the presenter to change their status. When a drag ends, the moved item's neighbours are sent
 * to the presenter. Results come back through the ArticleManageView callbacks, which update the
 * list and pass change messages to the caller's DialogActionListener.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.common.utils.CollectionUtil;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.ArticleManageComponent;
import com.quavevex.reading.mvp.contract.GroupArticleManageContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.GroupArticleManagePresenter;
import com.quavevex.reading.mvp.ui.articleGroup.adapter.ArticleManageAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ArticleManageDialog extends BaseDialog<GroupArticleManagePresenter> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        GroupArticleManageContract.ArticleManageView {

    /**
     * Stores the arguments in a Bundle so they survive if the fragment is recreated; initData
     * reads them back under the same keys, including the owner flag stored as key1.
     */
    public static ArticleManageDialog newInstance(boolean isMyself, String resourceId, int resourceType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key1", isMyself);
        bundle.putString("resourceId", resourceId);
        bundle.putInt("resourceType", resourceType);
        ArticleManageDialog dialog = new ArticleManageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Inject
    QMUITipDialog loadingDialog;

    @BindView(R.id.layout_manage_myself)
    View layoutManageMyself;
    @BindView(R.id.layout_manage_other)
    View layoutManageOther;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_select_all)
    TextView btnSelectAll;

    @Inject
    ArticleManageAdapter articleAdapter;

    private boolean isMyself;
    private String resourceId;
    private int resourceType;

    /**
     * Receives the change and add-article messages; it may be null, so each onAction call is
     * guarded.
     */
    private DialogActionListener callback;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ArticleManageDialog setCallback(DialogActionListener listener) {
        this.callback = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Fills the @Inject fields, loadingDialog and articleAdapter, which initViews and the
        // loading callbacks use later.
        ArticleManageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the dialog to the screen height minus the status bar, so it fills everything below
        // the status bar.
        setHeight(ViewMetrics.getScreenHeight() - ImmersionBar.getStatusBarHeight(this));
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_article_manage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        isMyself = getArguments().getBoolean("key1");
        resourceId = getArguments().getString("resourceId");
        resourceType = getArguments().getInt("resourceType");
        // The views are set up before the presenter is asked to load, so the adapter is already
        // attached to the list when showResources hands it data.
        initViews();

        mPresenter.loadResources(resourceId, resourceType);
    }

    private void initViews() {
        layoutManageMyself.setVisibility(isMyself ? View.VISIBLE : View.GONE);
        layoutManageOther.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        articleAdapter.setManageMode(isMyself);
        recyclerView.setAdapter(articleAdapter);

        // Drag support is attached for every viewer, but setToggleDragOnLongPress below lets only
        // the owner start a drag with a long press.
        ItemDragAndSwipeCallback drag = new ItemDragAndSwipeCallback(articleAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(drag);
        helper.attachToRecyclerView(recyclerView);
        articleAdapter.enableDragItem(helper); // 开启拖拽
        articleAdapter.setOnItemDragListener(dragListener);
        articleAdapter.setToggleDragOnLongPress(isMyself);  // 仅拥有者存在拖拽事件
        articleAdapter.openLoadAnimation();
        // 监听事件
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.setOnItemChildClickListener(this);
    }

    @Override
    @OnClick({R.id.btn_finish, R.id.btn_select_all, R.id.btn_manage_copy, R.id.btn_manage_delete,
            R.id.btn_manage_add_article, R.id.btn_manage_add_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_all:
                articleAdapter.toggleSelectAll();
                // Shows the new state on the button; after a deselect-all it still reads selected
                // if the list is empty, because isAllSelected is then true.
                v.setSelected(articleAdapter.isAllSelected());
                break;
            // Both buttons copy the selection into another group; with nothing selected,
            // getSelectedIds returns null and the click does nothing. The callback is passed on so
            // the group dialog can report back, and this dialog then closes.
            case R.id.btn_manage_add_other:
            case R.id.btn_manage_copy:
                ArrayList<String> copyIds = articleAdapter.getSelectedIds();
                if (!CollectionUtil.isEmpty(copyIds)) {
                    ArticleGroupListDialog.newInstance(copyIds)
                            .setCallback(callback)
                            .show(getFragmentManager());
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.btn_manage_add_article:
                // The add-article message goes to the callback only if one is set; the dialog
                // closes either way.
                if (callback != null) {
                    callback.onAction(ArgsUtil.createAddArticleMessage());
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_manage_delete:
                // Nothing is removed from the list here; rows are removed later, in onDeleteDone.
                ArrayList<String> deleteIds = articleAdapter.getSelectedIds();
                if (!CollectionUtil.isEmpty(deleteIds)) {
                    mPresenter.batchChangeArticleStatus(resourceId, deleteIds);
                }
                break;
            case R.id.btn_finish:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row toggles its selection and keeps the select-all button in step.
        articleAdapter.toggleSelection(position);
        btnSelectAll.setSelected(articleAdapter.isAllSelected());
    }

    OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // 拖拽完成，提交前后相邻项的位置
            String currentId;
            String prevId;
            String nextId;
            // Neighbour ids are read at the final position pos; an empty string marks the side
            // that has no neighbour.
            currentId = ((SimpleResourceItem) articleAdapter.getData().get(pos)).getId();
            // The pos == 0 check runs first, so a one-row list sends two empty neighbours. With
            // rows A, B and C, dropping C at index 2 sends B as previous, C as current and an
            // empty next.
            if (pos == 0) {   // 拖拽到顶端
                prevId = "";
                nextId = (pos + 1) < articleAdapter.getData().size()
                        ? ((SimpleResourceItem) articleAdapter.getData().get(pos + 1)).getId() : "";
            } else if (pos == articleAdapter.getData().size() - 1) {   // 拖拽到尾部
                prevId = ((SimpleResourceItem) articleAdapter.getData().get(pos - 1)).getId();
                nextId = "";
            } else {
                prevId = ((SimpleResourceItem) articleAdapter.getData().get(pos - 1)).getId();
                nextId = ((SimpleResourceItem) articleAdapter.getData().get(pos + 1)).getId();
            }
            mPresenter.manageArticles(prevId, currentId, nextId);
        }
    };

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showEmpty(String message) {

    }

    @Override
    public void showResources(List<SimpleResourceItem> resources) {
        articleAdapter.setNewData(resources);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onCommitFinished() {
        // The caller is told the data changed; the list itself needs no update, because the drag
        // has already moved the row.
        if (callback != null)
            callback.onAction(ArgsUtil.createChangedMessage());
    }

    @Override
    public void onDeleteDone() {
        CommonToast.makeText(mContext, 2).show();
        if (callback != null)
            callback.onAction(ArgsUtil.createChangedMessage());
        // Listeners are told first. Then removeSelected drops the selected rows where they stand now.
        articleAdapter.removeSelected();
    }

    @Override
    public void showFailureMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showLoading() {
        // Both loading methods use the injected loadingDialog, which stays set until onDestroy
        // clears it.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 资源占用，需要释放
        recyclerView.setLayoutManager(null);
        articleAdapter.setOnItemClickListener(null);
        articleAdapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still on screen is dismissed before the reference is dropped, so it is
        // not left showing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        this.loadingDialog = null;
        this.articleAdapter = null;
        this.callback = null;
    }
}

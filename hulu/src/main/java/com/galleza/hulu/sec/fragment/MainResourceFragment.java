/*
 * Shows one channel's list of SecArticle items, with pull-to-refresh, paged load-more, a per-item
 * collection dialog and an optional binding prompt header. A pull runs requestArticles with a null
 * start id and refresh=true, replacing the list. Reaching the end of the list runs requestArticles
 * with the last item's id, appending up to PAGE_SIZE more items. initData, initView and every
 * request read tabEntity, so the fragment has to be created through newInstance. Tapping the
 * header opens the bind screen and sets a flag, and onResume uses that flag to re-check the bind
 * state once.
 */
package com.galleza.hulu.sec.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiRequest;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.collection.CollectionBottomDialog;
import com.galleza.hulu.common.collection.CollectionListener;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.sec.SecArticle;
import com.galleza.hulu.entity.sec.TabEntity;
import com.galleza.hulu.sec.adapter.SecArticleAdapter;
import com.galleza.hulu.sec.header.SecRefreshHeaderView;
import com.galleza.hulu.sec.ui.SecBindActivity;
import com.galleza.hulu.util.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's load-more callback, so the adapter itself calls onLoadMoreRequested
 * when the list nears its end.
 */
public class MainResourceFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_main_resource)
    RecyclerView rvMainResource;
    @BindView(R.id.ptr_main_resource)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private SecArticleAdapter adapter;
    /**
     * Sent as the take parameter on every request, both refresh and load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Running total of items shown: reset to the first page's size on refresh, and increased by
     * each appended page.
     */
    private int loadedCount = 0;
    private ArrayList<SecArticle> articles;

    /**
     * One dialog is shared by every item; showAt receives the item and its position, and that
     * position comes back in onItemDeleted.
     */
    private CollectionBottomDialog collectionDialog;

    /**
     * The channel this fragment lists. Its id is sent with each request, and it also decides the
     * dialog type and whether the header is shown.
     */
    private TabEntity tabEntity;

    private boolean needsBindRefresh = false; //标记是否需要绑定状态刷新

    /**
     * Inflated once in initView, then added to or removed from the adapter as its header as the
     * bind state changes.
     */
    private View headerView;

    public static MainResourceFragment newInstance(TabEntity tabEntity) {
        MainResourceFragment fragment = new MainResourceFragment();
        fragment.tabEntity = tabEntity;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_resource;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // For the one fixed tab id, the dialog is built with the delete option; a tab with any
        // other id gets TYPE_WITH_SEC.
        collectionDialog = new CollectionBottomDialog((BaseActivity) activity, "59489b97da2f6000679010db".equals(tabEntity.getId()) ? CollectionBottomDialog.DIALOG_TYPE.TYPE_WITH_DELETE : CollectionBottomDialog.DIALOG_TYPE.TYPE_WITH_SEC);
        collectionDialog.setListener(new CollectionListener() {
            @Override
            public void onItemDeleted(String id, int position) {
                // Positions past the end are ignored. For example, position 5 is skipped when only
                // 5 items (indices 0 to 4) remain, so a stale position does not throw.
                if (position < adapter.getData().size()) {
                    adapter.getData().remove(position);
                    // A full notify rebinds every row, so the rows after the removed item pick up
                    // their shifted positions.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        SecRefreshHeaderView refreshHeaderView = new SecRefreshHeaderView(activity);
        // The custom header is both drawn as the pull header and registered as a UI handler, so it
        // receives pull progress and refresh state callbacks.
        ptrClassicFrameLayout.setHeaderView(refreshHeaderView);
        ptrClassicFrameLayout.addPtrUIHandler(refreshHeaderView);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A null start id with refresh=true sends pullType down, and a successful result
                // replaces the whole list.
                requestArticles(null, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Inflated against the RecyclerView's parent with attach=false, so layout params resolve
        // without adding it there; updateHeaderVisibility adds it to the adapter.
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_sec_setting, (ViewGroup) rvMainResource.getParent(), false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag tells onResume to re-read the bind state after returning from the bind
                // screen.
                needsBindRefresh = true;
                SecBindActivity.start(activity);
            }
        });

        adapter = new SecArticleAdapter(articles);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvMainResource.setLayoutManager(manager);
        rvMainResource.setAdapter(adapter);
        rvMainResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole current data list and the tapped position, so the article
                // screen receives every item plus the index of the one tapped.
                ArticleActivity.start(activity, MainResourceFragment.this.adapter.getData(), position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the more button reacts; the dialog gets the item and its position for a
                // later deletion.
                switch (view.getId()) {
                    case R.id.btn_sec_more:
                        SecArticle article = (SecArticle) adapter.getItem(position);
                        collectionDialog.showAt(article, position);
                        break;
                }
            }
        });

        // The bind state is read from the current user: a value of 1 counts as bound, and any
        // other value shows the prompt on the fixed tab.
        updateHeaderVisibility(UserManager.getInstance().getUserInfo().getIsBindAssistant() == 1);
    }

    @Override
    protected void autoRefresh() {
        // Posted through the layout with a 100 ms delay instead of calling autoRefresh directly;
        // the refresh it starts then triggers onRefreshBegin and the first request.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void updateHeaderVisibility(boolean isBind) {
        // The binding prompt is shown only on this tab while the assistant is not bound
        if (!isBind && "59489b97da2f6000679010db".equals(tabEntity.getId())) {
            // The count checks keep the header from being added twice or removed when absent, so
            // repeated calls from initView and onResume change nothing.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
        } else {
            if (adapter.getHeaderLayoutCount() != 0) {
                adapter.removeAllHeaderView();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Needs at least one loaded item, because the next page is keyed by the last item's id;
        // with an empty or missing list nothing is requested.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            // For example, with 10 items loaded, the id of the item at index 9 is sent as startId
            // with pullType up.
            String startId = adapter.getData().get(adapter.getData().size() - 1).getId();
            requestArticles(startId, false);
        }
    }

    private void requestArticles(String startId, final boolean refresh) {
        // Both pull directions share this request. pullType is down for a refresh and up for a
        // load-more, and take asks for PAGE_SIZE items.
        ApiRequest.getInstance()
                .setMethod("getassistantchannelsarticles")
                .addParam("pullType", refresh ? "down" : "up")
                .addParam("id", tabEntity.getId())
                .addParam("startId", startId)
                .addParam("take", PAGE_SIZE)
                .setCallback(new ListRequestCallback<SecArticle>(SecArticle.class) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // An error ends whichever indicator started the request. A load-more shows
                        // its failure state; a refresh closes the header, enables the empty view
                        // and shows a toast.
                        if (!refresh) {
                            adapter.loadMoreFail();
                        } else {
                            ptrClassicFrameLayout.refreshComplete();
                            adapter.isUseEmpty(true);
                            ToastUtils.showMessage("数据获取失败");
                        }
                    }

                    @Override
                    public void onSuccess(List<SecArticle> data, int totalCount) {
                        // A non-empty page either replaces or extends the list. For example, a
                        // refresh of 10 followed by a load-more of 4 leaves 14 items and
                        // loadedCount 14.
                        if (data != null && data.size() > 0) {
                            adapter.isUseEmpty(false);
                            if (refresh) {
                                adapter.setNewData(data);
                                loadedCount = data.size();
                                ptrClassicFrameLayout.refreshComplete();
                            } else {
                                adapter.addData(data);
                                loadedCount += data.size();
                                adapter.loadMoreComplete();

                            }
                        } else {
                            // An empty page on load-more marks the end of the list. On refresh
                            // only the header is closed, and the items already shown stay.
                            if (!refresh) {
                                adapter.loadMoreEnd();
                            } else {
                                ptrClassicFrameLayout.refreshComplete();
                            }
                            Logger.d("NO DATA");

                        }


                    }
                })
                .execute();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared first, so the header is re-evaluated once per return from the bind
        // screen, not on every resume.
        if (needsBindRefresh) {
            needsBindRefresh = false;
            updateHeaderVisibility(UserManager.getInstance().getUserInfo().getIsBindAssistant() == 1);
        }
    }
}

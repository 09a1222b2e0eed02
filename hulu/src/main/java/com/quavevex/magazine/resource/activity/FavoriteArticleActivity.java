/*
 * Shows the user's favourite articles as a paged list with pull-to-refresh and load-more. initData
 * and onRefresh request from offset 0, and load-more requests from loadedCount. loadPage fetches
 * PAGE_SIZE items on the io scheduler, gives each a template type by cover image, and delivers
 * them to the main thread. There, page 0 replaces the adapter data and later pages append, and
 * loadedCount against totalCount decides when load-more ends. Tapping an item opens the article
 * through ArticleRouter.
 */
package com.quavevex.magazine.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.magazine.resource.adapter.ArticleListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResourceItem;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.thor.ArticleRouter;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏的文章列表
 */
public class FavoriteArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;

    /**
     * loadedCount is both the number of rows shown and the start offset of the next page;
     * totalCount is static, so every instance shares it and it keeps its last value between
     * launches.
     */
    private int loadedCount = 0;
    private static int totalCount;

    private ArticleListAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, FavoriteArticleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);

        toolBarTitle.setText("文章收藏");
        swiperefreshlayout.setOnRefreshListener(this);

        // The adapter starts empty and initData fills it; passing recyclerview lets the adapter
        // manage its load-more footer.
        adapter = new ArticleListAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because loadPage only supplies SimpleResourceItem rows.
                SimpleResourceItem item = (SimpleResourceItem) adapter.getItem(position);
                ArticleRouter.openArticle(FavoriteArticleActivity.this,
                        item.getArticleId(),
                        item.getResourceId(),
                        item.getResourceType());
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        loadPage(0);
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a first page of 20 rows, load-more requests start=20 and take=20.
        loadPage(loadedCount);
    }

    private void loadPage(final int start) {
        // start and take are the offset and page size sent as query parameters.
        OkGo.<HLResponse<ListResult<SimpleResourceItem>>>get(ApiUrls.FAVORITE_ARTICLE_LIST)
                .params("start", start)
                .params("take", PAGE_SIZE)
                .converter(new HLResponseConverter<HLResponse<ListResult<SimpleResourceItem>>>() {})
                .adapt(new ObservableBody<HLResponse<ListResult<SimpleResourceItem>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // doOnSubscribe runs on the thread that calls subscribe, so the spinner is
                        // touched from the UI thread; only page 0 shows it, because load-more uses
                        // the adapter footer.
                        if(start == 0) {
                            swiperefreshlayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<HLResponse<ListResult<SimpleResourceItem>>, ListResult<SimpleResourceItem>>() {
                    @Override
                    public ListResult<SimpleResourceItem> apply(HLResponse<ListResult<SimpleResourceItem>> result) throws Exception {
                        // Runs on the io thread, before the result is moved to the main thread.
                        ListResult<SimpleResourceItem> data = result.result;

                        // 无封面用模板1，有封面用模板2
                        for (SimpleResourceItem operationItem : data.items) {
                            if(TextUtils.isEmpty(operationItem.getCoverImage())) {
                                operationItem.setTemplateType(1);
                            } else {
                                operationItem.setTemplateType(2);
                            }
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(start == 0) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer<ListResult<SimpleResourceItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the activity's own disposable
                        // collection.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ListResult<SimpleResourceItem> result) {
                        // A missing result on a later page ends load-more; on page 0 the current
                        // list is left unchanged.
                        if(result == null || result.items == null) {
                            if (start != 0) { // 不是加载第一页
                                adapter.loadMoreEnd();
                            }
                            return;
                        }

                        // Example: a total of 45 loaded in pages of 20, 20 and 5 brings
                        // loadedCount to 45, which meets the total and ends load-more.
                        totalCount = result.total;
                        if(start == 0) { // 第一页直接替换数据
                            adapter.setNewData(result.items);
                            // A refresh resets loadedCount to the first page's size, so the next
                            // load-more continues from 20 instead of counting the old rows.
                            loadedCount = result.items.size();
                        } else {
                            adapter.addData(result.items);
                            loadedCount += result.items.size();
                            adapter.loadMoreComplete();
                        }

                        if(loadedCount >= totalCount) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (start == 0) { // 第一页请求错误显示错误消息
                            ToastUtils.show(e.getMessage());
                        } else {
                            // loadedCount is unchanged on failure, so another load-more attempt
                            // requests the same offset.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Shows one mall page as a vertical stack of resource cards, fetched ten at a time from
 * AccountApi.getPageResources for a pageId taken from a deep-link Uri or from the extras set by
 * start. initViews wires a VirtualLayoutManager, a shared view pool and a DelegateAdapter into the
 * RecyclerView, and initData then requests the first page. Pull-to-refresh reloads from 0 and
 * replaces the accumulated adapters, while load-more appends to them. The adapters list and
 * loadedCount are shared state that each reply updates before buildAdapters turns every HomeEntity
 * into a header adapter plus a template body adapter and hands the whole list to delegateAdapter
 * again.
 */
package com.galleza.hulu.main.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.HomeEntity;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.adapter.PlaceholderAdapter;
import com.galleza.hulu.main.helper.MallCardBuilder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

public class MallResourceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {

    @BindView(R.id.tool_bar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.recyclerview)
    com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;
    /**
     * Both values come from the launching Intent, and parseIntent finishes the activity when
     * either one is empty.
     */
    private String pageId;
    private String pageName;
    /**
     * Running number of HomeEntity items received since the last page-0 reply: it is reset by that
     * reply, grown by each later reply, and passed as the page argument on load-more.
     */
    private int loadedCount = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * Total item count reported by the latest reply; onNext compares it with loadedCount to decide
     * whether load-more stays enabled.
     */
    private static int totalCount = 0;
    private MallCardBuilder mallCardBuilder;
    /**
     * Ordered list of section adapters handed to delegateAdapter, with two entries per kept
     * HomeEntity; it is cleared on a page-0 reply and appended to on later pages.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;

    /**
     * Launches the activity with the extras read by the else branch of parseIntent, so the keys
     * "pageId" and "pageName" must match the ones used there.
     */
    public static void start(Context context, String pageId, String pageName) {
        Intent intent = new Intent(context, MallResourceListActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("pageName", pageName);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent() {
        // Uri data takes priority: when it is present its query parameters are used and any extras
        // are ignored.
        Uri uri = getIntent().getData();
        if (uri != null) {
            pageId = uri.getQueryParameter("pageId");
            pageName = uri.getQueryParameter("pageName");
        } else {
            pageId = getIntent().getStringExtra("pageId");
            pageName = getIntent().getStringExtra("pageName");
        }
        // pageId keys the request and pageName is the toolbar title, so both are required;
        // finish() is only requested here and the method still returns normally.
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(pageName)) {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initWindow();
        initToolbar(R.id.tool_bar);
        toolbarTitle.setText(pageName);


        swiperefreshlayout.setOnRefreshListener(this);

        // Enables the library's default footer and routes reaching the end of the list to
        // onLoadMore.
        recyclerview.useDefaultLoadMore();
        recyclerview.setLoadMoreListener(this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);

        // One pool with a cap per view type, e.g. up to 20 held views for type 2 but only 3 for
        // type 103; types not listed here keep the pool's default limit.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        recycledViewPool.setMaxRecycledViews(102, 5);
        recycledViewPool.setMaxRecycledViews(103, 3);

        recycledViewPool.setMaxRecycledViews(1, 10);
        recycledViewPool.setMaxRecycledViews(2, 20);
        recycledViewPool.setMaxRecycledViews(3, 10);
        recycledViewPool.setMaxRecycledViews(4, 5);

        // The same 120 is passed as the last argument of each PlaceholderAdapter built in
        // buildAdapters.
        recycledViewPool.setMaxRecycledViews(120, 5);
        recyclerview.setRecycledViewPool(recycledViewPool);

        // With true, DelegateAdapter reports each sub-adapter's own item view types unchanged, so
        // the numeric caps set on the pool above apply to them.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerview.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // buildAdapters needs the builder as soon as the first reply arrives, so it is created
        // before loadPage(0) is issued.
        mallCardBuilder = new MallCardBuilder(this);
        loadPage(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_loadmore;
    }

    /**
     * page is 0 for a first load or a refresh, while load-more passes loadedCount; only the zero
     * checks below tell the two modes apart. The request runs on the io scheduler and results are
     * observed on the main thread.
     */
    private void loadPage(final int page) {
        AccountApi.getPageResources(pageId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only a fresh load shows the pull-to-refresh spinner; load-more relies on
                        // the list footer instead.
                        if (page == 0) {
                            swiperefreshlayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<HLResponse<ListResult<HomeEntity>>, ListResult<HomeEntity>>() {
                    @Override
                    public ListResult<HomeEntity> apply(HLResponse<ListResult<HomeEntity>> listHLResponse) throws Exception {
                        // RxJava 2 does not allow a null return from map, so a reply with no
                        // result reaches onError rather than onNext.
                        return listHLResponse.result;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListResult<HomeEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to addDisposable from BaseActivity.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ListResult<HomeEntity> listResult) {
                        // A reply is used only when it carries an item list; an empty list is
                        // still accepted and simply adds no sections.
                        if (listResult != null && listResult.items != null) {
                            totalCount = listResult.total;
                            // A page-0 reply replaces everything: it stops the spinner, drops the
                            // old adapters and restarts the count from this reply's size.
                            if (page == 0) {
                                swiperefreshlayout.setRefreshing(false);
                                adapters.clear();
                                loadedCount = listResult.items.size();
                            } else {
                                loadedCount = loadedCount + listResult.items.size();
                            }

                            buildAdapters(listResult.items);

                            // The first argument is always false here, and the second stays true
                            // while fewer items than totalCount are loaded. Example: a total of 25
                            // with replies of 10, 10 and 5 gives loadedCount 10, 20 and 25, so the
                            // third reply turns load-more off.
                            recyclerview.loadMoreFinish(false, loadedCount >= totalCount ? false : true);
                        } else {
                            // With no item list, a fresh load only stops the spinner and keeps the
                            // current list, while a load-more closes the footer with true, false.
                            if (page == 0) {
                                swiperefreshlayout.setRefreshing(false);
                            } else {
                                recyclerview.loadMoreFinish(true, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed page 0 only stops the spinner; a failed load-more shows error
                        // code -1 and a fixed message in the footer.
                        if (page == 0) {
                            swiperefreshlayout.setRefreshing(false);
                        } else {
                            recyclerview.loadMoreError(-1, "网络连接失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onRefresh() {
        // The adapters are cleared only when the page-0 reply arrives, so the old list stays
        // visible while the refresh runs.
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // Passes the number of items loaded so far as the page argument; before any reply this is
        // 0, which onNext treats as a fresh load.
        loadPage(loadedCount);
    }

    /**
     * Each HomeEntity becomes two adapters: a header, which is the title adapter when
     * getShowTitle() is 1 and otherwise a one-item placeholder, followed by the body adapter
     * picked by getTemplateType().
     */
    private void buildAdapters(List<HomeEntity> entities) {
        for (HomeEntity homeEntity : entities) {
            // An entity without resources yields no section at all, not even a header.
            if (homeEntity.getResources() == null || homeEntity.getResources().size() == 0) {
                continue;
            }
            // Template types 1 to 4 each pick their own body adapter; any other value adds nothing
            // for that entity.
            switch (homeEntity.getTemplateType()) {
                case 1:
                    if (homeEntity.getShowTitle() == 1) {
                        adapters.add(mallCardBuilder.createTitleAdapter(homeEntity.getId(), homeEntity.getResourceId(), homeEntity.getResourceName(), homeEntity.getTemplateType(), homeEntity.getSubTitle(), homeEntity.getDataCount()));
                    } else {
                        adapters.add(new PlaceholderAdapter(this, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {
                        });
                    }
                    adapters.add(mallCardBuilder.createTemplateOneAdapter(homeEntity.getResources()));
                    break;
                case 2:
                    if (homeEntity.getShowTitle() == 1) {
                        adapters.add(mallCardBuilder.createTitleAdapter(homeEntity.getId(), homeEntity.getResourceId(), homeEntity.getResourceName(), homeEntity.getTemplateType(), homeEntity.getSubTitle(), homeEntity.getDataCount()));
                    } else {
                        adapters.add(new PlaceholderAdapter(this, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {
                        });
                    }
                    adapters.add(mallCardBuilder.createTemplateTwoAdapter(homeEntity.getResources()));
                    break;
                case 3:
                    if (homeEntity.getShowTitle() == 1) {
                        adapters.add(mallCardBuilder.createTitleAdapter(homeEntity.getId(), homeEntity.getResourceId(), homeEntity.getResourceName(), homeEntity.getTemplateType(), homeEntity.getSubTitle(), homeEntity.getDataCount()));
                    } else {
                        adapters.add(new PlaceholderAdapter(this, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {
                        });
                    }
                    adapters.add(mallCardBuilder.createTemplateThreeAdapter(homeEntity.getResources()));
                    break;
                case 4:
                    if (homeEntity.getShowTitle() == 1) {
                        adapters.add(mallCardBuilder.createTitleAdapter(homeEntity.getId(), homeEntity.getResourceId(), homeEntity.getResourceName(), homeEntity.getTemplateType(), homeEntity.getSubTitle(), homeEntity.getDataCount()));
                    } else {
                        adapters.add(new PlaceholderAdapter(this, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {
                        });
                    }
                    adapters.add(mallCardBuilder.createTemplateFourAdapter(homeEntity.getResources()));
                    break;
            }
        }

        // Passes the whole accumulated list rather than just this page's additions, so earlier
        // sections stay in place after a load-more.
        delegateAdapter.setAdapters(adapters);
    }
}

/*
 * Builds a scrolling home page from a list of categories, each shown by one or more sub-adapters
 * stacked in a vlayout DelegateAdapter. The first load zips an article request with the first page
 * of categories and puts two categories at the front: a template-103 block holding the articles
 * and a fixed four-entry template-105 row. It then rebuilds the whole adapter list. Reaching the
 * end of the list appends the next page of categories at an offset of loadedCount. bindAdapters
 * maps each template type to its sub-adapters and hands the full adapters list to delegateAdapter
 * on every call, while loadedCount and the static totalCount hold the paging state.
 */
package com.quavevex.magazine.main.fragment.home.chils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.resource.activity.HistoryArticleActivity;
import com.quavevex.magazine.search.SearchActivity;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resourcev2.common.ResourceCategory;
import com.galleza.hulu.main.adapter.CategoryAdapter;
import com.galleza.hulu.main.adapter.BaseDelegateAdapter;
import com.galleza.hulu.main.helper.HeaderAdapter;
import com.galleza.hulu.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Listens for both pull-to-refresh and the SwipeMenuRecyclerView load-more callback.
 */
public class RecommendFragment extends BaseSupportFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {
    /**
     * Categories requested per page from getCategoryList; the article request uses its own take of
     * 10.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Server total of categories from the latest response; being static, it is shared by every
     * RecommendFragment instance.
     */
    private static int totalCount;

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Count of server categories loaded so far, not counting the two inserted at the front; it is
     * the offset for the next page.
     */
    private int loadedCount = 0;
    /**
     * Sub-adapters in display order; a first load clears it, and later pages append to it before
     * the list is handed to delegateAdapter.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private HeaderAdapter headerAdapter;
    /**
     * Holds the CategoryAdapter created for the most recent template-103 category; that adapter
     * shares recycledViewPool.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Pool with a cap per view type, shared by the RecyclerView and by CategoryAdapter.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    private DelegateAdapter delegateAdapter;

    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
        // bindAdapters calls headerAdapter for most template types, so it has to exist before any
        // category data is bound.
        headerAdapter = new HeaderAdapter(getContext());
    }

    @Override
    public void initView(View view) {
        //设置RecyclerView的背景色
        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        view.findViewById(R.id.toolbar_right_image).setVisibility(View.VISIBLE);
        view.findViewById(R.id.v_find_search).setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Uses the library's default load-more footer; onLoadMore fires at the end of the list,
        // and the load methods answer through loadMoreFinish or loadMoreError.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Caps how many recycled holders are kept for each view type; types 120 and 121 are the
        // spacer and line rows that bindAdapters creates.
        recycledViewPool.setMaxRecycledViews(101, 5);
        recycledViewPool.setMaxRecycledViews(103, 1);
        recycledViewPool.setMaxRecycledViews(104, 5);
        recycledViewPool.setMaxRecycledViews(105, 3);
        recycledViewPool.setMaxRecycledViews(2, 20);
        recycledViewPool.setMaxRecycledViews(3, 10);
        recycledViewPool.setMaxRecycledViews(4, 5);
        recycledViewPool.setMaxRecycledViews(120, 5);
        recycledViewPool.setMaxRecycledViews(121, 1);

        recyclerView.setRecycledViewPool(recycledViewPool);

        // Starts empty, and bindAdapters supplies its sub-adapters once data arrives.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_find;
    }

    @Override
    public void onLazyLoad() {
        //在此调用网络请求加载数据
        loadFirstPage();
    }

    @OnClick({R.id.v_search, R.id.toolbar_right_image, R.id.v_record})
    public void onViewClicked(View view) {
        // Search opens directly, while history opens only when checkLogin passes.
        switch (view.getId()) {
            case R.id.v_search:
                SearchActivity.start(getContext());
                break;
            case R.id.toolbar_right_image:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    HistoryArticleActivity.start(getContext());
                }
                break;
        }
    }
    @Override
    public void onRefresh() {
        //实现下拉刷新数据操作
        loadFirstPage();
    }

    /**上划加载更多*/
    @Override
    public void onLoadMore() {
        //实现上划加载更多的操作
        loadMoreData(loadedCount);

    }

    /**
     * Identifier passed to every getCategoryList call in this fragment.
     */
    private static final String DISCOVERY_CID = "593f3e3a5c497d006ba0ea6d";

    private void loadFirstPage()
    {
        // Articles for the top block: fetches LIST_URL with type 35 and the first 10 entries, then
        // unwraps the response to its item list.
        Observable<List<SimpleResource>> articleObservable = OkGo.<HLResponse<ListResult<SimpleResource>>>get(ApiUrls.LIST_URL)
                .params("type", 35)
                .params("start", 0)
                .params("take", 10)
                .converter(new HLResponseConverter<HLResponse<ListResult<SimpleResource>>>(){})
                .adapt(new ObservableBody<HLResponse<ListResult<SimpleResource>>>())
                .map(new Function<HLResponse<ListResult<SimpleResource>>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> listResult) throws Exception {
                        return listResult.result.items;
                    }
                });


        // First page of categories, unwrapped to the ListResult so that its total is kept for
        // paging.
        Observable<ListResult<ResourceCategory>> categoryObservable = FollowApi.getCategoryList(DISCOVERY_CID, 0, PAGE_SIZE)
                .map(new Function<HLResponse<ListResult<ResourceCategory>>, ListResult<ResourceCategory>>() {
                    @Override
                    public ListResult<ResourceCategory> apply(HLResponse<ListResult<ResourceCategory>> listResult) {
                        return listResult.result;
                    }
                });
        // zip pairs the two responses; its function rewrites listResult.items before the result is
        // passed to the main thread.
        Observable.zip(articleObservable, categoryObservable, new BiFunction<List<SimpleResource>, ListResult<ResourceCategory>, ListResult<ResourceCategory>>() {
            @Override
            public ListResult<ResourceCategory> apply(List<SimpleResource> resources, ListResult<ResourceCategory> listResult) throws Exception {
                if (listResult != null) {
                    // A null item list becomes empty, so the two inserted categories can still be
                    // shown.
                    if (listResult.items == null) {
                        listResult.items = new ArrayList<>();
                    }
                    // Counted before the insertions below, so the offset tracks only server
                    // categories: 20 returned categories give loadedCount 20 even though the list
                    // then holds 22.
                    loadedCount = listResult.items.size();

                    // The articles go first as a template 103 category, followed by the entry icons
                    ResourceCategory newsCategory = new ResourceCategory();
                    // bindAdapters renders template 103 with a CategoryAdapter.
                    newsCategory.setTemplateType(103);
                    List<SimpleResource> newsResources = new ArrayList<>();
                    newsResources.addAll(resources);
                    newsCategory.setResources(newsResources);
                    listResult.items.add(0, newsCategory);

                    // The entry row goes second, between the article block and the server
                    // categories.
                    listResult.items.add(1, createCategoryHeader());
                }
                // A null listResult passes through unchanged, and showCategories handles it.
                return listResult;
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // doOnSubscribe sits after subscribeOn, so the spinner is shown on the subscribing
                // thread; doFinally hides it on the main thread.
                swipeRefreshLayout.setRefreshing(true);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
            }
        })
        .subscribe(new Observer<ListResult<ResourceCategory>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ListResult<ResourceCategory> resources) {
                showCategories(resources);
            }

            @Override
            public void onError(Throwable throwable) {
                // Shows a failure toast and leaves the existing adapters as they were.
                ToastUtils.show("加载失败");
            }

            @Override
            public void onComplete() {

            }

            private void showCategories(ListResult<ResourceCategory> listResult) {
                if (listResult != null && listResult.items != null) {
                    totalCount = listResult.total;
                    // Clearing first makes a refresh replace the page instead of appending to it.
                    adapters.clear();

                    bindAdapters(listResult.items);


                    // The first argument false reports that data arrived; the second keeps
                    // load-more on while loadedCount < totalCount, for example 20 of 45.
                    recyclerView.loadMoreFinish(false, loadedCount < totalCount);

                } else {
                    // Reports empty data and no further pages.
                    recyclerView.loadMoreFinish(true, false);
                    Logger.d("NO DATA");
                }
            }

        });

    }

    /**
     * Builds the template-105 entry row with four fixed items, each with an app link, a title and
     * a cover image from this app's drawables.
     */
    private ResourceCategory createCategoryHeader()
    {
        ResourceCategory resourceCategory = new ResourceCategory();
        resourceCategory.setTemplateType(105);
        List<SimpleResource> resources = new ArrayList<>();
        resourceCategory.setResources(resources);

        SimpleResource typeCategory = new SimpleResource();
        typeCategory.setAppUrl("magazine://www.magazine.example/resource/category");
        typeCategory.setResourceName("杂志分类");
        typeCategory.setCoverImage("res://" + getContext().getPackageName() + "/" +R.drawable.category);
        resources.add(typeCategory);

        SimpleResource limitFree = new SimpleResource();
        limitFree.setAppUrl("magazine://www.magazine.example/mall/subHome?pageId=5af4070744d90400371d2baa&pageName=文学会员专区");
        limitFree.setResourceName("文学杂志");
        limitFree.setCoverImage("res://" + getContext().getPackageName() + "/" +R.drawable.free);
        resources.add(limitFree);

        SimpleResource famouseAreas = new SimpleResource();
        famouseAreas.setAppUrl("magazine://www.magazine.example/mall/subHome?pageId=5b17cd78fb4ffe005b45b83a&pageName=名家专栏");
        famouseAreas.setResourceName("名家专栏");
        famouseAreas.setCoverImage("res://" + getContext().getPackageName() + "/" +R.drawable.celebrity);
        resources.add(famouseAreas);

        SimpleResource mediaRecommend = new SimpleResource();
        mediaRecommend.setAppUrl("magazine://www.magazine.example/mall/more?resourceId=5af50a62fb4ffed7759effaf&resourceName=媒体荐书&templateType=3");
        mediaRecommend.setResourceName("媒体荐书");
        mediaRecommend.setCoverImage("res://" + getContext().getPackageName() + "/" +R.drawable.recommend_books);
        resources.add(mediaRecommend);

        return resourceCategory;
    }

    /**
     * 上划加载更多数据
     * @param page
     */
    private void loadMoreData(final int page)
    {
        // Fetches categories starting at page, which onLoadMore passes as loadedCount, and appends
        // their sub-adapters after the existing ones.
        FollowApi.getCategoryList(DISCOVERY_CID, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<ListResult<ResourceCategory>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse<ListResult<ResourceCategory>> response) {
                        // response.result may be null, and showMoreCategories treats that as the
                        // end of the data.
                        showMoreCategories(response.result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Puts the load-more footer into its error state with the given message.
                        recyclerView.loadMoreError(-1, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showMoreCategories(ListResult<ResourceCategory> listResult) {
                        if (listResult != null && listResult.items != null) {
                            totalCount = listResult.total;

                            // New sub-adapters are appended to the existing adapters list, and
                            // bindAdapters then sets the whole list on delegateAdapter again.
                            bindAdapters(listResult.items);

                            // loadedCount 20 plus 20 new categories gives 40; with totalCount 45
                            // one more page is requested, and adding its 5 ends load-more.
                            loadedCount += listResult.items.size();
                            recyclerView.loadMoreFinish(false, loadedCount < totalCount);
                        } else {
                            recyclerView.loadMoreFinish(true, false);
                        }
                    }
                });
    }

    /**
     * Turns each category into sub-adapters by template type, adds them to adapters, then hands
     * the full list to delegateAdapter; categories without resources are skipped, and template
     * types with no case add nothing.
     */
    private void bindAdapters(List<ResourceCategory> resources)
    {
        for (ResourceCategory category : resources) {
            if (category.getResources() == null || category.getResources().size() == 0) {
                continue;
            }
            switch (category.getTemplateType()) {
                // Template 1 falls through to 3: a spacer row of view type 120 followed by a list
                // adapter for the resources.
                case 1:

                case 3:
                    adapters.add(new BaseDelegateAdapter(getContext(), new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120){});
                    adapters.add(headerAdapter.createListAdapter(category.getResources()));
                    break;
                // Template 2 gets a title row built from the category's ids, name and type, then a
                // section of its resources.
                case 2:
                    adapters.add(headerAdapter.createTitleAdapter(category.getId(), category.getResourceId(), category.getResourceName(), category.getTemplateType()));
                    adapters.add(headerAdapter.createSectionAdapter(category.getResources()));
                    break;
                // Template 4 gets the same spacer row, then a group adapter for its resources.
                case 4:
                    adapters.add(new BaseDelegateAdapter(getContext(), new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120){});
                    adapters.add(headerAdapter.createGroupAdapter(category.getResources()));
                    break;
                // Template 103 gets a CategoryAdapter that shares the pool; categoryAdapter is
                // overwritten if more than one such category occurs.
                case 103:
                    categoryAdapter = new CategoryAdapter(getContext(), category.getResources(), recycledViewPool);
                    adapters.add(categoryAdapter);
                    break;
                // Template 105 gets the entry row, followed by a line row of view type 121.
                case 105:
                    adapters.add(headerAdapter.createEntryAdapter(category.getResources()));
                    adapters.add(new BaseDelegateAdapter(getContext(), new SingleLayoutHelper(), R.layout.item_view_home_line, 1, 121){});
                    break;
            }
        }
        delegateAdapter.setAdapters(adapters);
        // notifyDataSetChanged rebinds every row, including those kept from earlier pages.
        delegateAdapter.notifyDataSetChanged();
    }

}

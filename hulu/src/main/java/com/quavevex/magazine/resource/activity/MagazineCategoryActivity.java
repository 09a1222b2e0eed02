/*
 * Shows resource categories in a two-column grid with pull-to-refresh and incremental loading.
 * loadData fetches a batch of categories on an io thread and flattens each one into a header item
 * (template type 101) followed by its resources (template type 3). It then delivers that list to
 * the adapter on the main thread. An argument of 0 replaces the list and drives the refresh
 * spinner; any other value appends and drives the adapter's load-more footer. loadedCount and
 * totalCount, updated in the map step, decide when load-more is ended.
 */
package com.quavevex.magazine.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.magazine.resource.adapter.ResourceAdapter;
import com.quavevex.magazine.search.SearchActivity;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resourcev2.common.ResourceCategory;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.resource.ui.ResourceListActivity;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MagazineCategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  MySwipeRefreshLayout swipeRefreshLayout;

  private ResourceAdapter adapter;

  /**
   * Counts categories per request, not grid items, since each category expands to a header plus
   * all its resources.
   */
  private static final int PAGE_SIZE = 5;
  /**
   * Holds the total reported by the latest response; being static, it is shared by every instance
   * of this activity.
   */
  private static int totalCount;
  /**
   * Number of categories received since the last refresh; it is also sent as the second argument
   * of the next load-more request.
   */
  private int loadedCount = 0;

  public static void start(Context context) {
    Intent starter = new Intent(context, MagazineCategoryActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void initListeners() {
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    initWindow();
    initToolbar(R.id.tool_bar);
    swipeRefreshLayout.setOnRefreshListener(this);
    // Starts with no data; the loadData(0) call from initData fills it.
    adapter = new ResourceAdapter(null);
    adapter.openLoadAnimation();
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.setOnItemClickListener(this);

    final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    // With a span count of 2, items of view type 3 take one column and every other type takes the
    // whole row, so resources sit two per row under a full-width item.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // resources take one column, category headers the whole row
        return adapter.getItemViewType(position) == 3 ? 1 : layoutManager.getSpanCount();
      }
    });

    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  protected void initData() {
    loadData(0);
  }

  @OnClick(R.id.toolbar_right_image)
  public void onViewClicked() {
    SearchActivity.start(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_magazine_category;
  }

  @Override
  public void onRefresh() {
    loadData(0);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    SimpleResource simpleResource = (SimpleResource) adapter.getItem(position);
    // category headers are not clickable
    if (simpleResource.getTemplateType() == 101) {
      return;
    }
    ResourceListActivity.start(this, simpleResource.getResourceId(), simpleResource.getResourceName(), simpleResource.getBuyType());
  }

  @Override
  public void onLoadMoreRequested() {
    // Sends the number of categories already received; for example, after a first response of 5
    // categories this calls loadData(5).
    loadData(loadedCount);
  }

  /**
   * load data.
   */
  private void loadData(final int page) {
    // page is 0 for a refresh and loadedCount for load-more; PAGE_SIZE caps how many categories
    // the response holds.
    FollowApi.getResourceCategoryList("5b88a01ea22b9d0037ea7de4", page, PAGE_SIZE)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            // doOnSubscribe sits after subscribeOn, so this runs on the thread that calls
            // subscribe, here the main thread, and can safely touch the spinner.
            if (page == 0) {
              swipeRefreshLayout.setRefreshing(true);
            }
          }
        }).map(new Function<HLResponse<ListResult<ResourceCategory>>, List<SimpleResource>>() {
      @Override
      public List<SimpleResource> apply(HLResponse<ListResult<ResourceCategory>> response) throws Exception {
        // This map step runs on the io thread, so both counters are updated before the list
        // reaches the main thread.
        totalCount = response.result.total;
        // A refresh resets the count first, so afterwards loadedCount equals just this response's
        // category count.
        if (page == 0) {
          loadedCount = 0;
        }
        // Adds categories, not flattened items. For example, with a total of 12 and PAGE_SIZE 5,
        // loadedCount goes 5, 10, 12, and at 12 >= 12 load-more is ended.
        loadedCount = loadedCount + response.result.items.size();
        List<SimpleResource> resourceList = new ArrayList<>();
        for (ResourceCategory resourceCategory : response.result.items) {
          SimpleResource top = new SimpleResource();
          top.setTemplateType(101);
          top.setResourceName(resourceCategory.getResourceName());
          resourceList.add(top);
          for (SimpleResource normal : resourceCategory.getResources()) {
            // Copies the item type into the buy type, which onItemClick passes on to
            // ResourceListActivity.
            normal.setBuyType(normal.getItemType());
            normal.setTemplateType(3);
            resourceList.add(normal);
          }
        }
        return resourceList;
      }
    })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            // doFinally runs on success, error or disposal, so a refresh spinner turned on in
            // doOnSubscribe is turned off on each of those paths.
            if (page == 0) {
              swipeRefreshLayout.setRefreshing(false);
            }
          }
        })
        .subscribe(new Observer<List<SimpleResource>>() {
          @Override
          public void onSubscribe(Disposable d) {
            // The subscription is handed to addDisposable on BaseActivity.
            addDisposable(d);
          }

          @Override
          public void onNext(List<SimpleResource> resourceList) {
            setResults(resourceList);
          }

          private void setResults(List<SimpleResource> resourceList) {
            if (page == 0) {
              // A refresh replaces the whole list; load-more appends and then marks the footer's
              // request as complete so another can start.
              adapter.setNewData(resourceList);
            } else {
              adapter.addData(resourceList);
              adapter.loadMoreComplete();
            }
            // Checked after both branches, so a first response that already covers the total ends
            // load-more at once.
            if (loadedCount >= totalCount) {
              adapter.loadMoreEnd(true);
            }
          }

          @Override
          public void onError(Throwable e) {
            // A failed refresh shows the error message as a toast and keeps the current list; a
            // failed load-more puts the footer into its failed state instead.
            if (page == 0) {
              ToastUtils.showToast(e.getMessage());
            } else {
              adapter.loadMoreFail();
            }
          }

          @Override
          public void onComplete() {

          }
        });
  }
}

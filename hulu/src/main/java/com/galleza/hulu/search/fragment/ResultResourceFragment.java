/*
 * Shows resource search results as a Tangram list with pull-to-refresh and paging. A sticky
 * BaseEvent carries the keyword: onSearch stores it, cancels in-flight requests, clears the list
 * and calls requestSearch, which fetches the first page of searchResource and marks the section of
 * type 25 as a paged card. The engine then calls the AsyncPageLoader as the user nears the end,
 * and each page is appended to that card while loadedCount and the card's start parameter move
 * forward. Tapping a result posts its SearchHistory as a sticky event for the history list and
 * opens the resource.
 */
package com.galleza.hulu.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.event.BaseEvent;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.thor.ResourceRouter;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class ResultResourceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built in initView from TangramHelper's builder; it holds the list content and calls the
     * loaders and click support registered on it.
     */
    TangramEngine engine;
    TangramBuilder.InnerBuilder tangramHolder;

    /**
     * Number of items in the paged section so far; the first page sets it and each later page adds
     * to it.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the first page; being static, one value is shared by all instances of this
     * fragment.
     */
    private static int totalCount;
    /**
     * Items requested per call, for the first page and for each later page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Last keyword from onSearch; when it is empty, requestSearch only stops the spinner.
     */
    private String keyword;

    public static ResultResourceFragment newInstance() {
        return new ResultResourceFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefreshLayout.setOnRefreshListener(this);
        tangramHolder = TangramHelper.createBuilder(context);
        engine = tangramHolder.build();
        engine.addCardLoadSupport(
                new com.tmall.wireless.tangram.support.async.CardLoadSupport(new com.tmall.wireless.tangram.support.async.AsyncLoader() {
                    @Override
                    public void loadData(Card cell, @NonNull com.tmall.wireless.tangram.support.async.AsyncLoader.LoadedCallback viewHolder) {
                    }
                }, new com.tmall.wireless.tangram.support.async.AsyncPageLoader() {
                    @Override
                    public void loadData(final int page, @NonNull final Card cell, @NonNull final com.tmall.wireless.tangram.support.async.AsyncPageLoader.LoadedCallback loadMore) {
                        // The next offset comes from the card's loadParams start, which the first
                        // page sets and each later page moves forward.
                        ApiClient.getInstance().request("searchResource").param("name", keyword).param("start", cell.loadParams.optInt("start"))
                                .param("take", PAGE_SIZE).tag((Object) ResultResourceFragment.this.TAG).callback(new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject obj) {
                                try {
                                    // The fastjson result is a map, copied into an org.json object
                                    // because the engine parses org.json arrays.
                                    org.json.JSONObject res = new org.json.JSONObject(obj.getJSONObject("result"));
                                    JSONArray items = res.getJSONArray("items");
                                    if (items != null && items.length() > 0) {
                                        org.json.JSONObject json;
                                        JSONArray array;
                                        boolean found = false;
                                        for (int i = 0; i < items.length(); i++) {
                                            json = items.getJSONObject(i);
                                            // Only the first section of type 25 is used. Example:
                                            // total 25 and a first page of 10 give start 10; a
                                            // page of 10 makes loadedCount 20 and calls
                                            // finish(true); a last page of 5 makes it 25 and calls
                                            // finish(false), which ends paging.
                                            if (json.getInt("type") == 25) {
                                                array = json.getJSONArray("items");
                                                loadedCount += array.length();
                                                cell.loadParams.put("start", loadedCount);

                                                // The raw items are parsed into cells and appended
                                                // to the paged card, and the card is then told to
                                                // redraw.
                                                List<com.tmall.wireless.tangram.structure.BaseCell> cellList = engine.parseComponent(array);
                                                cell.addCells(cellList);

                                                loadMore.finish(totalCount > loadedCount);
                                                cell.notifyDataChange();

                                                found = true;
                                                break;
                                            }
                                        }
                                        // A page with no type 25 section ends paging.
                                        if (!found) {
                                            loadMore.finish(false);
                                        }
                                    } else {
                                        loadMore.finish(false);
                                        ToastUtils.show("NO DATA");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据解析异常");
                                }
                            }

                            @Override
                            public void onError(ErrorMessage msg) {
                                loadMore.fail(true);
                                ToastUtils.show(msg.getMessage());
                            }
                        }).execute();
                    }
                })
        );
        engine.addSimpleClickSupport(new com.tmall.wireless.tangram.support.SimpleClickSupport() {
            @Override
            public void onClick(View view, com.tmall.wireless.tangram.structure.BaseCell cell, int eventType) {
                super.onClick(view, cell, eventType);
                // Result cells carry their resource data in a result object; cells without one are
                // ignored.
                org.json.JSONObject jo = cell.optJsonObjectParam("result");
                Log.e(ResultResourceFragment.this.TAG, String.valueOf(jo));
                if (jo != null) {
                    String rid = jo.optString("resourceId");
                    String rname = jo.optString("resourceName");
                    int type = jo.optInt("resourceType");
                    String image = jo.optString("smallCoverImage");
                    // Posted as a sticky event so the history list receives it even if it has not
                    // registered yet.
                    SearchHistory history = new SearchHistory(rid, rname, type, image);
                    EventBus.getDefault().postSticky(history);
                    ResourceRouter.open(ResultResourceFragment.this.context, rid, type);
                }
            }
        });
        // Auto load-more with a preload number of 2 lets the engine call the page loader before
        // the last item is reached.
        engine.enableAutoLoadMore(true);
        engine.setPreLoadNumber(2);
        engine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events are forwarded to the engine, which uses them to decide when to
                // load more.
                engine.onScrolled();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Registering here delivers any keyword already posted as a sticky event, so a search
        // started before this page existed still runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with this fragment so no callback reaches the views after
        // destruction.
        ApiClient.getInstance().cancel((Object) TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearch(BaseEvent event) {
        // The keyword is stored even when empty, so a later pull-to-refresh sees the same value.
        this.keyword = event.getMessage();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // First-page and page-loader requests share this tag, so results for an older keyword are
        // dropped before the list is cleared.
        ApiClient.getInstance().cancel((Object) TAG);
        engine.setData(new JSONArray());
        // An empty keyword leaves the list empty with no spinner.
        if (!TextUtils.isEmpty(event.getMessage())) {
            swipeRefreshLayout.setRefreshing(true);
            requestSearch();
        }
    }

    private void requestSearch() {
        // A refresh with no keyword only stops the spinner.
        if (TextUtils.isEmpty(keyword)) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        // The first page always starts at offset 0; later offsets come from the page loader.
        ApiClient.getInstance().request("searchResource").param("name", keyword).param("start", 0).param("take", PAGE_SIZE)
                .tag((Object) TAG).callback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The spinner stops before parsing, so it is cleared whether parsing succeeds or
                // not.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    org.json.JSONObject res = new org.json.JSONObject(obj.getJSONObject("result"));
                    JSONArray items = res.getJSONArray("items");
                    if (items != null && items.length() > 0) {
                        // The total is read once here and compared with loadedCount by every later
                        // page.
                        totalCount = res.optInt("total");
                        org.json.JSONObject json;
                        org.json.JSONObject jo;
                        for (int i = 0; i < items.length(); i++) {
                            json = items.getJSONObject(i);
                            // the section of type 25 gets the parameters for loading further pages
                            if (json.getInt("type") == 25) {
                                JSONArray ig = json.getJSONArray("items");
                                loadedCount = ig.length();
                                // These keys make the engine treat the section as an async paged
                                // card; start equals the items already shown, for example 10 after
                                // a first page of 10, and hasMore is false when total does not
                                // exceed that count.
                                json.put("load", "searchResource");
                                json.put("loadType", 1);
                                json.put("hasMore", totalCount > loadedCount);
                                jo = new org.json.JSONObject();
                                jo.put("start", loadedCount);
                                json.put("loadParams", jo);

                                break;
                            }
                        }
                        // The whole response replaces earlier content, including any cells
                        // appended by older pages.
                        engine.setData(items);
                    } else {
                        ToastUtils.show("NO DATA");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("数据解析异常");
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                // The spinner is stopped on failure too; a null msg skips only the toast.
                swipeRefreshLayout.setRefreshing(false);
                if (msg != null) {
                    ToastUtils.show(msg.getMessage());
                }
            }
        }).execute();

    }

    /**
     * Pull-to-refresh repeats the first-page request for the current keyword.
     */
    @Override
    public void onRefresh() {
        requestSearch();
    }

    /**
     * This layout must contain the recyclerview and swiperefreshlayout ids bound for this
     * fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }
}

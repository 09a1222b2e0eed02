/*
 * Shows a pull-to-refresh list of liked articles drawn by a Tangram engine, fetched from the
 * "getLikeArticles" v2 request ten items at a time. loadFirstPage fetches the first slice and
 * marks the first card of type 1 as an async paged card, with a "start" offset in its loadParams.
 * It then hands the whole array to the engine. As the list scrolls, the engine calls the page
 * loader registered in initData, which requests the next slice from that offset, appends the
 * parsed cells to the card and advances loadedCount. totalCount from the first response and
 * loadedCount decide whether more pages remain, and each refresh repeats the first-page load.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.DialogFeedMore;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyPraiseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResourceType {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;

    /**
     * Sent as "take" on every request, the first page and each later page alike.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Total reported by the first-page response; missing "total" gives 0. Static, so it is shared
     * by every instance of this activity, and it is compared with loadedCount to decide hasMore.
     */
    private static int totalCount;
    /**
     * Items held by the paged card so far, which is also the next "start" offset. Each first-page
     * load resets it to the first card's item count, and each later page adds its own count.
     */
    private int loadedCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPraiseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);
        toolBarTitle.setText("我赞过的");

        swiperefreshlayout.setOnRefreshListener(this);

        // The engine is built here, and card-load and click support are added to it before
        // bindView attaches it to the RecyclerView below.
        engineHelper = TangramHelper.createBuilder(this);


        engine = engineHelper.build();
        // The per-card AsyncLoader does nothing, so only the AsyncPageLoader supplies data to
        // cards marked for paging in loadFirstPage.
        com.tmall.wireless.tangram.support.async.CardLoadSupport adapter = new com.tmall.wireless.tangram.support.async.CardLoadSupport(new com.tmall.wireless.tangram.support.async.AsyncLoader() {
            @Override
            public void loadData(Card cell, @NonNull com.tmall.wireless.tangram.support.async.AsyncLoader.LoadedCallback callback) {

            }
        }, new com.tmall.wireless.tangram.support.async.AsyncPageLoader() {
            @Override
            public void loadData(int no, @NonNull Card cell, @NonNull com.tmall.wireless.tangram.support.async.AsyncPageLoader.LoadedCallback callback) {

                // The offset comes from the card's loadParams, written first by loadFirstPage and
                // then after each page here; after a first page of 10 items the request asks for
                // start 10, take 10.
                ApiClient.getInstance().newRequest("getLikeArticles").setVersion("v2")
                        .addParam("start", cell.loadParams.optInt("start"))
                        .addParam("take", PAGE_SIZE)
                        .setTag(requestTag)
                        .setCallback(new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {

                                try {
                                    // The fastjson result is turned into org.json objects, so the
                                    // items can go to engine.parseComponent as an org.json array.
                                    org.json.JSONObject object = new org.json.JSONObject(result.getJSONObject("result"));
                                    JSONArray jsonArray = object.getJSONArray("items");

                                    // An empty page shows a toast and finishes the callback with
                                    // no more pages.
                                    if (jsonArray == null || jsonArray.length() <= 0) {
                                        ToastUtils.show("NO DATA");
                                        callback.finish(false);
                                        return;
                                    }

                                    // Only the first entry whose type is 1 is used; its own
                                    // "items" array holds the cells to append, and the loop stops
                                    // after it.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        if (jsonObject.getInt("type") != 1) {
                                            continue;
                                        } else {
                                            JSONArray imgJsonArray = jsonObject.getJSONArray("items");

                                            // With a total of 25: the first page leaves
                                            // loadedCount at 10. This page adds 10, giving 20,
                                            // start 20 and finish(true). The next page adds 5,
                                            // giving 25, and finish(false), so no further page is
                                            // requested.
                                            loadedCount += imgJsonArray.length();
                                            cell.loadParams.put("start", loadedCount);
                                            List<com.tmall.wireless.tangram.structure.BaseCell> models = engine.parseComponent(imgJsonArray);
                                            cell.addCells(models);

                                            // Tells the page loader whether another page exists;
                                            // notifyDataChange then redraws the card with the
                                            // appended cells.
                                            callback.finish(totalCount > loadedCount);

                                            cell.notifyDataChange();
                                            break;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A parse failure only prints the trace and shows a toast.
                                    ToastUtils.show("数据解析异常");
                                }
                            }

                            @Override
                            public void onError(ErrorMessage error) {
                                // Reports the failed page to the engine's callback before showing
                                // the server's message.
                                callback.fail(true);
                                ToastUtils.show(error.getMessage());
                            }
                        }).execute();

            }
        });

        engine.addCardLoadSupport(adapter);

        // The "more" button of an article opens the feed-more dialog. The cell is cast to
        // DialogFeedMore.OnNotInterestedListener, so any cell with that view id must implement it.
        engine.addSimpleClickSupport(new com.tmall.wireless.tangram.support.SimpleClickSupport() {
            @Override
            public void onClick(View view, com.tmall.wireless.tangram.structure.BaseCell cell, int type) {
                super.onClick(view, cell, type);

                switch (view.getId()) {
                    case R.id.iv_main_article_more:
                        UserNavigator.showFeedMore(MyPraiseActivity.this, (DialogFeedMore.OnNotInterestedListener) cell);
                        break;

                }

            }
        });
        // Auto load-more relies on the scroll listener below, which forwards each scroll to
        // engine.onScrolled so the engine can call the page loader.
        engine.enableAutoLoadMore(true);
        engine.bindView(recyclerview);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });

    }

    @Override
    protected void initParams() {

    }

    /**
     * Built in initData and used by both the first-page load and the page loader.
     */
    TangramEngine engine;
    TangramBuilder.InnerBuilder engineHelper;

    @Override
    protected void onStartLoad() {
        // The spinner stays on until the first-page request succeeds or fails.
        swiperefreshlayout.setRefreshing(true);
        loadFirstPage();
    }

    private void loadFirstPage() {
        ApiClient.getInstance().newRequest("getLikeArticles").setVersion("v2")
                .addParam("start", 0)
                .addParam("take", PAGE_SIZE)
                .setTag(requestTag)
                .setCallback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        swiperefreshlayout.setRefreshing(false);

                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result.getJSONObject("result"));
                            JSONArray jsonArray = object.getJSONArray("items");

                            // An empty first page leaves the engine's earlier data, totalCount and
                            // loadedCount as they were.
                            if (jsonArray == null || jsonArray.length() <= 0) {
                                ToastUtils.show("NO DATA");
                                return;
                            }

                            totalCount = object.optInt("total");

                            // 为 type 为 1 的卡片配置加载更多的参数
                            for (int i = 0; i < jsonArray.length(); i++) {
                                org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.getInt("type") != 1) {
                                    continue;
                                } else {
                                    // The load, loadType, hasMore and loadParams keys make this
                                    // card async-paged for Tangram. With a total of 25 and 10
                                    // items in the card: loadedCount 10, hasMore true, loadParams
                                    // start 10.
                                    loadedCount = jsonObject.getJSONArray("items").length();
                                    jsonObject.put("load", "getLikeArticles");
                                    jsonObject.put("loadType", 1);
                                    jsonObject.put("hasMore", totalCount > loadedCount);
                                    org.json.JSONObject parmObject = new org.json.JSONObject();
                                    parmObject.put("start", loadedCount);
                                    jsonObject.put("loadParams", parmObject);
                                    break;
                                }
                            }
                            // setData replaces everything shown, so a refresh rebuilds the list
                            // from this page before the engine loads its first card.
                            engine.setData(jsonArray);
                            engine.loadFirstPageCard();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("数据解析异常");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // The spinner is stopped whatever the error; the message is shown only
                        // when an error object is present.
                        swiperefreshlayout.setRefreshing(false);
                        if (error != null) {
                            ToastUtils.show(error.getMessage());
                        }
                    }
                }).execute();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from start 0, which also resets loadedCount.
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with requestTag, so their callbacks do not run against a
        // destroyed screen.
        ApiClient.getInstance().cancelRequests(requestTag);
    }
}

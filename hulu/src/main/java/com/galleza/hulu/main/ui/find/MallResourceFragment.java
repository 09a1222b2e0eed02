/*
 * Shows a recommendation feed rendered by a Tangram engine for one request type, taken from the
 * fragment arguments. requestRecommend fetches the first page and finds the first item of type 25.
 * It turns that item into a paged card with id "mallFallsId" and a start offset. When the reported
 * total exceeds what arrived, it appends a "loadingVeiwId" card holding a load-state cell. Later
 * pages come through the page loader registered in initView, which appends products to that card
 * and moves loadedCount and the card's start forward. It sets the load-state cell to 0, 1 or -1,
 * and tapping a failed one retries. Refresh, login or registration success and logout all rerun
 * the first-page request.
 */
package com.galleza.hulu.main.ui.find;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.tangram.cell.LoadStateCard;
import com.galleza.hulu.tangram.support.CardRegistrar;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

public class MallResourceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    //请求类别
    public static final int REQUEST_TYPE_27 = 27;
    /**
     * REQUEST_TYPE_27 matches the fallback that readArguments uses when no requestType argument is
     * present.
     */
    public static final int REQUEST_TYPE_21 = 21;
    public static final int REQUEST_TYPE_22 = 22;
    public static final int REQUEST_TYPE_23 = 23;
    public static final int REQUEST_TYPE_24 = 24;

    TangramBuilder.InnerBuilder tangramBuilder;
    TangramEngine tangramEngine;
    /**
     * Sent as the "type" parameter by both the first-page request and the page loader.
     */
    private int requestType;

    /**
     * Set only by requestRecommend from the response's "total"; the page loader compares
     * loadedCount against it to decide whether more pages remain.
     */
    private int totalCount;
    private static final int PAGE_SIZE = 10;

    /**
     * Set to the first page's product count, increased by each later page, and written back as the
     * paged card's "start" parameter.
     */
    private int loadedCount = 0;//已加载的数据个数


    public static MallResourceFragment newInstance(int requestType) {
        MallResourceFragment mallResourceFragment = new MallResourceFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in readArguments.
        bundle.putInt("requestType", requestType);

        mallResourceFragment.setArguments(bundle);
        return mallResourceFragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        requestType = arguments.getInt("requestType", 27);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefreshLayout.setOnRefreshListener(this);
        tangramBuilder = TangramHelper.create(context);
        tangramEngine = tangramBuilder.build();
        // The single-card loader does nothing; all fetching goes through the page loader passed
        // second.
        final com.tmall.wireless.tangram.support.async.CardLoadSupport cellAdapter = new com.tmall.wireless.tangram.support.async.CardLoadSupport(new com.tmall.wireless.tangram.support.async.AsyncLoader() {

            @Override
            public void loadData(Card baseCell, @NonNull com.tmall.wireless.tangram.support.async.AsyncLoader.LoadedCallback info) {
            }
        }, new com.tmall.wireless.tangram.support.async.AsyncPageLoader() {
            @Override
            public void loadData(final int type, @NonNull final Card baseCell, @NonNull final com.tmall.wireless.tangram.support.async.AsyncPageLoader.LoadedCallback loader) {
                // Marks the load-state cell as loading (0) before the request; updateLoadState
                // returns quietly if the loading card is absent.
                updateLoadState(tangramEngine.findCardById("loadingVeiwId"), 0);
                ApiClient.getInstance().request("tangramRecommend")
                        .addParam("type", requestType)
                        .addParam("start", baseCell.loadParams.optInt("start"))
                        .addParam("take", PAGE_SIZE)
                        .tag(requestTag + requestType)
                        .enqueue(new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // A page for a card that a newer first page has replaced is dropped.
                                if (baseCell != tangramEngine.findCardById("mallFallsId")) {
                                    return;
                                }
                                try {
                                    // fastjson's JSONObject is a Map, so the result is rebuilt as
                                    // an org.json object to match the parsing below.
                                    org.json.JSONObject resultJson = new org.json.JSONObject(jsonObject.getJSONObject("result"));
                                    JSONArray jsonArray = resultJson.getJSONArray("items");
                                    boolean found = false;
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            org.json.JSONObject itemJson = jsonArray.getJSONObject(i);
                                            // Only the first type-25 item is used; the loop breaks
                                            // after it.
                                            if (itemJson.getInt("type") == 25) {
                                                JSONArray products = itemJson.getJSONArray("items");
                                                found = true;
                                                // With total 25, pages of 10, 10 and 5 take
                                                // loadedCount to 10, 20 and 25; the last page calls
                                                // finish(false) and removes the loading card.
                                                loadedCount = loadedCount + products.length();
                                                baseCell.loadParams.put("start", loadedCount);
                                                List<com.tmall.wireless.tangram.structure.BaseCell> cards = tangramEngine.parseComponent(products);
                                                baseCell.addCells(cards);
                                                // The argument tells the engine whether more pages
                                                // remain after this one.
                                                loader.finish(totalCount > loadedCount);
                                                baseCell.notifyDataChange();

                                                if (totalCount <= loadedCount) {
                                                    tangramEngine.getGroupBasicAdapter().removeGroup(tangramEngine.findCardById("loadingVeiwId"));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // A response without a type-25 item ends like a failure.
                                    if (found) {
                                        // 1 marks the page as loaded; -1 below marks a failure,
                                        // which the click handler treats as a retry request.
                                        updateLoadState(tangramEngine.findCardById("loadingVeiwId"), 1);
                                    } else {
                                        loader.fail(true);
                                        updateLoadState(tangramEngine.findCardById("loadingVeiwId"), -1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    loader.fail(true);
                                    updateLoadState(tangramEngine.findCardById("loadingVeiwId"), -1);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                loader.fail(true);
                                updateLoadState(tangramEngine.findCardById("loadingVeiwId"), -1);
                            }
                        }).send();
            }
        });

        tangramEngine.addCardLoadSupport(cellAdapter);
        tangramEngine.addSimpleClickSupport(new CardRegistrar());
        // The second click handler supplies retry: tapping a LoadStateCard whose state is -1 asks
        // the paged card to load again from its current start.
        tangramEngine.addSimpleClickSupport(new com.tmall.wireless.tangram.support.SimpleClickSupport() {
            @Override
            public void onClick(View view, com.tmall.wireless.tangram.structure.BaseCell card, int type) {
                super.onClick(view, card, type);
                try {
                    // extras.getInt throws JSONException when "loadState" is missing, which the
                    // catch below absorbs.
                    if (card instanceof LoadStateCard && card.extras.getInt("loadState") == -1) {
                        Card mallCell = tangramEngine.findCardById("mallFallsId");
                        cellAdapter.loadMore(mallCell);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        tangramEngine.enableAutoLoadMore(true);
        // The engine takes over the recycler view here, after load support and click support are
        // registered.
        tangramEngine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll is passed to the engine, which needs it for the auto load-more
                // enabled above.
                tangramEngine.onScrolled();
            }
        });
        // Unregistering happens only in onDestroy, so the check stops a repeat call from
        // registering this fragment twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

    }

    /**
     * 改变加载标志的状态
     *
     * @param state       0正在加载1加载成功-1加载失败
     */
    private void updateLoadState(final Card loadingCell, int state) {
        if (loadingCell == null) {
            return;
        }
        // Only the last cell is changed, and only when it is a LoadStateCard; the loading card
        // built in requestRecommend holds one such item.
        List<com.tmall.wireless.tangram.structure.BaseCell> cardList = loadingCell.getCells();
        if (cardList.size() > 0) {
            com.tmall.wireless.tangram.structure.BaseCell card = cardList.get(cardList.size() - 1);
            if (card instanceof LoadStateCard) {
                LoadStateCard loadStateCard = (LoadStateCard) card;
                try {
                    loadStateCard.extras.put("loadState", state);
                    loadStateCard.notifyDataChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The spinner is cleared by requestRecommend's callback on success or on error.
        swipeRefreshLayout.setRefreshing(true);
        requestRecommend();
    }



    /**
     * Always asks for offset 0 and replaces the engine's data, so cells added by earlier pages are
     * dropped.
     */
    private void requestRecommend() {
        ApiClient.getInstance().request("tangramRecommend")
                .addParam("type", requestType)
                .addParam("start", 0)
                .addParam("take", PAGE_SIZE)
                .tag(requestTag + requestType)
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            org.json.JSONObject resultJson = new org.json.JSONObject(jsonObject.getJSONObject("result"));
                            JSONArray jsonArray = resultJson.getJSONArray("items");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // total is read only when items exist, so an empty response leaves
                                // totalCount and loadedCount unchanged.
                                MallResourceFragment.this.totalCount = resultJson.optInt("total");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    org.json.JSONObject itemJson = jsonArray.getJSONObject(i);
                                    if (itemJson.getInt("type") == 25) {
                                        JSONArray products = itemJson.getJSONArray("items");
                                        loadedCount = products.length();
                                        // These keys turn the type-25 card into a paged card: the
                                        // request name, loadType 1, whether more remains, the
                                        // start offset, and the id that the page loader and retry
                                        // handler use to find it.
                                        itemJson.put("load", "tangramRecommend");
                                        itemJson.put("loadType", 1);
                                        itemJson.put("hasMore", totalCount > loadedCount);
                                        org.json.JSONObject loadJson = new org.json.JSONObject();
                                        loadJson.put("start", loadedCount);
                                        itemJson.put("loadParams", loadJson);
                                        itemJson.put("id", "mallFallsId");

                                        // With total 8 and a first page of 8, no loading card is
                                        // added and hasMore is false, so paging never starts.
                                        if (totalCount > loadedCount) {
                                            org.json.JSONObject loadingJson = new org.json.JSONObject();
                                            loadingJson.put("type", 1);
                                            loadingJson.put("id", "loadingVeiwId");

                                            org.json.JSONObject loadStateJson = new org.json.JSONObject();
                                            // loadState starts at 0 (loading); updateLoadState and
                                            // the click handler act on this cell only when it is
                                            // built as a LoadStateCard.
                                            loadStateJson.put("type", 400);
                                            loadStateJson.put("loadState", 0);//0正在加载1加载成功-1加载失败
                                            JSONArray itemJsonArry = new JSONArray();
                                            itemJsonArry.put(loadStateJson);
                                            loadingJson.put("items", itemJsonArry);
                                            // Appended after every existing item, so the loading
                                            // card sits at the end of the feed.
                                            jsonArray.put(loadingJson);
                                        }
                                        break;
                                    }
                                }

                                tangramEngine.setData(jsonArray);
                                tangramEngine.loadFirstPageCard();

                            } else {
                                // No items leaves the feed that was already shown in place.
                                ToastUtils.show("NO DATA");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("数据解析异常");
                        }
                    }

                    @Override
                    public boolean isAlive() {
                        // Reports false once the view binding's unbind has nulled
                        // swipeRefreshLayout.
                        return swipeRefreshLayout != null;
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        swipeRefreshLayout.setRefreshing(false);

                        // The network toast appears only when an error message object is supplied.
                        if (errorMessage != null) {
                            ToastUtils.show("网络出错！请检查网络连接");

                        }
                    }
                }).send();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }

    @Override
    public void onRefresh() {
        // Reruns the first page, which resets loadedCount and the paged card when the response
        // arrives.
        requestRecommend();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // The engine is destroyed before in-flight requests are cancelled.
        tangramEngine.destroy();
        // Both request paths tag their calls with requestTag + requestType, so this cancels any
        // in-flight page.
        ApiClient.getInstance().cancel(requestTag + requestType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(LoginMsg loginMsg) {
        // Both success codes fall through to the same reload; any other code does nothing.
        switch (loginMsg.getCode()) {
            case LoginMsg.CODE_LOGIN_SUCCESS:
            case LoginMsg.CODE_REGIST_SUCCESS:
                requestRecommend();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg logoutMsg) {
        // Any logout reloads the first page.
        requestRecommend();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Scrolling to the top is skipped while a refresh is showing or after the refresh layout
        // has been cleared by unbind.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            recyclerView.scrollToPosition(0);
        }
    }
}

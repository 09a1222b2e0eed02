/*
 * Shows one user's articles through a Tangram engine bound to the RecyclerView, rather than a list
 * adapter. lazyLoad and loadData both call loadArticles, which fetches getUserArticlesV2, parses
 * the items array into cards, replaces the engine's data and starts loading the first-page cards.
 * Cards filled asynchronously go through the CardLoadSupport set up in initViews. It requests the
 * same endpoint with parameters from the card's load query, swaps the loading card for the parsed
 * cards and records the outcome on a LoadStateCard. Taps on an article's more button open a diary
 * dialog; taps on the load-fail view retry the async load.
 */
package com.galleza.hulu.user.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.dialog.DialogFeedMore;
import com.galleza.hulu.common.dialog.DialogUserDiary;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.toast.MessageToast;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.tangram.cell.ArticleCell;
import com.galleza.hulu.tangram.cell.LoadStateCard;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用户中心日記標籤内容列表（使用Tangram框架）
 */
public class UserMainDiaryUserTangramFragment extends RefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView rvUserMain;

    private static final int PAGE_SIZE = 10;
    private static final int PREFETCH_COUNT = 5;

    private String userId;
    private static final int dividerSpacing = DensityUtils.dp2px(5);

    private int loadedCount = 0;
    private static int totalCount;

    private TangramEngine tangramEngine;
    private TangramBuilder.InnerBuilder engineBuilder;
    private String nextStartId;

    public static UserMainDiaryUserTangramFragment newInstance(String userId) {
        UserMainDiaryUserTangramFragment fragment = new UserMainDiaryUserTangramFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The engine is built once from this builder; card loading and click handling are
        // registered on it before bindView attaches it to the list.
        engineBuilder = TangramHelper.createBuilder(context);
        tangramEngine = engineBuilder.build();

        // Every path in the first loader ends in callback.finish() or callback.fail(false): items
        // found, items empty, a JSONException or a request error.
        final com.tmall.wireless.tangram.support.async.CardLoadSupport cellAdapter = new com.tmall.wireless.tangram.support.async.CardLoadSupport(new com.tmall.wireless.tangram.support.async.AsyncLoader() {
            @Override
            public void loadData(final Card cell, @NonNull final com.tmall.wireless.tangram.support.async.AsyncLoader.LoadedCallback callback) {
                // Load states used here: 0 before the request, 1 after a successful load, -1 on a
                // parse or network failure.
                updateLoadState(cell, 0);
                ApiRequest apiRequest = ApiClient.getInstance().request("getUserArticlesV2").callback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The response's result object becomes an org.json JSONObject; a
                            // missing or non-array items throws JSONException and lands in the
                            // catch below as a parse failure.
                            JSONArray jsonArray = new org.json.JSONObject(result.getJSONObject("result")).getJSONArray("items");
                            // When items are empty, the loader is finished and the card is set
                            // to state 1 without appending data.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // 删除加载中卡片
                                tangramEngine.getGroupBasicAdapter().removeGroup(cell);

                                // 调用解析器，获取卡片数据
                                tangramEngine.appendData(jsonArray);
                                callback.finish();

                                updateLoadState(cell, 1);
                            } else {
                                callback.finish();
                                updateLoadState(cell, 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("数据解析异常");
                            callback.fail(false);
                            updateLoadState(cell, -1);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        callback.fail(false);
                        updateLoadState(cell, -1);
                    }
                });

                // Query pairs after the "?" in cell.load become request parameters. A pair is skipped
                // unless it splits into exactly two parts on "=". For example "x?userId=7&take=10"
                // adds userId=7 and take=10, without URL decoding.
                String[] url = !TextUtils.isEmpty(cell.load) ? cell.load.split("\\?") : null;
                String[] params = null;
                String[] param = null;

                if (url != null && url.length > 1) {
                    params = url[1].split("&");
                }
                if (params != null && params.length > 0) {
                    for (String p : params) {
                        param = p.split("=");
                        if (param.length == 2) {
                            apiRequest.param(param[0], param[1]);
                        }
                    }
                }
                // Runs only after all parameters from cell.load are attached; this request carries
                // no userId unless the load query supplies one.
                apiRequest.execute();
            }
        }, new com.tmall.wireless.tangram.support.async.AsyncPageLoader() {
            @Override
            public void loadData(int i, @NonNull Card baseCell, @NonNull com.tmall.wireless.tangram.support.async.AsyncPageLoader.LoadedCallback callback) {
            }
        });
        tangramEngine.addCardLoadSupport(cellAdapter);

        tangramEngine.addSimpleClickSupport(new com.tmall.wireless.tangram.support.SimpleClickSupport() {
            @Override
            public void onClick(View view, com.tmall.wireless.tangram.structure.BaseCell structure, int position) {
                super.onClick(view, structure, position);
                switch (view.getId()) {
                    case R.id.iv_main_article_more:
                        // Opens the more-options dialog for the tapped article. The cell is cast
                        // both to ArticleCell and to the not-interested listener, so it must be
                        // both.
                        DialogUserDiary.newInstance(userId, ((ArticleCell) structure).article.getId())
                                .setFeedMoreListener((DialogFeedMore.OnNotInterestedListener) structure)
                                .setDimAmount(0.3f)
                                .setShowBottom(true)
                                .show(getFragmentManager());
                        break;
                    case R.id.view_load_fail:
                        // Retry: runs the async load again for the card with id loadingVeiwId; the
                        // loader first resets that card's state to 0.
                        cellAdapter.doLoad(tangramEngine.findCardById("loadingVeiwId"));
                        break;
                }
            }
        });

        // With auto load-more on and a preload number of 3, the engine can start loading cards
        // before the user scrolls to them.
        tangramEngine.enableAutoLoadMore(true);
        tangramEngine.setPreLoadNumber(3);
        tangramEngine.bindView(rvUserMain);

        // Scroll events are passed on to the engine to drive the auto load-more enabled above.
        rvUserMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                tangramEngine.onScrolled();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first display uses an empty startId, so neither startId nor pullType is sent.
        loadArticles("", PAGE_SIZE);
    }

    /**
     * 加载主页用户文章
     *
     * @param startId 最后一条数据id,下拉刷新时无需传入
     */
    private void loadArticles(final String startId, int take) {
        // Each response with items replaces all cards through setData rather than appending. With
        // a startId, startId and pullType=down are also sent, and a toast reports the response's
        // total: 3 gives the updated-3-items message, 0 gives the no-more-content message. Both
        // callers pass an empty startId, so that toast does not appear for them.
        ApiRequest apiRequest = ApiClient.getInstance().request("getUserArticlesV2").tag(this.tag);
        apiRequest.param("take", take).param("userId", userId);
        if (!TextUtils.isEmpty(startId)) {
            apiRequest.param("startId", startId).param("pullType", "down");
        }
        apiRequest.callback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    org.json.JSONObject object = new org.json.JSONObject(result.getJSONObject("result"));
                    JSONArray jsonArray = object.getJSONArray("items");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        nextStartId = object.optString("startId");
                        List list = tangramEngine.parseData(jsonArray);
                        tangramEngine.setData(list);
                        // After setData, loadFirstPageCard starts the loads for first-page cards,
                        // which reach the CardLoadSupport loader.
                        tangramEngine.loadFirstPageCard();
                        if (!TextUtils.isEmpty(startId)) {
                            int total = object.optInt("total");
                            StringBuilder stringBuilder = new StringBuilder();
                            if (total > 0) {
                                stringBuilder.append("已更新").append(total).append("条内容");
                            } else {
                                stringBuilder.append("暂无更多内容");
                            }
                            MessageToast.show(getContext(), stringBuilder.toString());
                        }
                    } else {
                        // An empty items array leaves the current cards in place and only shows a
                        // toast.
                        ToastUtils.show("NO DATA");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("数据解析异常");
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                if (error != null) {
                    ToastUtils.show(error.getMessage());
                }
            }
        });
        apiRequest.execute();
    }

    /**
     * Writes state into the loadState extra of the card's first cell and redraws that cell, only
     * when it is a LoadStateCard. A null card or a card with no cells is left alone.
     */
    private void updateLoadState(Card cell, int state) {
        if (cell == null) {
            return;
        }
        if (cell.getCells().size() > 0) {
            com.tmall.wireless.tangram.structure.BaseCell structure = cell.getCells().get(0);
            if (structure instanceof LoadStateCard) {
                LoadStateCard loadStateCard = (LoadStateCard) structure;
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
    public View getScrollableView() {
        return rvUserMain;
    }

    @Override
    public void loadData() {
        // Refresh reload: the same request as the first display, and it replaces all cards.
        loadArticles("", PAGE_SIZE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    public class TangramItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public TangramItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = 2 * spacing;

            if (position == 0 || position == 1) {
                outRect.top = 2 * spacing;
            } else {
                outRect.top = 0;
            }
        }
    }
}

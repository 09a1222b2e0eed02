/*
 * Shows the signed-in user's liked sentences in a paged list with pull-to-refresh and load-more.
 * Each load goes through loadData(offset, refresh). A refresh asks for offset 0 and replaces the
 * list, while load-more asks from loadedCount and appends. The response's total decides when
 * load-more ends. A hint view serves as the adapter's empty view and shows login, no-data or
 * network-error states; tapping it opens login or retries. Each row's like button calls
 * toggleLike, which updates that row's count and state only after the server confirms.
 */
package com.galleza.hulu.mine.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.network.api.ApiRequest;
import com.galleza.hulu.common.net.RequestCallback;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.like.SimpleLike;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.mine.adapter.MyLikeSentenceAdapter;
import com.galleza.hulu.verse.ui.SentencesShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我喜欢的句子fragment
 */
public class MyLikeSentenceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * UI控件
     */
    @BindView(R.id.rv_my_like)
    RecyclerView rvMyLike;
    @BindView(R.id.srl_my_like)
    MySwipeRefreshLayout srlMyLike;
    /**
     * Empty view of the adapter. Its current type tells the click handler whether to open login or
     * retry.
     */
    private HintView hintView;

    /**
     * 列表
     */
    private MyLikeSentenceAdapter adapter;
    /**
     * Backing list handed to the adapter at creation. Later refreshes replace the adapter's data
     * through setNewData.
     */
    private List<SimpleLike> likeList;

    /**
     * 参数
     */
    private String userId;

    /**
     * 页面控制
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Static, so one value is shared by every instance of this fragment. Each successful response
     * overwrites it with that response's total.
     */
    private static int totalCount = 0;
    /**
     * Count of items fetched so far. It is the offset for the next load-more request.
     */
    private int loadedCount = 0;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // An empty or missing userId makes loadData() show the login hint instead of requesting
        // anything.
        userId = getArguments().getString("userId");
        Logger.d((Object) ("userId --> " + userId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        /**
         * 初始化视图控件
         */

        /** 初始化列表 */
        likeList = new ArrayList<>();
        adapter = new MyLikeSentenceAdapter(likeList);

        /** 设置空视图 */
        hintView = new HintView(context);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint type is compared against drawable ids, so these branches match only the
                // no-login and wifi-error modals.
                if (hintView.getType() == R.mipmap.ic_hint_no_login) {//点击去登录
                    /** 打开登录界面 */
                    LoginActivity.start(context);
                    // The hosting activity is closed after login is opened.
                    getActivity().finish();
                } else if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {//点击重试
                    /** 重新加载数据 */
                    srlMyLike.setRefreshing(true);
                    // The empty view is hidden while reloading, so the old hint doesn't flash over
                    // the refresh spinner.
                    adapter.isUseEmpty(false);
                    loadData(0, true);
                }
            }
        });
        adapter.setEmptyView(hintView);
        // The empty view stays off until a load result decides which hint to show.
        adapter.isUseEmpty(false);

        /** 开启item加载动画 */
        adapter.openLoadAnimation();

        /** 设置上拉加载更多 */
        adapter.setOnLoadMoreListener(this);

        /** 设置布局管理器 */
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvMyLike.setLayoutManager(manager);

        /** 布局列表 */
        rvMyLike.setAdapter(adapter);

        /** 设置子控件点击 */
        rvMyLike.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//子控件点击
                switch (view.getId()) {
                    case R.id.tv_sentence_like://喜欢
                        // The tapped view is passed along so it can be disabled while the like
                        // request is in flight.
                        toggleLike(view, position);
                        break;
                    case R.id.tv_sentence_share://分享
                        // Share opens with the row's summary and source name.
                        SimpleLike like = (SimpleLike) adapter.getItem(position);
                        SentencesShareActivity.start(context, like.getSummary(), like.getSourceName());
                        break;
                }
            }
        });

        /** 设置下拉刷新 */
        srlMyLike.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // With no user id, no request is made. The list stays empty and the login hint is shown.
        if (TextUtils.isEmpty(userId)) {
            adapter.isUseEmpty(true);
            hintView.setHintModal(HintModal.NO_LOGIN);
        } else {
            /** 加载列表数据 */
            srlMyLike.setRefreshing(true);
            adapter.isUseEmpty(false);
            loadData(0, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {//上拉加载更多
        // Continues from the number already loaded. For example, after two full pages the next
        // request starts at offset 20.
        loadData(loadedCount, false);
    }

    @Override
    public void onRefresh() {//下拉刷新

        /** 加载列表数据 */
        if (!TextUtils.isEmpty(userId)) {
            loadData(0, true);
        } else {
            // Without a user id there is nothing to refresh, so the spinner is stopped at once.
            srlMyLike.setRefreshing(false);
        }
    }

    /**
     * 功能: 加载数据
     *
     * @param refresh 是否需要刷新
     */
    private void loadData(final int offset, final boolean refresh) {
        // Requests PAGE_SIZE items starting at offset. The callback uses refresh to choose between
        // replacing the list and appending to it.
        ApiRequest.getLikeList(3, offset, PAGE_SIZE, new RequestCallback<List<SimpleLike>>() {
            @Override
            public void onSuccess(List<SimpleLike> likes, int total) {
                totalCount = total;

                if (refresh) {//刷新
                    /** 停止刷新 */
                    srlMyLike.setRefreshing(false);

                    // An empty refresh result clears the list and switches the empty view to the
                    // no-data hint.
                    if (likes == null || likes.size() == 0) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();

                        hintView.setHintModal(HintModal.NO_DATA);
                        adapter.isUseEmpty(true);
                    } else {
                        /** 重置列表数据 */
                        adapter.setNewData(likes);

                        // After a refresh, the count restarts from the first page's size.
                        loadedCount = likes.size();
                    }
                } else {//加载更多
                    /** 添加数据 */
                    adapter.addData(likes);
                    // For example, with a total of 23, pages of 10 and 10 bring the count to 20.
                    // The third page adds 3, reaching 23, which ends load-more below.
                    loadedCount = loadedCount + likes.size();

                    /** 加载更多完成 */
                    adapter.loadMoreComplete();
                }

                /** 列表数据全部加载完成 */
                if (loadedCount >= totalCount) {//没有更多了
                    // This runs after both refresh and load-more. A first page that already covers
                    // the total disables load-more immediately.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(ErrorMessage result) {
                /** 停止刷新 */
                if (refresh) {
                    srlMyLike.setRefreshing(false);

                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();

                    // Error code 2001 shows the login hint. Any other failure, or a null result,
                    // shows the network-error hint.
                    if (result != null && result.getCode() == 2001) {//未登录
                        hintView.setHintModal(HintModal.NO_LOGIN);
                        adapter.isUseEmpty(true);
                    } else {
                        hintView.setHintModal(HintModal.NET_ERROR);
                        adapter.isUseEmpty(true);
                    }
                } else {
                    // A failed load-more leaves the loaded rows in place and only marks the
                    // load-more attempt as failed.
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 功能: 点亮或灰暗喜欢
     */
    private void toggleLike(final View view, final int position) {
        SimpleLike like = adapter.getItem(position);
        // The count is captured before the request, and the callback writes back captured ±1. For
        // example, 5 becomes 4 after a cancel, or 6 after a like.
        final int likesCount = like.getLikesCount();
        // Blocks repeat taps until the request finishes. Both success and failure make the view
        // clickable again.
        view.setClickable(false);
        // An isLike value of 1 means the row is currently liked, so the tap cancels. Any other
        // value adds a like.
        if (like.getIsLike() == 1) {
            ApiRequest.cancelLike(3, like.getArticleId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String obj) {
                    view.setClickable(true);

                    adapter.getData().get(position).setLikesCount(likesCount - 1);
                    adapter.getData().get(position).setIsLike(0);

                    // Only this row is redrawn, so it shows the new count and state.
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(ErrorMessage result) {
                    view.setClickable(true);
                }
            });
        } else {
            ApiRequest.addLike(3, like.getArticleId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String obj) {
                    view.setClickable(true);

                    adapter.getData().get(position).setLikesCount(likesCount + 1);
                    adapter.getData().get(position).setIsLike(1);

                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(ErrorMessage result) {
                    view.setClickable(true);
                }
            });
        }
    }
}

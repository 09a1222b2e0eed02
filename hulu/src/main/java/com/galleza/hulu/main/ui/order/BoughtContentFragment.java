package com.galleza.hulu.main.ui.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.galleza.hulu.thor.ResourceRouter;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.LikeApi;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.push.UnRead;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.list.OrderList;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.main.adapter.OrderListAdapter;
import com.galleza.hulu.main.statistics.ResourceStatistics;
import com.galleza.hulu.main.unread.UnReadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of bought content. It pages through the "subscribe" request, optionally filtered by
 * resourceType, and merges unread counts into each row.
 */
public class BoughtContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, UnReadListener {

    private View rootView;

    // 资源类型，为 0 时不按类型筛选
    private int resourceType;

    @BindView(R.id.rv_bought_content)
    RecyclerView rvBoughtContent;
    @BindView(R.id.srl_bought_content)
    MySwipeRefreshLayout srlBoughtContent;

    /**
     * Rows requested per page. The next start offset is the number of rows already loaded.
     */
    private int pageSize = 20;

    private OrderListAdapter adapter;
    private List<OrderList> orderList = new ArrayList<>();
    private HintView hintView;
    /**
     * Makes the first call of M() refresh even when isHidden() alone would skip it.
     */
    private boolean isFirstLoad = true;

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, also when rootView is reused. O() removes it.
        ResourceStatistics.addUnReadListener(this);
        // The root view is kept when the view is re-created, so binding, layout manager,
        // decoration and touch listener are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bought_content, container, false);
            ButterKnife.bind(this, rootView);
            rvBoughtContent.setLayoutManager(new LinearLayoutManager(getContext()));
            BoughtContentFragment.SpaceItemDecoration decoration = new BoughtContentFragment.SpaceItemDecoration();
            rvBoughtContent.addItemDecoration(decoration);

            rvBoughtContent.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter ad, View view, int position) {
                    OrderList order = (OrderList) ad.getItem(position);
                    ResourceRouter.open(getContext(), order.getResourceId(), order.getResourceType());
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
                    switch (view.getId()) {
                        case R.id.v_order_user:
                            OrderList order = (OrderList) ad.getItem(position);
                            if (order.getAuthor() != null) {
                                UserNavigator.openUser(getContext(), order.getAuthor().getUserId());
                            }
                            break;
                        case R.id.tv_resource_title_like:
                            toggleLike(view, position);
                            break;
                    }
                }
            });

        }
        // A new adapter and hint view are built on every call over the same orderList, so rows
        // that are already loaded survive.
        initAdapter();
        srlBoughtContent.setOnRefreshListener(this);
        // Loads only when logged in and nothing is loaded yet. When logged out, isLoggedIn shows
        // the login hint.
        if (isLoggedIn() && orderList.size() == 0) {
            srlBoughtContent.setRefreshing(true);
            loadData(0);
        }
        return rootView;
    }

    private void loadData(final int start) {
        ApiRequest request = ApiRequest.getInstance()
                .newRequest("subscribe");
        Log.d("loadData", "执行");
        if (resourceType != 0) {
            request.addParam("resourceType", resourceType);
        }
        request.addParam("start", start)
                .addParam("take", pageSize)
                .setCallback(new ListResponseCallback<OrderList>(OrderList.class) {

                    @Override
                    public void onSuccess(List<OrderList> result, int totalCount) {
                        srlBoughtContent.setRefreshing(false);
                        // A start of 0 means refresh, so old rows are replaced rather than
                        // appended to.
                        if (start == 0) {
                            orderList.clear();
                            if (result.size() == 0) {
                                hintView.setHintModal(HintModal.EMPTY);
                                adapter.isUseEmpty(true);
                            }
                        }
                        if (result != null && result.size() != 0) {
                            adapter.loadMoreComplete();
                            orderList.addAll(attachUnRead(result));
                            adapter.notifyDataSetChanged();
                        }
                        // Paging ends once the loaded rows reach the server total. For example, a
                        // total of 45 with pages of 20 ends after starts 0, 20 and 40.
                        if (orderList.size() == totalCount) {
                            adapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // Code 2001 is treated as logged out: rows are dropped and the login hint
                        // is shown.
                        if (error != null && error.getCode() == 2001) {
                            hintView.setHintModal(HintModal.NO_LOGIN);
                            orderList.clear();
                            adapter.isUseEmpty(true);
                            adapter.notifyDataSetChanged();
                        } else if (orderList.size() == 0) {
                            hintView.setHintModal(HintModal.NETWORK_ERROR);
                            adapter.isUseEmpty(true);
                        }
                        adapter.loadMoreFail();
                        srlBoughtContent.setRefreshing(false);
                    }
                }).execute();
    }

    public void initAdapter() {
        adapter = new OrderListAdapter(orderList);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        rvBoughtContent.setAdapter(adapter);

        hintView = new HintView(getContext());
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint type is compared with icon resources. The wifi-error icon retries; the
                // no-login icon opens login.
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    loadData(0);
                    srlBoughtContent.setRefreshing(true);
                    adapter.isUseEmpty(false);
                } else if (hintView.getType() == R.mipmap.ic_hint_no_login) {
                    LoginActivity.start(getContext());
                }
            }
        });
        adapter.setEmptyView(hintView);
        adapter.isUseEmpty(false);
    }


    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The row count is used as the offset, so rows may only grow by appended pages.
        loadData(orderList.size());
    }

    @Override
    public void refreshUnRead() {
        attachUnRead(this.orderList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearMessageNum(UnRead unRead) {
        // Only the first row with that resource id is reset.
        for (int i = 0; i < orderList.size(); i++) {
            if (unRead.getUnReadId().equals(orderList.get(i).getResourceId())) {
                orderList.get(i).setMessageNum(0);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sets each unread count on the first row whose resource id matches. The same list is mutated
     * and returned.
     */
    private List<OrderList> attachUnRead(List<OrderList> list) {
        List<UnRead> unRead = ResourceStatistics.getUnReadList();

        for (UnRead aUnRead : unRead) {
            for (int i = 0; i < list.size(); i++) {
                if (aUnRead.getUnReadId().equals(list.get(i).getResourceId())) {
                    list.get(i).setMessageNum(aUnRead.getUnReadCount());
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销未读消息监听
        ResourceStatistics.removeUnReadListener(this);
    }

    /**
     * 切换点赞状态
     */
    private void toggleLike(final View v, final int position) {
        OrderList order = adapter.getItem(position);
        // Only the first article of an order is liked. Orders without articles are ignored.
        if (order.getArticles() == null || order.getArticles().size() == 0) return;
        // The view stays unclickable until the request returns, so one tap sends one request.
        v.setClickable(false);
        String productId = order.getArticles().get(0).getArticleId();
        // The count is read before the request. For example, 7 becomes 6 after a cancel and 8
        // after a like.
        final int likeCount = order.getArticles().get(0).getLikesCount();
        if (order.getArticles().get(0).getIsLike() == 1) {
            LikeApi.cancelLike(1, productId, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    v.setClickable(true);
                    // The row is looked up by position again when the reply arrives.
                    adapter.getData().get(position).getArticles().get(0).setLikesCount(likeCount - 1);
                    adapter.getData().get(position).getArticles().get(0).setIsLike(0);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onError(ErrorMessage error) {
                    v.setClickable(true);
                    ToastUtils.show(error.getMessage());
                }
            });
        } else {
            LikeApi.like(1, productId, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    v.setClickable(true);
                    adapter.getData().get(position).getArticles().get(0).setLikesCount(likeCount + 1);
                    adapter.getData().get(position).getArticles().get(0).setIsLike(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onError(ErrorMessage error) {
                    v.setClickable(true);
                    ToastUtils.show(error.getMessage());

                }
            });
        }

    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the last item gets a 10dp bottom gap.
            if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                outRect.bottom = DensityUtils.dp2px(10);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("显示", hidden + "");
        // Refreshes only when hidden is false.
        if (!hidden) {
            refreshIfLoggedIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() || isFirstLoad) {
            isFirstLoad = false;
            refreshIfLoggedIn();
        }
    }

    private void refreshIfLoggedIn() {
        Log.d("显示", "show");

        // The non-short-circuit & always runs isLoggedIn, which resets the hint and the empty
        // state. The hint type is read before that reset.
        if ((hintView.getType() == R.mipmap.ic_hint_no_login) & isLoggedIn()) {
            loadData(0);
            srlBoughtContent.setRefreshing(true);
            adapter.isUseEmpty(false);
        }

    }

    /**
     * Besides returning the login state, this clears rows and shows the login hint when logged
     * out, or clears the hint when logged in.
     */
    private boolean isLoggedIn() {
        if (!UserManager.getInstance().isLogin()) {
            orderList.clear();
            hintView.setHintModal(HintModal.NO_LOGIN);
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
            return false;
        } else {
            hintView.setHintModal(null);
            adapter.isUseEmpty(false);
            return true;
        }
    }
}

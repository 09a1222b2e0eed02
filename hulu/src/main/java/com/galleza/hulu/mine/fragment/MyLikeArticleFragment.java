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
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.LikeApi;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.like.SimpleLike;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.mine.adapter.LikeArticleAdapter;
import com.galleza.hulu.mine.presenter.LikePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :我喜欢的的文章fragment
 */

public class MyLikeArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, LikePresenter.LikeView{

    @BindView(R.id.rv_my_like)
    RecyclerView rvMyLike;
    @BindView(R.id.srl_my_like)
    MySwipeRefreshLayout srlMyLike;

    private LikeArticleAdapter likeAdapter;
    private List<SimpleLike> likeList;

    private HintView hintView;

    /**
     * Pages hold up to pageSize rows. loadedCount is the offset where the next page starts.
     * totalCount is static, so every instance of this class reads and writes the same value.
     */
    private static final int pageSize = 10;//一次获取的数量
    private static int totalCount = 0;//总数量，默认0
    private int loadedCount = 0;//已经加载了几条

    private String userId;

    private LikePresenter likePresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The fragment needs an arguments Bundle. An empty or missing userId makes initData show
        // the not-logged-in hint instead of loading.
        userId = getArguments().getString("userId");
        // Attached here and detached in O(), after the base class runs there.
        likePresenter = new LikePresenter(getActivity());
        likePresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        //初始化适配器
        likeList = new ArrayList<>();
        likeAdapter = new LikeArticleAdapter(likeList);
        hintView = new HintView(activity);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What a tap on the hint does depends on its icon. A network error retries from
                // row 0. Not logged in opens the login screen and finishes the host activity.
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    srlMyLike.setRefreshing(true);
                    likeAdapter.isUseEmpty(false);
                    loadLikes(0,true);
                }else if(hintView.getType() == R.mipmap.ic_hint_no_login){
                    LoginActivity.start(activity);
                    getActivity().finish();
                }
            }
        });

        likeAdapter.setEmptyView(hintView);
        // The empty view stays off until a load finishes, so the hint does not flash before the
        // first results arrive.
        likeAdapter.isUseEmpty(false);
        likeAdapter.openLoadAnimation();
        likeAdapter.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvMyLike.setLayoutManager(manager);
        rvMyLike.setAdapter(likeAdapter);
        rvMyLike.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleLike item = (SimpleLike) adapter.getItem(position);
                // An isFree value of 1 opens the article as free; any other value does not.
                ArticleActivity.start(activity,item,item.getIsFree() == 1);
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_item_more:
                        // The position is passed along so that onLikeChanged can update the same
                        // row.
                        likePresenter.toggleLike((SimpleLike) adapter.getItem(position),position);
                        break;
                }
            }
        });
        srlMyLike.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (TextUtils.isEmpty(userId)) {
            likeAdapter.isUseEmpty(true);
            hintView.setHintModal(HintModal.NOT_LOGIN);
        } else {
            srlMyLike.setRefreshing(true);
            likeAdapter.isUseEmpty(false);
            loadLikes(0,true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts after the rows already loaded. For example, after two pages of 10,
        // startRow is 20.
        loadLikes(loadedCount,false);
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(userId)) {
            loadLikes(0,true);
        } else {
            srlMyLike.setRefreshing(false);
        }
    }

    /**
     * 加载文章数据列表
     */
    private void loadLikes(int startRow, final boolean refresh) {
        LikeApi.getLikeArticles(1,startRow, pageSize,
                new ApiCallback<List<SimpleLike>>() {
                    @Override
                    public void onSuccess(List<SimpleLike> result, int totalCount) {
                        // The class name is needed because the callback parameter hides the static
                        // field of the same name.
                        MyLikeArticleFragment.totalCount = totalCount;
                        if (refresh) {
                            srlMyLike.setRefreshing(false);
                            // A null or empty refresh result clears the list and shows the EMPTY
                            // hint.
                            if (result != null && result.size() != 0) {

                                //刷新成功且有数据
                                likeAdapter.setNewData(result);
                                loadedCount = result.size();

                            } else {

                                //没有数据
                                likeAdapter.getData().clear();
                                likeAdapter.notifyDataSetChanged();
                                hintView.setHintModal(HintModal.EMPTY);
                                likeAdapter.isUseEmpty(true);

                            }


                        } else {
                            likeAdapter.addData(result);
                            loadedCount += result.size();
                            likeAdapter.loadMoreComplete();
                        }

                        // Stops further paging once loadedCount reaches the server total. For
                        // example, with a total of 25, pages of 10, 10 and 5 end after the third
                        // page. A total of 0 ends paging right away.
                        if (loadedCount >= MyLikeArticleFragment.totalCount) {
                            likeAdapter.loadMoreEnd();

                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        if (refresh) {
                            //刷新失败
                            srlMyLike.setRefreshing(false);
                            likeAdapter.getData().clear();
                            likeAdapter.notifyDataSetChanged();

                            //2001 时显示未登录
                            if(errorMessage != null && errorMessage.getCode() == 2001){
                                hintView.setHintModal(HintModal.NOT_LOGIN);
                                likeAdapter.isUseEmpty(true);
                            }else{
                                hintView.setHintModal(HintModal.NETWORK_ERROR);
                                likeAdapter.isUseEmpty(true);
                            }

                        } else {
                            // A failed page keeps the loaded rows and leaves loadedCount
                            // unchanged, so a retry asks for the same offset again.
                            likeAdapter.loadMoreFail();
                        }

                    }



                });
    }

    @Override
    public void onLikeChanged(SimpleLike like, int position, boolean isLike) {
        if (isLike){
            ToastUtils.show("点赞成功");
            // Sets isLike to 1 for liked or 0 for not liked on the row at the position sent to
            // toggleLike.
            likeAdapter.getData().get(position).setIsLike(1);
        }else {
            ToastUtils.show("取消点赞");
            likeAdapter.getData().get(position).setIsLike(0);

        }
    }

    @Override
    public void showMessage(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        likePresenter.detachView();
    }


}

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
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.LikeApi;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.mine.adapter.LikeAudioAdapter;
import com.galleza.hulu.mine.presenter.AudioLikePresenter;
import com.galleza.hulu.voice.AudioPlayerActivity;
import com.galleza.hulu.voice.util.AudioPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :我喜欢的音频fragment
 */

public class MyLikeAudioFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, AudioLikePresenter.AudioLikeView{

    @BindView(R.id.rv_my_like)
    RecyclerView rvMyLike;
    @BindView(R.id.srl_my_like)
    MySwipeRefreshLayout srlMyLike;

    private LikeAudioAdapter audioAdapter;
    private List<Audio> audioList;

    private HintView hintView;

    /**
     * Pages hold up to pageSize rows. loadedCount is the offset where the next page starts.
     * totalCount is static, so every instance of this class shares it.
     */
    private static final int pageSize = 10;//一次获取的数量
    private static int totalCount = 0;//总数量，默认0
    private int loadedCount = 0;//已经加载了几条

    private String userId;

    private AudioLikePresenter audioPresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The fragment needs an arguments Bundle. An empty or missing userId means initData shows
        // the not-logged-in hint.
        userId = getArguments().getString("userId");
        // The host activity must be a BaseActivity or this cast throws. The presenter is detached
        // again in O().
        audioPresenter = new AudioLikePresenter((BaseActivity) activity);
        audioPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        //初始化适配器
        audioList = new ArrayList<>();
        audioAdapter = new LikeAudioAdapter(audioList);
        hintView = new HintView(activity);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network-error hint retries from row 0. A not-logged-in hint opens the login
                // screen and finishes the host activity.
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    srlMyLike.setRefreshing(true);
                    audioAdapter.isUseEmpty(false);
                    loadLikes(0,true);
                }else if(hintView.getType() == R.mipmap.ic_hint_no_login){
                    LoginActivity.start(activity);
                    getActivity().finish();
                }
            }
        });

        audioAdapter.setEmptyView(hintView);
        // Hidden until a load finishes, so the hint does not appear before the first results.
        audioAdapter.isUseEmpty(false);
        audioAdapter.openLoadAnimation();
        audioAdapter.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvMyLike.setLayoutManager(manager);
        rvMyLike.setAdapter(audioAdapter);
        rvMyLike.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player gets the whole loaded list and the tapped index, so it starts at that
                // audio with the rest queued.
                AudioPlayerManager.getInstance().setPlayList(audioAdapter.getData(),position);
                AudioPlayerActivity.start(activity,true);

            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_item_more:
                        // Position is passed through so that onLikeChanged updates the same row.
                        audioPresenter.toggleLike((Audio) adapter.getItem(position),position);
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
            audioAdapter.isUseEmpty(true);
            hintView.setHintModal(HintModal.NOT_LOGIN);
        } else {
            srlMyLike.setRefreshing(true);
            audioAdapter.isUseEmpty(false);
            loadLikes(0,true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the rows already loaded. For example, after 10 + 10 rows the next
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
     * 加载音频数据列表
     */
    private void loadLikes( int startRow,final boolean refresh) {
        // The first argument is 2 here and 1 in the article list.
        LikeApi.getLikeAudios(2,startRow, pageSize, new ApiCallback<List<Audio>>() {
                    @Override
                    public void onSuccess(List<Audio> result, int totalCount) {
                        // The class name is needed because the parameter shadows the static field.
                        MyLikeAudioFragment.totalCount = totalCount;
                        if (refresh) {
                            srlMyLike.setRefreshing(false);
                            // An empty or null refresh result clears the rows and shows the EMPTY
                            // hint.
                            if (result != null && result.size() != 0) {

                                //刷新成功且有数据
                                audioAdapter.setNewData(result);
                                loadedCount = result.size();

                            } else {

                                //没有数据
                                audioAdapter.getData().clear();
                                audioAdapter.notifyDataSetChanged();
                                hintView.setHintModal(HintModal.EMPTY);
                                audioAdapter.isUseEmpty(true);

                            }


                        } else {
                            audioAdapter.addData(result);
                            loadedCount += result.size();
                            audioAdapter.loadMoreComplete();
                        }

                        // Ends paging once loadedCount reaches the server total. For example, with
                        // a total of 15, pages of 10 then 5 end after the second page.
                        if (loadedCount >= MyLikeAudioFragment.totalCount) {
                            audioAdapter.loadMoreEnd();

                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        if (refresh) {
                            //刷新失败
                            srlMyLike.setRefreshing(false);
                            audioAdapter.getData().clear();
                            audioAdapter.notifyDataSetChanged();

                            //2001 时显示未登录
                            if(errorMessage != null && errorMessage.getCode() == 2001){
                                hintView.setHintModal(HintModal.NOT_LOGIN);
                                audioAdapter.isUseEmpty(true);
                            }else{
                                hintView.setHintModal(HintModal.NETWORK_ERROR);
                                audioAdapter.isUseEmpty(true);
                            }
                        } else {
                            // Existing rows and loadedCount are kept, so the next attempt requests
                            // the same offset.
                            audioAdapter.loadMoreFail();
                        }

                    }



                });
    }

    @Override
    public void onLikeChanged(Audio audio, int currentPosition, boolean isLike) {
        if (isLike){
            ToastUtils.show("点赞成功");
            // Sets isLike to 1 when liked and 0 when not, on the row at the position given to
            // toggleLike.
            audioAdapter.getData().get(currentPosition).setIsLike(1);
        }else {
            ToastUtils.show("取消点赞");
            audioAdapter.getData().get(currentPosition).setIsLike(0);

        }
    }

    @Override
    public void showMessage(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPresenter.detachView();
    }
}

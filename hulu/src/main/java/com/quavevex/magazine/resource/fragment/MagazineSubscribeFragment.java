/*
 * Shows a paged, pull-to-refresh list of publishers fetched from the resource list endpoint,
 * filtered by a userRight argument when one is given. The initial load and pull-to-refresh both
 * fetch from offset 0 and replace the list. Load-more requests fetch from loadedCount and append.
 * loadedCount and totalCount decide when the adapter is told there is nothing more to load.
 * Tapping a row opens it through ArticleRouter, and tapping a child view flips the follow state
 * for a logged-in user. Every network subscription is passed to addDisposable from BaseFragment.
 */
package com.quavevex.magazine.resource.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavevex.magazine.resource.adapter.MagazineSubscribeAdapter;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.thor.ArticleRouter;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MagazineSubscribeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as the take parameter on every page request.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Total reported by the server with the latest non-empty page; compared with loadedCount to
     * end paging.
     */
    private static int totalCount;

    /**
     * The value -1 means no filter, so loadPage leaves out the userRight parameter.
     */
    private int userRight;

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout) MySwipeRefreshLayout swiperefreshlayout;

    private MagazineSubscribeAdapter adapter;
    /**
     * Offset for the next load-more request. A start-0 load resets it to that page's size, and
     * each appended page adds its size. For example, after a first page of 20 items the next
     * request uses start=20.
     */
    private int loadedCount = 0;

    public static MagazineSubscribeFragment newInstance() {
        // Passes -1, the value that loadPage treats as no filter.
        return newInstance(-1);
    }

    public static MagazineSubscribeFragment newInstance(int userRight) {
        MagazineSubscribeFragment instance = new MagazineSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userRight", userRight);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Reads from getArguments() rather than the bundle parameter, and falls back to -1 when
        // the key is absent.
        userRight = getArguments().getInt("userRight", -1);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        swiperefreshlayout.setOnRefreshListener(this);

        // Starts with no data; the first loadPage(0) fills it through setNewData.
        adapter = new MagazineSubscribeAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                DetailPublisher publisher = (DetailPublisher) adapter.getItem(position);
                // Assumes every adapter item is a DetailPublisher; the store and resource ids pick
                // what ArticleRouter opens.
                ArticleRouter.open(context, publisher.getStoreId(), publisher.getResourceId());
            }

            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The follow toggle runs only when isLoggedIn returns true.
                if (UserManager.getInstance().isLoggedIn(activity)) {
                    DetailPublisher publisher = (DetailPublisher) adapter.getItem(position);
                    toggleFollow(publisher, view);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadPage(0);
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the number of items already shown, so pages do not overlap.
        loadPage(loadedCount);
    }

    /**
     * A start of 0 is refresh mode: it shows the spinner, replaces the data and shows errors as
     * toasts. Any other start appends the page and reports its outcome through the adapter's
     * load-more states.
     */
    private void loadPage(final int start) {
        GetRequest<HLResponse<ListResult<DetailPublisher>>> request = OkGo.get(ApiUrls.RESOURCE_LIST);
        if (userRight != -1) {
            request.params("userRight", userRight);
        }

        request.params("start", start)
                .params("take", PAGE_SIZE)
                .converter(new HLResponseConverter<HLResponse<ListResult<DetailPublisher>>>() {})
                .adapt(new ObservableBody<HLResponse<ListResult<DetailPublisher>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (start == 0) {
                            swiperefreshlayout.setRefreshing(true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (start == 0) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer<HLResponse<ListResult<DetailPublisher>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse<ListResult<DetailPublisher>> response) {
                        ListResult<DetailPublisher> result = response.result;
                        // A missing result, null items or an empty page all count as no data.
                        if (result != null && result.items != null && result.items.size() > 0) {
                            totalCount = result.total;
                            if (start == 0) {
                                adapter.setNewData(result.items);
                                loadedCount = result.items.size();
                            } else {
                                adapter.addData(result.items);
                                loadedCount += result.items.size();
                                // Marks this load-more as finished so the adapter can request the
                                // next page.
                                adapter.loadMoreComplete();
                            }
                            // For example, with a total of 45, pages of 20, 20 and 5 bring
                            // loadedCount to 45, and then loadMoreEnd(true) stops further
                            // requests. This also fires on the first page when the total is 20 or
                            // less.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty first page leaves the current list unchanged and only shows
                            // a toast.
                            if (start == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Refresh errors show the message. Load-more errors put the adapter into
                        // its failed state instead.
                        if (start == 0) {
                            ToastUtils.show(throwable.getMessage());
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An isFollow value of 1 means the publisher is followed, and that picks cancelFollow. Any
     * other value picks follow. Both calls take the publisher's store id.
     */
    private void toggleFollow(final DetailPublisher publisher, final View view) {
        Observable<HLResponse<Void>> request;
        // Captured before the request so that onNext flips the state as it was at tap time.
        final boolean followed = publisher.getIsFollow() == 1;
        if (followed) {
            request = FollowApi.cancelFollow(publisher.getStoreId());
        } else {
            request = FollowApi.follow(publisher.getStoreId());
        }
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Disables the tapped view while the request runs so repeated taps cannot
                        // send duplicate requests. doFinally enables it again.
                        view.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                    }
                })
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        // The local flag changes only after a successful response, and the whole
                        // list is then redrawn.
                        publisher.setIsFollow(followed ? 0 : 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // On error the flag stays unchanged, so the row still shows the old state.
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide the recyclerview and swiperefreshlayout ids that the view
        // binding requires.
        return R.layout.fragment_recyclerview_with_refresh;
    }
}

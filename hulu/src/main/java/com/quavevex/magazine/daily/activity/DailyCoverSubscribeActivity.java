/*
 * Lists publishers page by page, with pull-to-refresh, load-more at the end of the list and a
 * follow switch on each row, and reports back whether any follow was toggled.
 * loadPublishers(start) fetches one page from PUBLISHER_LIST. A start of 0 is a refresh: it
 * replaces the rows and drives the swipe spinner. Any other start appends rows and drives the
 * adapter's load-more footer. loadedCount and totalCount carry the paging state between calls, and
 * changed is set by follow toggles and handed to the caller in finishWithAnimation.
 */
package com.quavevex.magazine.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavevex.magazine.daily.adapter.PublisherAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DailyCoverSubscribeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private PublisherAdapter adapter;
    /**
     * Set on the first follow toggle and never cleared; it goes out as EXTRA_IS_CHANGE when the
     * activity finishes.
     */
    private boolean changed;

    /**
     * Request code used with startActivityForResult; the caller's onActivityResult should match it
     * before reading the result.
     */
    public static final int REQUEST_CODE = 901;

    public static final String EXTRA_IS_CHANGE = "IsChange";

    /**
     * Sent as the take parameter, so each request asks for at most 15 items.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * The total the server last reported; load-more ends once loadedCount reaches it.
     */
    private static int totalCount;
    /**
     * Number of rows loaded so far, used as the start offset of the next page.
     */
    private int loadedCount = 0;

    /**
     * Started from a fragment, so the result goes to that fragment's onActivityResult.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), DailyCoverSubscribeActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static boolean isDataChanged(@android.support.annotation.NonNull Intent data) {
        // Returns false when the extra is absent. data must not be null, so callers check for
        // RESULT_OK with data first.
        return data.getBooleanExtra(EXTRA_IS_CHANGE, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh_light;
    }

    @Override
    protected void readIntentExtras() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupStatusBar();
        setupToolBar(R.id.tool_bar);
        toolBarTitle.setText("头条推送");
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new PublisherAdapter(null);
        adapter.openLoadAnimation();
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnFollowChangeListener(new PublisherAdapter.OnFollowChangeListener() {
            @Override
            public void onFollowChanged(BaseQuickAdapter adapter, CompoundButton buttonView, boolean isChecked, int position) {
                // The item is looked up by the row's position, so the publisher toggled is the one
                // whose switch fired.
                DetailPublisher item = (DetailPublisher) adapter.getItem(position);
                toggleFollow(item, isChecked, buttonView);

                // Marked when the user toggles, before the request's outcome is known.
                changed = true;
            }
        });
    }

    @Override
    protected void loadData() {
        // Start 0 loads the first page and replaces any rows already shown.
        loadPublishers(0);
    }

    @Override
    public void onRefresh() {
        loadPublishers(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues right after the rows already shown: with 15 loaded, the next request asks for
        // start 15 and take 15.
        loadPublishers(loadedCount);
    }

    private void loadPublishers(final int start) {
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.PUBLISHER_LIST)
                .params("type", 25))
                .params("start", start))
                .params("take", PAGE_SIZE))
                .converter(new HLResponseConverter<HLResponse<ListResult<DetailPublisher>>>() {}))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull final Disposable disposable) {
                        // Only a refresh shows the swipe spinner; load-more shows its progress in
                        // the adapter footer instead.
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<Object, HLResponse<ListResult<DetailPublisher>>>() {
                    @NonNull
                    @Override
                    public HLResponse<ListResult<DetailPublisher>> apply(@NonNull Object httpResponse) throws Exception {
                        // Only a cast: HLResponseConverter already produced this type, and map
                        // restores the generic type for the stages after it.
                        return (HLResponse<ListResult<DetailPublisher>>) httpResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or dispose, so the spinner is hidden
                        // however the refresh ends.
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(@NonNull final Object listResult) {
                        handleResult(((HLResponse<ListResult<DetailPublisher>>) listResult).result);
                    }

                    @Override
                    public void onSubscribe(@NonNull final Disposable disposable) {
                        addDisposable(disposable);
                    }

                    public void handleResult(ListResult<DetailPublisher> listResult) {
                        // A missing or empty page counts as no more data, whatever total the
                        // server reported earlier.
                        if (listResult != null && listResult.items != null && listResult.items.size() > 0) {
                            totalCount = listResult.total;

                            // Example with total 40 and pages of 15, 15 and 10: loadedCount
                            // becomes 15, 30 and then 40, and the third page meets 40 >= 40, which
                            // ends load-more.
                            if (start == 0) {
                                adapter.setNewData(listResult.items);
                                loadedCount = listResult.items.size();
                            } else {
                                adapter.addData(listResult.items);
                                loadedCount += listResult.items.size();
                                // Marks this page as finished so the adapter can request the next
                                // one at the end of the list.
                                adapter.loadMoreComplete();
                            }
                            if (loadedCount >= totalCount) {
                                // Passing true hides the load-more footer. This also runs after a
                                // refresh whose first page already holds every item.
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty first page leaves the old rows in place and only shows a
                            // toast; an empty later page ends load-more.
                            if (start == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh shows the error message; a failed load-more puts the
                        // footer into its failed state.
                        if (start == 0) {
                            ToastUtils.show(e.getMessage());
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
     * 关注取消关注
     */
    private void toggleFollow(final DetailPublisher publisher, final boolean isFocused, final View buttonView) {
        (isFocused ? FollowApi.follow(publisher.getStoreId()) : FollowApi.unfollow(publisher.getStoreId()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull final Disposable disposable) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(@NonNull final Object httpResponse) {
                        // The response body is not inspected: any response delivered to onNext
                        // counts as success.
                        onFollowResult((HLResponse<Void>) httpResponse);
                    }

                    @Override
                    public void onSubscribe(@NonNull final Disposable disposable) {
                        addDisposable(disposable);
                    }

                    public void onFollowResult(@NonNull final HLResponse<Void> httpResponse) {
                        // The item's follow state changes only after the server accepts the
                        // request, 1 for followed and 0 for not.
                        publisher.setIsFollow(isFocused ? 1 : 0);
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        ToastUtils.show(e.getMessage());
                        // On failure the item keeps its old state, and every row is bound again
                        // from its item.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void finishWithAnimation() {
        // 将changed放入result
        if (changed) {
            Intent data = new Intent();
            data.putExtra(EXTRA_IS_CHANGE, changed);
            setResult(Activity.RESULT_OK, data);
        }
        // The result is set before super runs, so it is in place when the activity finishes.
        super.finishWithAnimation();
    }
}

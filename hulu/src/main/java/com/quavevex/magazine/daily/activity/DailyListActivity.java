/*
 * Shows a two-column, paged grid of daily issues beneath a header with a countdown ring to the
 * next 20:00 (GMT+8) update. loadData and pull-to-refresh clear startId and fetch the first page,
 * and reaching the end of the list fetches the next page using the last loaded item's startId as a
 * cursor. A single-thread scheduler ticks every second, updating the shared volatile
 * elapsedSeconds and remainingSeconds and messaging CountdownHandler on the main thread. The
 * handler redraws the ring and clock, or, when the countdown reaches zero, recomputes the time
 * window and reloads the list. Tapping an item opens OneDayDailyActivity for that day.
 */
package com.quavevex.magazine.daily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.c;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.lib.view.loadmore.LoadMoreFooterView;
import com.quavevex.magazine.daily.adapter.DailyListAdapter;
import com.quavevex.magazine.daily.decoration.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.daily.DailyDate;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.util.ToastUtils;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements both the refresh and load-more listeners, so one request method, loadDailyList,
 * serves the first page and every later page.
 */
public class DailyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DailyListAdapter adapter;
    /**
     * Paging cursor. When empty, the next request is the first page and replaces the list;
     * otherwise it holds the last loaded item's startId and the results are appended. It is
     * advanced in loadDailyList's doFinally.
     */
    private String startId;
    /**
     * Number of items asked for per request through the take parameter.
     */
    private static final int PAGE_SIZE = 10;

    private RingProgressBar ringProgressBar;
    private TextView dateStrText;
    private TextView dateText;
    private ImageView statusImage;
    /**
     * Seconds since the last 20:00 GMT+8 and seconds until the next one. They are written on the
     * scheduler thread and read on the main thread, hence volatile.
     */
    private volatile long elapsedSeconds;
    private volatile long remainingSeconds;
    private ScheduledExecutorService scheduler;
    private DailyListActivity.CountdownHandler handler;
    private boolean statusSelected;


    /**
     * Opens this screen with a slide-up-from-bottom enter animation; finishPage plays the matching
     * slide-down exit.
     */
    public static void start(Context context) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                R.anim.public_translate_bottom_to_center,
                R.anim.public_translate_normal);
        Intent intent = new Intent(context, DailyListActivity.class);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_list;
    }

    @Override
    protected void initData() {
        // Must exist before startCountdown's first tick, which fires with no delay and posts to
        // this handler.
        handler = new DailyListActivity.CountdownHandler();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        c.e(this);
        c.f(this, 0);

        // 1.SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(this);

        // 2.initRecyclerView
        adapter = new DailyListAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView();
        adapter.setLoadMoreView(loadMoreFooterView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 每日记详情
                DailyDate dailyDate = (DailyDate) adapter.getItem(position);
                OneDayDailyActivity.start(DailyListActivity.this, dailyDate.getArticleStartId(), dailyDate.getPubDate());
            }
        });

        // The order matters: initTimeRange writes to the ring and status views that initHeaderView
        // creates, and startCountdown needs remainingSeconds set so its first tick shows the right
        // time.
        initHeaderView();
        initTimeRange();
        startCountdown();
    }

    @OnClick({R.id.toolbar_right_image})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.toolbar_right_image) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() { // SwipeRefreshLayout Refresh
        // Clearing the cursor makes loadDailyList show the spinner and replace the data instead of
        // appending to it.
        startId = "";
        loadDailyList();
    }

    @Override
    protected void loadData() {
        startId = "";
        loadDailyList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Leaves startId as the previous load set it, so the next page continues after the last
        // item.
        loadDailyList();
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_daily_date, null);
        ringProgressBar = headerView.findViewById(R.id.pgb_daily_list);
        // One full day in seconds, so the ring fills from empty at 20:00 to full at the next
        // 20:00.
        ringProgressBar.setMax(3600 * 24);
        statusImage = headerView.findViewById(R.id.iv_daily_list_status_large);
        dateText = headerView.findViewById(R.id.tv_daily_list_date);
        dateStrText = headerView.findViewById(R.id.tv_daily_list_date_str);
        adapter.addHeaderView(headerView);
        // Keeps the header visible even while the list shows its empty view.
        adapter.setHeaderAndEmpty(true);
    }

    private void startCountdown() {
        //单线程池
        scheduler = new ScheduledThreadPoolExecutor(1);

        /**
         * 第一个参数是任务对象
         * 第二个参数是任务开始之前延迟的时间
         * 第三个参数是循环时间间隔
         * 第四个参数是时间单位
         */
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                if (remainingSeconds == 0) {
                    Message m = handler.obtainMessage(1);
                    handler.sendMessage(m);
                } else {
                    Message m = handler.obtainMessage(0);
                    handler.sendMessage(m);
                }
                // The countdown stops at zero instead of going negative and stays there until the
                // handler's initTimeRange resets it; until then each tick keeps posting message 1.
                if (remainingSeconds != 0) {
                    elapsedSeconds++;
                    remainingSeconds--;

                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Finds the 24-hour window between the last and the next 20:00 in GMT+8 and sets the counters
     * from it. At 14:30 the window runs from yesterday 20:00 to today 20:00, so elapsedSeconds is
     * 66600 and remainingSeconds is 19800 + 1 = 19801. At 21:00 it runs from today 20:00 to
     * tomorrow 20:00, giving 3600 and 82801.
     */
    private void initTimeRange() {
        statusSelected = true;
        Date now = new Date();
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        nowTime.setTime(now);

        Calendar endTime = Calendar.getInstance();// 获取当前日期
        endTime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        endTime.setTime(now);
        endTime.set(Calendar.HOUR_OF_DAY, 20);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.MILLISECOND, 0);

        // At or after 20:00, today's deadline has already passed, so the target moves to tomorrow.
        if (nowTime.get(Calendar.HOUR_OF_DAY) >= 20) {
            endTime.add(Calendar.DATE, 1);
        }

        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        beginTime.set(Calendar.HOUR_OF_DAY, 20);
        beginTime.set(Calendar.SECOND, 0);
        beginTime.set(Calendar.MINUTE, 0);
        beginTime.set(Calendar.MILLISECOND, 0);
        // Before 20:00, the current window started yesterday evening.
        if (nowTime.get(Calendar.HOUR_OF_DAY) < 20) {
            beginTime.add(Calendar.DATE, -1);
        }

        // 时间差,单位为秒
        elapsedSeconds = (int) Math.floor((nowTime.getTimeInMillis() - beginTime.getTimeInMillis()) / (1000));
        // 时间差,单位为秒
        remainingSeconds = (int) Math.ceil((endTime.getTimeInMillis() - nowTime.getTimeInMillis()) / (1000)) + 1;

        ringProgressBar.setProgress((int) elapsedSeconds);
        statusImage.setSelected(statusSelected);
        dateStrText.setText("距晚报更新时间");
    }

    /**
     * Requests one page upward from startId and delivers it on the main thread. doFinally runs
     * after onNext and onError have handled the result, so they still see the old startId when
     * choosing between first page and next page; only afterwards is startId advanced to the last
     * item's startId.
     */
    private void loadDailyList() {

        OkGo.<HLResponse<ListResult<DailyDate>>>get(ApiUrls.DAILY_LIST)
                .params("startId", startId)
                .params("pullType", "up")
                .params("take", PAGE_SIZE)
                .converter(new HLResponseConverter<HLResponse<ListResult<DailyDate>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<DailyDate>>>()) // 适配rx
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // showRefreshing
                        if (TextUtils.isEmpty(startId)) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (TextUtils.isEmpty(startId)) { // hideRefreshing
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (adapter.getData().size() != 0) {
                            startId = adapter.getData().get(adapter.getData().size() - 1).getStartId();
                        }
                    }
                })
                .subscribe(new Observer<HLResponse<ListResult<DailyDate>>>() { // 真正订阅的地方
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<ListResult<DailyDate>> response) {
                        handleResult(response.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure shows the error text as a toast, while a next-page
                        // failure switches the footer to its failed state.
                        if (TextUtils.isEmpty(startId)) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(ListResult<DailyDate> result) {
                        if (result != null && result.items != null && result.items.size() > 0) {
                            int requestNum = result.items.size();
                            if (TextUtils.isEmpty(startId)) {
                                adapter.setNewData(result.items);
                            } else {
                                adapter.addData(result.items);
                                adapter.loadMoreComplete();
                            }
                            // A page holding at least result.total items ends paging. For example,
                            // with a total of 8 and 8 items returned, the footer switches to its
                            // no-more state.
                            if (requestNum >= result.total) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // For an empty or missing result, the first page shows a no-data
                            // toast, while a later page marks the end of paging.
                            if (TextUtils.isEmpty(startId)) {
                                ToastUtils.show("暂无数据");
                            } else {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }
                });
    }

    /*
自定义计时器handler
 */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 means the countdown reached 20:00, so the window is recomputed and the
            // first page reloaded to pick up the new issue.
            if (msg.what == 1) {
                /*
                    发送消息回到主线程重新开启
                 */
                DailyListActivity.this.initTimeRange();
                startId = "";
                loadDailyList();
            } else {
                // Message 0 is an ordinary tick that redraws the ring and the remaining-time text.
                ringProgressBar.setProgress((int) elapsedSeconds);
                dateText.setText(formatTime(remainingSeconds));
            }
        }
    }

    /*
    秒转换时分秒
     */
    public String formatTime(Long seconds) {
        StringBuilder sb = new StringBuilder();
        int second = seconds.intValue();
        int minute = 0;
        int hour = 0;

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        if (hour < 10) {
            sb.append(0);
            sb.append(hour);
        } else {
            sb.append(hour);
        }

        sb.append(":");
        if (minute < 10) {
            sb.append(0);
            sb.append(minute);
        } else {
            sb.append(minute);
        }

        sb.append(":");
        if (second < 10) {
            sb.append(0);
            sb.append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }

    @Override
    public void finishPage() {
        super.finishPage();
        overridePendingTransition(R.anim.public_translate_normal, R.anim.public_translate_center_to_bottom);
    }

    @Override
    protected void onDestroy() {
        // Stops the tick thread and drops any queued tick messages, so no update reaches the views
        // after the activity is destroyed.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

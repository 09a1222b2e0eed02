/*
 * Shows one issue of the daily reading list. It requests the issue starting at requestId and marks
 * items already read from the local ReadHistory table. It then fills a horizontal cover header, a
 * vertical article list, and a footer with six progress blocks and a read count. initData must run
 * before initView, because the list adapter takes readHistoryDao and the header reads isOneDay.
 * After that, onFragmentVisible starts the first request while the list is empty. bindDaily stores
 * preId and nextId and redraws dates and progress, and a tap on the footer calendar calls
 * refreshDaily, which moves requestId to nextId and requests again.
 */
package com.quavevex.magazine.daily.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.daily.activity.DailyCoverBrowserActivity;
import com.quavevex.magazine.daily.activity.DailyCoverSubscribeActivity;
import com.quavevex.magazine.daily.adapter.DailyAdapter;
import com.quavevex.magazine.daily.adapter.DailyCoverAdapter;
import com.quavevex.magazine.daily.decoration.DailyView;
import com.quavevex.magazine.main.fragment.DailyMainFragment;
import com.quavevex.magazine.reader.dialog.DialogReaderMore;
import com.quavevex.magazine.resource.dialog.DialogMemberVip;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.greendao.gen.ReadHistoryDao;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.app.AppComponent;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.database.ReadHistory;
import com.galleza.hulu.entity.resourcev2.SupportResourceItem;
import com.galleza.hulu.entity.resourcev2.daily.Daily;
import com.galleza.hulu.lib.utils.DateUtils;
import com.galleza.hulu.thor.ArticleRouter;
import com.ruffian.library.widget.RView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 晚报界面
 */

public class DailyFragment extends BaseSupportFragment implements DailyView, View.OnClickListener {

  /**
   * Filled by the DailyFragment_ViewBinding constructor from the inflated layout and set back to
   * null by its unbind, so these are usable only between the two.
   */
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.spring_view)
  SpringView springView;
  @BindView(R.id.tv_footer_daily_calendar)
  TextView tvFooterDailyCalendar;

  /**
   * Bundle keys written by newInstance and read back by initData; both sides must use the same
   * constants.
   */
  private static final String ID_START = "startId";
  private static final String IS_ONE_DAY = "isOneDay";


  /**
   * 传入的起始晚报Id
   */
  private String startId;

  /**
   * Header RecyclerView的adapter
   */
  DailyCoverAdapter coverAdapter;

  /**
   * 当前展示晚报的日期
   */
  private Calendar currentCalendar;

  /**
   * 下一期晚报的日期
   */
  private Calendar nextCalendar;

  /**
   * 晚报列表Adapter
   */
  DailyAdapter dailyAdapter;

  /**
   * Set true when requestDailyData subscribes and false in its doFinally, so onFragmentVisible
   * does not start a second request while one is still running, including after an error.
   */
  private boolean loading;

  /**
   * mainFragment的引用
   */
  private DailyMainFragment parentMainFragment;

  /**
   * 阅读历史数据库操作工具
   */
  private ReadHistoryDao readHistoryDao;

  /**
   * 是否是加载单日晚报
   * 列表加载单天的晚报时会变为true
   * 滚动到列表底部不能加载更多
   * 头部的通知角标不可见
   */
  private boolean isOneDay;

  /**
   * Header views are created in initHeaderView and footer views in initFooterView, both called
   * from initView.
   */
  private View notificationView;
  private RecyclerView headerRecyclerView;
  private View emptyView;
  private TextView footerStatus;
  private TextView statusNumber;


  /**
   * preId and nextId come from the last bound response; requestId is the startId sent on the next
   * request, and refreshDaily copies nextId into it.
   */
  private String preId;
  private String nextId;
  private String requestId;

  private RView rViewOne;
  private RView rViewTwo;
  private RView rViewThree;
  private RView rViewFour;
  private RView rViewFive;
  private RView rViewSix;
  /**
   * Holds the same six blocks as rViewOne to rViewSix in order, so updateReadProgress can reach
   * the block for item i by index.
   */
  private final RView[] footerViews = new RView[6];
  /**
   * The colour of each of the six progress blocks: its frame always, its fill once the article is
   * read.
   */
  private final int[] readColors = {0xFFE8544E, 0xFFF5A623, 0xFFF8E71C, 0xFF7ED321, 0xFF4A90E2, 0xFF9013FE};

  /**
   * Uses an empty id and list mode, so the first request sends an empty startId.
   */
  public static DailyFragment newInstance() {
    return newInstance(new String(), false);
  }

  /**
   * The values travel in the arguments Bundle, which the framework keeps when it recreates the
   * fragment; initData reads them back.
   */
  public static DailyFragment newInstance(String dailyId, boolean isOneDay) {
    Bundle args = new Bundle();
    args.putString(ID_START, dailyId);
    args.putBoolean(IS_ONE_DAY, isOneDay);
    DailyFragment fragment = new DailyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_daily;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // startId and requestId both start as the passed id, or "" if the key is absent; this needs
    // arguments to exist, as newInstance ensures.
    startId = requestId = arguments.getString(ID_START, "");
    isOneDay = arguments.getBoolean(IS_ONE_DAY, false);
    readHistoryDao = AppComponent.getInstance().getDaoSession().getReadHistoryDao();

    // parentMainFragment stays null when this fragment is not nested in a DailyMainFragment, and
    // updateDateStatus then skips the toolbar and calendar texts.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof DailyMainFragment) {
      parentMainFragment = (DailyMainFragment) parentFragment;
    }

    // Both calendars use GMT+8, so DAY_OF_MONTH is read in that zone: an instant at 17:00 UTC
    // already counts as the next day here.
    currentCalendar = Calendar.getInstance();
    currentCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    nextCalendar = Calendar.getInstance();
    nextCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
  }

  @Override
  public void onRetry() {
    requestDailyData();
  }

  @Override
  public void onFragmentVisible() {
    super.onFragmentVisible();
    // dailyAdapter is created in initView, so this relies on initView having run before the
    // fragment becomes visible.
    if (!loading && dailyAdapter.getData().size() == 0) {
      requestDailyData();
    }
  }

  @Override
  public void initView(View view) {
    // Pulling is off at first; bindDaily turns the footer on only when a next issue exists and the
    // fragment is in list mode.
    springView.setEnableHeader(false);
    springView.setEnableFooter(false);
    springView.setListener(new SpringView.OnFreshListener() {
      @Override
      public void a() {

      }

      @Override
      public void b() {
      }
    });


    // Starts with no data; bindDaily supplies items with setNewData, and the adapter gets
    // readHistoryDao for its own use.
    dailyAdapter = new DailyAdapter(null, readHistoryDao);
    dailyAdapter.openLoadAnimation();

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(dailyAdapter);
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A user who is not logged in gets no reaction, a logged-in non-VIP user gets the VIP
        // dialog, and only a VIP opens the article.
        if (UserManager.getInstance().isLogin(getContext())) {
          if (UserManager.getInstance().isVip()) {

            SupportResourceItem item = (SupportResourceItem) adapter.getItem(position);
            // Only the first open of an unread item changes state, redraws the list and recounts
            // the footer progress; later taps just open the article.
            if (item.getIsRead() != 1) {
              item.setIsRead(1);
              adapter.notifyDataSetChanged();
              updateReadProgress();
            }
            ArticleRouter.openArticle(getContext(), item.getResourceId(), item.getResourceId(),
                item.getResourceType());

          } else {
            DialogMemberVip.newInstance().show(getChildFragmentManager());
          }
        }
      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks are dispatched by view id to the store page, the favorite toggle or the
        // more dialog; other ids are ignored.
        SupportResourceItem item = (SupportResourceItem) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.v_daily_article_store_cover:
            ArticleRouter.openStore(getContext(), item.getStore().getStoreId(), "");
            break;
          case R.id.iv_daily_article_favorite:
            toggleFavorite(view, item);
            break;
          case R.id.iv_daily_article_more:
            DialogReaderMore.newInstance("", item.getResourceType(), item.getResourceId(),
                item.getResourceName(), item.getSubTitle(), item.getCoverImage(), "", "",
                "").show(getChildFragmentManager());
            break;
          default:
            break;
        }
      }
    });

    initEmptyView();

    initHeaderView();

    initFooterView();
  }

  /**
   * 空布局
   */
  private void initEmptyView() {
    // The empty view is shown while the list has no items, for example between refreshDaily
    // clearing the data and the new response arriving.
    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_text_view, null);
    dailyAdapter.setEmptyView(emptyView);
    dailyAdapter.isUseEmpty(true);
  }

  /**
   * 头部View，利用RecyclerView加载
   */
  private void initHeaderView() {
    View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_daily_header, null);
    headerRecyclerView = headerView.findViewById(R.id.header_recycler_view);
    notificationView = headerView.findViewById(R.id.iv_daily_cover_notification);
    notificationView.setOnClickListener(this);
    // 单日晚报不显示通知
    notificationView.setVisibility(isOneDay ? View.GONE : View.VISIBLE);

    coverAdapter = new DailyCoverAdapter(null);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    headerRecyclerView.setLayoutManager(layoutManager);
    headerRecyclerView.addItemDecoration(new SpaceItemDecoration(6, 0, 0, 0));
    headerRecyclerView.setAdapter(coverAdapter);

    headerRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        SupportResourceItem item = (SupportResourceItem) adapter.getItem(position);

        // Type -1 marks the local placeholder that requestDailyData adds when the server sends no
        // head items. Tapping it opens the subscription screen for a logged-in user, while any
        // real cover opens the browser.
        if (item.getResourceType() == -1) {
          // 打开 晚报封面订阅
          if (UserManager.getInstance().isLogin(getContext())) {
            DailyCoverSubscribeActivity.start(DailyFragment.this);
          }
        } else {
          // 打开 晚报封面轮播通用界面
          DailyCoverBrowserActivity.start(getContext(), item.getWebUrl(), item.getResourceName(),
              item.getSubTitle(), item.getCoverImage());
        }
      }
    });
    // The header belongs to the article list adapter, so it scrolls away with the articles;
    // setHeaderAndEmpty(true) asks for the header to stay visible alongside the empty view.
    dailyAdapter.addHeaderView(headerView);
    dailyAdapter.setHeaderAndEmpty(true);
  }

  /**
   * 尾部布局
   */
  private void initFooterView() {
    // The footer holds the six progress blocks, the dated status text and the count text that
    // updateDateStatus and updateReadProgress fill.
    View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_daily_footer, null);
    footerViews[0] = rViewOne = footerView.findViewById(R.id.r_view_one);
    footerViews[1] = rViewTwo = footerView.findViewById(R.id.r_view_two);
    footerViews[2] = rViewThree = footerView.findViewById(R.id.r_view_three);
    footerViews[3] = rViewFour = footerView.findViewById(R.id.r_view_four);
    footerViews[4] = rViewFive = footerView.findViewById(R.id.r_view_five);
    footerViews[5] = rViewSix = footerView.findViewById(R.id.r_view_six);
    footerStatus = footerView.findViewById(R.id.tv_daily_footer_status);
    statusNumber = footerView.findViewById(R.id.tv_daily_status_number);

    dailyAdapter.addFooterView(footerView);
    dailyAdapter.setHeaderFooterEmpty(false, false);
  }

  /**
   * Shows the current issue's day in the parent toolbar and the next issue's day on the footer
   * calendar, in list mode only, and writes the status text unpadded as year.month.day.
   */
  private void updateDateStatus() {
    if (!isOneDay && parentMainFragment != null) {
      parentMainFragment.setToolbarTitle(String.valueOf(currentCalendar.get(Calendar.DAY_OF_MONTH)));
      tvFooterDailyCalendar.setText(String.valueOf(nextCalendar.get(Calendar.DAY_OF_MONTH)));
    }
    int year = currentCalendar.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so a MONTH value of 2 is shown as 3.
    int month = currentCalendar.get(Calendar.MONTH) + 1;
    int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
    footerStatus.setSelected(true);
    footerStatus.setText(year + "." + month + "." + day + " 晚报已阅");
  }

  /**
   * Counts items with isRead == 1 over the whole list and writes the result as read/total, so 3
   * read of 8 shows "3/8".
   */
  private void updateReadProgress() {
    int daySum = dailyAdapter.getData().size();
    int completedSum = 0;
    for (int i = 0; i < dailyAdapter.getData().size(); i++) {
      SupportResourceItem item = (SupportResourceItem) dailyAdapter.getData().get(i);
      if (item.getIsRead() == 1) {
        completedSum++;
      }
      // 前六篇在尾部以色块标记阅读进度
      if (i < 6) {
        // The second call gets readColors[i] for a read item and 0 otherwise, so only that
        // argument depends on read state.
        footerViews[i].getHelper().e(readColors[i]).a(
            item.getIsRead() == 1 ? readColors[i] : 0);
      }
    }

    statusNumber.setText(completedSum + "/" + daySum);

  }

  /**
   * Two routes reach this method: the footer calendar through the ButterKnife binding, which is
   * debounced, and the notification icon through setOnClickListener(this) in initHeaderView.
   */
  @OnClick({R.id.v_footer_daily_calendar})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.v_footer_daily_calendar:
        refreshDaily();
        break;
      case R.id.iv_daily_cover_notification:
        if (UserManager.getInstance().isLogin(getContext())) {
          DailyCoverSubscribeActivity.start(DailyFragment.this);
        }
        break;
    }
  }

  /**
   * Moves to the next issue by emptying both adapters, showing the empty view and requesting again
   * from the stored nextId.
   */
  private void refreshDaily() {
    springView.a();
    springView.setEnableFooter(false);
    springView.setEnableHeader(false);
    // requestId must take nextId before nextId is reset on the next lines, or the request would go
    // out with an empty id.
    requestId = nextId;
    preId = new String();
    nextId = new String();
    coverAdapter.getData().clear();
    coverAdapter.notifyDataSetChanged();
    dailyAdapter.getData().clear();
    dailyAdapter.notifyDataSetChanged();
    dailyAdapter.isUseEmpty(true);
    requestDailyData();
  }

  /*
   * 请求晚报数据
   * */
  private void requestDailyData() {
    // A GET for the issue starting at requestId, with pullType fixed to "up"; the response is
    // converted to HLResponse<Daily> and wrapped as an Observable.
    Observable<HLResponse<Daily>> responseObservable = OkGo.<HLResponse<Daily>>get(ApiUrls.DAILY_LIST)
        .params("startId", requestId)
        .params("pullType", "up")
        .converter(new HLResponseConverter<HLResponse<Daily>>() {
        })
        .adapt(new ObservableBody<HLResponse<Daily>>());

    // subscribeOn(io) keeps the network call and the map step, with its database queries, off the
    // main thread. observeOn(mainThread) puts doFinally and the observer on the main thread, where
    // they touch views.
    responseObservable.subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            loading = true;
          }
        })
        .map(new Function<HLResponse<Daily>, Daily>() {
          @Override
          public Daily apply(HLResponse<Daily> dailyHLResponse) throws Exception {
            // Each item is looked up in ReadHistory by ArticleId equal to its resourceId, and any
            // match sets isRead to 1 before the list is shown.
            List<SupportResourceItem> dailyItems = dailyHLResponse.result.getItems();
            // 补齐已读
            for (SupportResourceItem item : dailyItems) {
              ReadHistory unique = readHistoryDao.queryBuilder()
                  .where(ReadHistoryDao.Properties.ArticleId.eq(item.getResourceId()))
                  .unique();
              if (unique != null) {
                item.setIsRead(1);
              }
            }

            // When the server sends no head items, a null list is first replaced by an empty one.
            // A type -1 placeholder with a local drawable cover is then added, so the header
            // always has at least one cover.
            if (dailyHLResponse.result.getHeadItems() == null || dailyHLResponse.result.getHeadItems().size() == 0) {
              if (dailyHLResponse.result.getHeadItems() == null) {
                dailyHLResponse.result.setHeadItems(new ArrayList<SupportResourceItem>());
              }
              SupportResourceItem headItem = new SupportResourceItem();
              headItem.setResourceType(-1);
              String localCover = Uri.parse("res://" + getContext().getPackageName()
                  + "/" + R.drawable.bg_daily_cover_subscribe).toString();
              headItem.setBigCoverImage(localCover);
              dailyHLResponse.result.getHeadItems().add(headItem);
            }
            return dailyHLResponse.result;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            loading = false;
          }
        }) .subscribe(new Observer<Daily>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          public void onNext(Daily daily) {
            bindDaily(daily);
          }

          private void bindDaily(Daily daily) {
            // These ids are read later by refreshDaily, which requests the issue at nextId.
            preId = daily.getPreId();
            nextId = daily.getNextId();
            // No loading past the end: the footer pull is enabled only in list mode and only when
            // the response names a next issue.
            if (isOneDay || TextUtils.isEmpty(nextId)) {
              springView.setEnableFooter(false);
            } else {
              springView.setEnableFooter(true);
            }
            coverAdapter.setNewData(daily.getHeadItems());
            dailyAdapter.setNewData(daily.getItems());
            // An empty item list or an unparseable date throws here and is swallowed. If the first
            // parse works and the second fails, currentCalendar updates while nextCalendar keeps
            // its old value.
            try {
              Date date = DateUtils.parse(daily.getItems().get(0).getPubDate());
              currentCalendar.setTime(date);
              date = DateUtils.parse(daily.getNextPubDate());
              nextCalendar.setTime(date);
            } catch (Exception e) {

            }
            // Runs after setNewData, because updateReadProgress reads its counts from
            // dailyAdapter.getData().
            updateDateStatus();
            updateReadProgress();
          }

          @Override
          public void onError(Throwable e) {
            // Only a toast is shown; the adapters keep their previous contents and doFinally still
            // clears loading.
            ToastUtils.showToast(e.getMessage());
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result with request code 901 and data that DailyCoverSubscribeActivity reports as
    // changed reloads the same issue from requestId.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 901) {
        if (DailyCoverSubscribeActivity.isDataChanged(data)) {
          requestDailyData();
        }
      }
    }
  }

  /**
   * Chooses delete or add from the item's current isFav and sends resourceId as both articleId and
   * resourceId. The tapped view stays disabled from subscription until the request finishes either
   * way.
   */
  private void toggleFavorite(final View view, final SupportResourceItem item) {
    final boolean isFavorite = item.getIsFav() == 1;
    final String url = isFavorite ? ApiUrls.FAVORITE_DELETE : ApiUrls.FAVORITE_ADD;
    Observable<HLResponse<Void>> response = OkGo.<HLResponse<Void>>post(url)
        .params("articleId", item.getResourceId())
        .params("resourceId", item.getResourceId())
        .params("resourceType", item.getResourceType())
        .converter(new HLResponseConverter<HLResponse<Void>>() {
        })
        .adapt(new ObservableBody<HLResponse<Void>>());
    response.subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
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
            // This favorite subscription is passed to addDisposable, as is the list request in
            // requestDailyData.
            addDisposable(disposable);
          }

          @Override
          public void onNext(HLResponse<Void> response) {
            // isFavorite was captured before the request, so success flips the state seen at tap
            // time; an error leaves both the view and the item unchanged.
            view.setSelected(!isFavorite);
            item.setIsFav(isFavorite ? 0 : 1);
            dailyAdapter.notifyDataSetChanged();
          }

          @Override
          public void onError(@NonNull Throwable e) {
            ToastUtils.showToast(e.getMessage());
          }

          @Override
          public void onComplete() {

          }
        });
  }
}

/*
 * Shows a column's detail screen: a zooming header over one list that switches between an article
 * tab and an audio tab, with subscribe, preview, share and batch-download controls. initData
 * fetches the column info, binds the header, and then either enters the subscribed state, which
 * loads the current tab's first page, or shows the order bar with the yearly price. Articles and
 * audios are paged separately into articleItems and audioItems. displayItems, the list the adapter
 * draws, is refilled from whichever one listType selects. The scroll callbacks fade the top bar
 * between transparent and near-white and switch the toolbar, menu and status bar colours to match.
 */
package com.galleza.hulu.column.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.column.adapter.ColumnTabAdapter;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.buy.ui.BuyDialog;
import com.galleza.hulu.common.callback.JsonCallback2;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.common.share.ShareHelper;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.entity.column.ColumnAudio;
import com.galleza.hulu.entity.column.ColumnInfo;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.homepage.ui.SubscriberListActivity;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.lib.utils.DateUtil;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.lib.utils.SizeConverter;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.loadmore.DefaultLoadMoreView;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;
import com.galleza.hulu.main.statistics.ResourceStatistics;
import com.galleza.hulu.voice.AudioPlayerActivity;
import com.galleza.hulu.voice.util.AudioPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详情页
 */
public class ColumnActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        PullToZoomRecyclerViewEx.OnChangeBarBGListener {

    /**
     * Number of items asked for per page; both list requests send it as take.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Item offsets for ColumnItemDecoration, converted from dp to pixels once, when the class is
     * initialised.
     */
    private static final int SPACE_HORIZONTAL = DensityUtils.dp2px(10);
    private static final int SPACE_TOP = DensityUtils.dp2px(16);
    private static final int SPACE_BOTTOM = DensityUtils.dp2px(60);

    /**
     * Adapter modes. MODE_NONE is also compared with the fromType extra in initParams. MODE_ALL is
     * the only mode in which ColumnItemDecoration pads rows; the code also passes the literal
     * modes 0 and 3.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_ALL = 1;

    private String resourceId;

    @BindView(R.id.pv_column)
    PullToZoomRecyclerViewEx pvColumn;

    @BindView(R.id.bg_column_top_bar)
    View bgColumnTopBar;
    /**
     * True while the top bar is opaque. It guards the two colour callbacks so an animation runs
     * only on a real change of state.
     */
    private boolean isDarkMode;

    @BindView(R.id.btn_column_up)
    FloatingActionButton btnColumnUp;

    @BindView(R.id.ll_column_bootom)
    View llBottom;
    @BindView(R.id.btn_column_order)
    RoundButton btnOrder;

    private TextView headTitle;
    private TextView headDesc;
    private View headDownButton;
    private SimpleDraweeView headBackground;

    /**
     * Raw list shared with the adapter. It holds SimpleItem or ColumnAudio objects depending on
     * the tab, so the click handler checks each item's type.
     */
    List displayItems;
    List<SimpleItem> articleItems;
    List<ColumnAudio> audioItems;

    /**
     * Audios ticked in choose mode and the running sum of their original sizes, shown in the
     * download hint; selectedAudios is created on the first tap.
     */
    List<Audio> selectedAudios;
    long selectedSize;

    /**
     * Totals from the last page response of each list. refreshListCount passes them to the
     * adapter, and the load callbacks compare them with the loaded count to end paging.
     */
    private int articleTotal;
    private int audioTotal;

    private ColumnTabAdapter columnAdapter;

    private BuyDialog buyDialog;

    /**
     * Per-list in-flight flags: a load call is dropped while the previous request for the same
     * list has not returned.
     */
    private boolean isLoadingArticles = false;
    private boolean isLoadingAudios;

    private ShareHelper shareHelper;
    private ColumnInfo columnInfo;

    /**
     * Current list: 0 for articles, 2 for audios. loadData, refreshListCount and the load
     * callbacks all branch on it, so it must be set before loadData is called.
     */
    private int listType = 0;
    /**
     * Last selected tab position, reused by onSubscribed to reopen the same tab.
     */
    private int tabIndex;

    /**
     * Bottom download bar and its hint text, created lazily by the choose-state listener.
     */
    private View downloadBar;
    private TextView downloadHint;

    /**
     * Opens the screen only when resourceId is non-empty; otherwise the call does nothing.
     */
    public static void start(Context context, String resourceId) {
        Intent intent = new Intent(context, ColumnActivity.class);
        if (!TextUtils.isEmpty(resourceId)) {
            intent.putExtra("resourceId", resourceId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_column;
    }

    @Override
    protected void initParams() {
        // A missing id ends the activity, since every request is keyed on it.
        resourceId = getIntent().getStringExtra("resourceId");
        if (TextUtils.isEmpty(resourceId)) {
            finish();
        }

        // The visit is recorded only when fromType equals MODE_NONE (-1); the default of 0 skips
        // it.
        int from = getIntent().getIntExtra("fromType", 0);
        if (from == MODE_NONE) {
            ResourceStatistics.record(resourceId);// 资源统计
        }

        shareHelper = new ShareHelper(this);
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        initToolbar(R.id.tool_bar);
        setTranslucentStatus(true);

        // Pushes the toolbar below the status bar, which was made translucent on the line above.
        downStatusBarHeight(toolbar);
        toolbar.setNavigationColor(Color.WHITE);

        pvColumn.setOnChangeBarBGListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        pvColumn.getPullRootView().setLayoutManager(layoutManager);
        ColumnItemDecoration decor = new ColumnItemDecoration();
        pvColumn.getPullRootView().addItemDecoration(decor);

        // 默认显示文章
        articleItems = new ArrayList<>();
        // All three lists start empty, so switchTab and the load callbacks can clear and add
        // without null checks.
        displayItems = new ArrayList();
        audioItems = new ArrayList<>();

        buyDialog = new BuyDialog(this);

        buyDialog.setBuyDialogListener(new BuyDialog.BuyDialogListener() {
            @Override
            public void onBuySuccess() {
                onSubscribed();
                // the column again: its subscriber count now holds the buyer
                initData();

                // Two IM messages go to the column author: a card built from the column's name,
                // subtitle, cover and id, then a text saying the user subscribed. columnInfo must
                // already be loaded here.
                ImManager.getInstance().sendMessage(ColumnActivity.this, columnInfo.getAuthor().getUserId(), new IMEntityMessage(
                                columnInfo.getResourceName(),
                                columnInfo.getSubTitle(),
                                columnInfo.getCoverImage(),
                                5,
                                columnInfo.getResourceId()),
                        null);

                ImManager.getInstance().sendMessage(ColumnActivity.this, columnInfo.getAuthor().getUserId(), new IMTextMessage(
                        "我订购了你的专栏"), null);
            }
        });

        // The adapter keeps this displayItems instance. The list is only changed in place and
        // never reassigned, so it stays the one being drawn.
        columnAdapter = new ColumnTabAdapter(displayItems, this, pvColumn);
        pvColumn.setAdapter(columnAdapter);

        headTitle = ViewUtils.findView(pvColumn.getHeaderView(), R.id.tv_head_title);
        headDesc = ViewUtils.findView(pvColumn.getHeaderView(), R.id.tv_head_desc);
        headDownButton = ViewUtils.findView(pvColumn.getHeaderView(), R.id.btn_head_down);

        // The zoom background lives in the zoom view, not the header view.
        headBackground = ViewUtils.findView(pvColumn.getZoomView(), R.id.sdv_collection_head_bg);

        // Focus point (0.5, 0) keeps the top centre of the background image in view when it is
        // cropped.
        PointF headBackgroundPoint = new PointF(0.5f, 0);
        headBackground.getHierarchy().setPlaceholderImageFocusPoint(headBackgroundPoint);
        headBackground.getHierarchy().setActualImageFocusPoint(headBackgroundPoint);

        // Starts with the 280dp header; onSubscribed switches to the 217dp one.
        setZoomHeight(true);

        tabIndex = 0;
        columnAdapter.setCurrentTab(tabIndex);

        columnAdapter.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is articles and any other position is audios. Selecting a tab also calls
                // setChooseState(true), as the download button does.
                tabIndex = position;
                switchTab(position);

                columnAdapter.setChooseState(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        columnAdapter.setColumnTabListener(new ColumnTabAdapter.ColumnTabListener() {
            @Override
            public void onChooseStateChanged(boolean canChoose) {
                // The download bar is inflated and pinned to the bottom of the root RelativeLayout
                // on the first change only; later changes just toggle it. It is shown when
                // canChoose is false and hidden when it is true.
                if (downloadBar == null) {
                    downloadBar = getLayoutInflater().inflate(R.layout.bar_column_download, null);
                    downloadHint = ViewUtils.findView(downloadBar, R.id.tv_column_download_hint);
                    RoundButton btnDownload = ViewUtils.findView(downloadBar, R.id.btn_column_download);
                    btnDownload.getPaint().setFakeBoldText(true);
                    RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                            .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    playParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                    RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_column_main);
                    mainLayout.addView(downloadBar, playParams);
                }

                downloadBar.setVisibility(canChoose? View.GONE : View.VISIBLE);
            }
        });

        pvColumn.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's type, not the current tab, decides what a tap does.
                Object object = adapter.getItem(position);
                if(object != null){
                    if (object instanceof SimpleItem) {
                        SimpleItem simpleItem = (SimpleItem) object;
                        // Articles open in the reader with the whole article list and the tapped
                        // position.
                        ArticleActivity.start(ColumnActivity.this, articleItems, position);
                    } else if (object instanceof ColumnAudio) {
                        ColumnAudio columnAudio = (ColumnAudio) object;

                        // In choose mode a tap toggles the audio's selection and keeps
                        // selectedAudios and selectedSize in step; otherwise it starts playback.
                        if (columnAdapter.isChoosing()) {
                            boolean isSelect = !columnAudio.isSelect();
                            columnAudio.setSelect(isSelect);
                            // +1 去除 header
                            columnAdapter.notifyItemChanged(position + 1);

                            if (selectedAudios == null) {
                                selectedAudios = new ArrayList<>();
                            }

                            if (isSelect) {
                                // Example: selecting two 3 MB audios gives 6 MB; deselecting one
                                // subtracts its size and leaves 3 MB.
                                selectedSize += columnAudio.getOriginalSize();
                                selectedAudios.add(columnAudio);
                            } else {
                                selectedSize -= columnAudio.getOriginalSize();
                                selectedAudios.remove(columnAudio);
                            }

                            // downloadHint exists only after onChooseStateChanged has run at least
                            // once.
                            downloadHint.setText("已选择" + selectedAudios.size() + "条，共" + SizeConverter.BTrim.convert(selectedSize));
                        } else {
                            // The player gets audioItems itself, with the tapped position as the
                            // start index.
                            AudioPlayerManager.getInstance().setPlayList(audioItems, position);
                            AudioPlayerActivity.start(ColumnActivity.this, true);
                        }
                    }
                }
            }
        });

        columnAdapter.setOnLoadMoreListener(this);
        columnAdapter.setLoadMoreView(new DefaultLoadMoreView());
        // Paging starts out marked as ended, with true hiding the end view, until a page response
        // calls loadMoreComplete.
        columnAdapter.loadMoreEnd(true);
    }

    @Override
    protected void initData() {
        // Fetches the column by id. On success the header and adapter receive the new info, and
        // isSubscirbe picks the screen state; a failure only shows a toast. This also runs again
        // after a purchase.
        ApiRequest.create().action("column").id(resourceId)
                .callback(new ObjectRequestCallback<ColumnInfo>(ColumnInfo.class) {
                    @Override
                    public void onError(ErrorMessage error) {
                        ToastUtils.showShort("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(ColumnInfo output) {
                        columnInfo = output;

                        bindHeader();
                        columnAdapter.setColumnInfo(columnInfo);

                        if (columnInfo.getIsSubscirbe() == 1) {
                            onSubscribed();
                        } else {
                            showUnsubscribedState();
                        }
                    }
                }).execute();

    }

    /**
     * Header texts and the large background come from columnInfo; nothing happens before it is
     * loaded.
     */
    private void bindHeader() {
        if (columnInfo != null) {
            ImageUtils.display(headTitle, columnInfo.getResourceName());
            ImageUtils.display(headDesc, columnInfo.getSubTitle());
            ImageUtils.display(headBackground, columnInfo.getBigImage());
        }
    }

    /**
     * Refills displayItems from the chosen tab's cached list and fetches a first page only when
     * that cache is empty, so switching back shows the loaded pages without a request. listType is
     * set before loadData so the request goes to the right list.
     */
    private void switchTab(int index) {
        // 0为文章，1为音频
        if (index == 0) {
            displayItems.clear();
            displayItems.addAll(articleItems);
            listType = 0;
            if (articleItems.size() == 0) {
                loadData(0);
            }

            columnAdapter.setMode(MODE_NONE);
        } else {
            displayItems.clear();
            displayItems.addAll(audioItems);
            listType = 2;
            if (audioItems.size() == 0) {
                loadData(0);
            }

            columnAdapter.setMode(3);
        }

        refreshListCount();
    }

    @Override
    public void onChangeToWhite() {
        if (!isDarkMode) {
            // Fades the top bar from transparent to opaque 0xfafafa over 500 ms. ArgbEvaluator
            // blends each colour channel, where plain int interpolation would jump through
            // unrelated colours.
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgColumnTopBar, "backgroundColor", 0x00fafafa, 0xfffafafa);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();

            // Dark navigation, share and menu icons and dark status-bar text keep contrast on the
            // light bar.
            toolbar.setNavigationColor(Color.BLACK);
            toolbar.setShareColor(true);
            setMenuIconColor(R.color.black_title);

            setStatusBarDarkFont();

            isDarkMode = true;
        }
    }

    @Override
    public void onChangeToTransparent() {
        if (isDarkMode) {
            // Reverse fade back to transparent; the icons return to white.
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgColumnTopBar, "backgroundColor", 0xfffafafa, 0x00fafafa);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();

            toolbar.setNavigationColor(Color.WHITE);
            toolbar.setShareColor(false);
            setMenuIconColor(R.color.white);

            // Returns to the translucent status bar set in initViews.
            setTranslucentStatus(true);
            isDarkMode = false;
        }
    }

    @Override
    public void onHeaderShown() {

    }

    @Override
    public void onHeaderHidden() {

    }

    /**
     * Pads rows other than adapter position 0, the header, with side and top space, but only in
     * MODE_ALL. It adds bottom space to position displayItems.size() + 1, the row after the last
     * item. For example, with 10 items the header is at 0 and the items at 1 to 10, so position 11
     * gets SPACE_BOTTOM.
     */
    class ColumnItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != 0 && columnAdapter.getMode() == MODE_ALL) {
                outRect.top = SPACE_TOP;
                outRect.bottom = 0;
                outRect.left = SPACE_HORIZONTAL;
                outRect.right = SPACE_HORIZONTAL;
            } else {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }

            if (position == displayItems.size() + 1) {
                outRect.bottom = SPACE_BOTTOM;
            }
        }
    }

    /**
     * 显示未订阅界面
     */
    private void showUnsubscribedState() {
        // Hides the collapse button. Depending on isSubscirbe it then shows either the floating
        // button, which leads back to onSubscribed, or the order bar. It also restores the 280dp
        // header and sets adapter mode 0.
        headDownButton.setVisibility(View.GONE);

        if (columnInfo == null) {
            btnColumnUp.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            if (columnInfo.getIsSubscirbe() == 1) {
                btnColumnUp.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            } else {
                btnColumnUp.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);

                // The price string is shown as given, per year.
                btnOrder.setText("订阅：￥" + columnInfo.getPrice() + "/年");
            }
        }

        setZoomHeight(true);
        columnAdapter.setMode(0);
    }

    /**
     * 成功订阅
     */
    private void onSubscribed() {
        // Scrolls to the top, hides the order bar and floating button, shows the description and
        // collapse button, and switches to the 217dp header.
        pvColumn.scrollToTop();

        btnColumnUp.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        headDesc.setVisibility(View.VISIBLE);
        headDownButton.setVisibility(View.VISIBLE);

        setZoomHeight(false);

        columnAdapter.setMode(MODE_NONE);

        // loadData uses the current listType, then switchTab(tabIndex) refills displayItems. If
        // switchTab's own loadData targets the same list, the in-flight flag drops it while the
        // first request is pending.
        loadData(0);
        switchTab(tabIndex);
    }

    /**
     * Routes to the article or audio request by listType; any value other than 0 means audios.
     */
    private void loadData(int start) {
        if (listType == 0) {
            loadArticles(start);
        } else {
            loadAudios(start);
        }
    }

    /**
     * 加载文章列表
     *
     * @param start 起始位置
     */
    private void loadArticles(final int start) {
        // The call is ignored while a previous article request is in flight.
        if (!isLoadingArticles) {
            isLoadingArticles = true;
            ApiRequest.create().action("columnArticles")
                    .param("columnId", resourceId)
                    .param("start", start)
                    .param("take", PAGE_SIZE)
                    .callback(new ListRequestCallback<SimpleItem>(SimpleItem.class) {
                        @Override
                        public void onSuccess(List<SimpleItem> output, int total) {
                            isLoadingArticles = false;

                            // 记录下总数
                            articleTotal = total;

                            // An empty page changes nothing, including the paging state.
                            if (output.size() != 0) {
                                // Start 0 replaces the cache with the response list, and later
                                // pages append. For example, start 10 appends items 11 to 20.
                                if (start == 0) {
                                    articleItems = output;
                                } else {
                                    articleItems.addAll(output);
                                }

                                // 如果仍然是文章列表，则刷新界面上的数据
                                if (listType == 0) {
                                    // The UI is updated only if the article tab is still current;
                                    // otherwise the data waits in articleItems for switchTab.
                                    refreshListCount();

                                    if (start == 0) {
                                        displayItems.clear();
                                    }

                                    displayItems.addAll(output);
                                    columnAdapter.notifyDataSetChanged();

                                    // Paging ends once the loaded count reaches total. With a
                                    // total of 23 and pages of 10, the third page brings the count
                                    // to 23 and ends it.
                                    if (articleItems.size() >= total) {
                                        columnAdapter.loadMoreEnd();
                                    } else {
                                        columnAdapter.loadMoreComplete();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            // Clearing the flag allows a retry; the failure is shown only if the
                            // article tab is still current.
                            isLoadingArticles = false;

                            if (listType == 0) {
                                columnAdapter.loadMoreFail();
                            }
                        }
                    }).execute();
        }
    }

    /**
     * 加载音频列表
     *
     * @param start 起始位置
     */
    private void loadAudios(final int start) {
        // Same flow as loadArticles for the audio list, with an extra type parameter of 2 and
        // listType 2 as the current-tab check.
        if (!isLoadingAudios) {
            isLoadingAudios = true;
            ApiRequest.create().action("columnArticles")
                    .param("columnId", resourceId)
                    .param("type", 2)
                    .param("start", start)
                    .param("take", PAGE_SIZE)
                    .callback(new ListRequestCallback<ColumnAudio>(ColumnAudio.class) {
                        @Override
                        public void onSuccess(List<ColumnAudio> output, int total) {
                            isLoadingAudios = false;

                            // 记录下总数
                            audioTotal = total;

                            if (output.size() != 0) {
                                if (start == 0) {
                                    // Start 0 replaces audioItems, and the player later receives
                                    // this list.
                                    audioItems = output;
                                } else {
                                    audioItems.addAll(output);
                                }

                                // 如果仍然是音频列表，则刷新界面上的数据
                                if (listType == 2) {
                                    refreshListCount();

                                    if (start == 0) {
                                        displayItems.clear();
                                    }

                                    displayItems.addAll(output);
                                    columnAdapter.notifyDataSetChanged();

                                    // Same end rule as for articles, counted on audioItems.
                                    if (audioItems.size() >= total) {
                                        columnAdapter.loadMoreEnd();
                                    } else {
                                        columnAdapter.loadMoreComplete();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            isLoadingAudios = false;

                            if (listType == 2) {
                                columnAdapter.loadMoreFail();
                            }
                        }
                    }).execute();
        }
    }

    /**
     * Gives the adapter the server total of whichever list is current.
     */
    private void refreshListCount() {
        if (listType == 0) {
            columnAdapter.setTotal(articleTotal);
        } else {
            columnAdapter.setTotal(audioTotal);
        }
    }

    /**
     * 设置 Header 拉伸高度
     *
     * @param subscribed 为 true 时使用较大的拉伸高度
     */
    private void setZoomHeight(boolean subscribed) {
        // Header height is the status bar plus 280dp when the flag is true, or plus 217dp when it
        // is false, at full screen width.
        pvColumn.setHeaderViewSize(HuluApp.getScreenWidth(), getStatusBarHeight() + DensityUtils.dp2px(subscribed ? 280 : 217));
    }

    /**
     * Click handler dispatched by view id. columnInfo must be loaded for the preview and order
     * buttons.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_column_previews:
                ColumnTryActivity.start(this, columnInfo.getResourceName(), columnInfo.getResourceId());
                break;
            case R.id.btn_column_order:
                // The confirmation message states the subscription period, from the column's start
                // and end dates formatted as yyyy-MM-dd.
                String startDate = DateUtil.format(columnInfo.getStartDate(), "yyyy-MM-dd");
                String endDate = DateUtil.format(columnInfo.getEndDate(), "yyyy-MM-dd");
                String message = "你将订阅" + startDate + "至" + endDate + "的内容订阅后不支持退订、转让，请再次确认";

                // The price string is parsed to a double for the pay model; a non-numeric price
                // throws NumberFormatException.
                buyDialog.show(new PayModel(29, 0, Double.parseDouble(columnInfo.getPrice()), resourceId), message);

                columnInfo.setIsSubscirbe(1);
                break;
            case R.id.btn_column_up:
                onSubscribed();
                break;
            case R.id.btn_column_download:

                // Calls setChooseState(true), then queues the selected audios for download if
                // there are any.
                columnAdapter.setChooseState(true);

                if (selectedAudios != null && selectedAudios.size() > 0) {
                    DownloadManager.getInstance().download(selectedAudios);
                }

                break;
            case R.id.ul_column_intro_user:
                if (columnInfo != null) {
                    // Opens the subscriber list for this column once its info is loaded.
                    SubscriberListActivity.start(this, columnInfo.getResourceId(), 4, "订阅列表");
                }
                break;
            case R.id.btn_head_down:
                showUnsubscribedState();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The number of items already shown is the next start offset: with 10 displayed, the next
        // page is requested from 10.
        loadData(displayItems.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share works only once columnInfo is loaded; every item is still passed to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_share:
                if (columnInfo != null) {
                    shareHelper.share(columnInfo);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.column_menu_share, menu);
        initMenu(menu);

        // White icons match the transparent top bar shown at first.
        setMenuIconColor(R.color.white);

        return true;
    }

    /**
     * Asks the server about a purchase for the given resource. Any success response moves the
     * screen to the subscribed state, and errors are ignored.
     */
    public void checkPayment(String resourceId) {
        ApiRequest.create().action("payBuy").param("payType", 29).param("resourceId", resourceId).callback(new JsonCallback2() {
            @Override
            public void onSuccess(JSONObject object) {
                onSubscribed();
            }

            @Override
            public void onError(ErrorMessage error) {

            }
        }).execute();
    }
}

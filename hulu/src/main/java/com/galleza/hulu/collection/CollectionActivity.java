/*
 * Shows one collection: it reads a collection id from the launching intent, fetches the
 * collection's details from the "folder" endpoint and binds them into a zooming header, then pages
 * the collection's articles from the "articles" endpoint into a list adapter, five at a time. A
 * full info load (reload true) requests the first article page, and later pages come from the
 * adapter's load-more callback, which uses loadedCount as the start offset. Two loading flags
 * share one progress indicator, so it stays visible while either request is running. A presenter
 * shows the item and collection menus and reports back removals, deletion and changes, and a
 * change triggers a header refresh on the next resume.
 */
package com.galleza.hulu.collection;

import com.galleza.hulu.util.ToastUtils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.network.api.ApiRequest;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.collection.adapter.CollectionAdapter;
import com.galleza.hulu.collection.presenter.CollectionPresenter;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.SubscribeApi;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.common.share.ShareHelper;
import com.galleza.hulu.common.view.CommonEmptyView;
import com.galleza.hulu.common.view.UserLayout;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.collection.CollectionInfo;
import com.galleza.hulu.entity.resource.collection.CollectionItem;
import com.galleza.hulu.homepage.ui.HomePageActivity;
import com.galleza.hulu.homepage.ui.SubscriberListActivity;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.im.util.ChatUtil;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.IdentityUtil;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.HeadAddV;
import com.galleza.hulu.lib.view.dialog.AppAlertDialog;
import com.galleza.hulu.lib.view.loadmore.LoadMoreView;
import com.galleza.hulu.lib.view.progressbar9ge.CircularProgress;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;
import com.galleza.hulu.lib.view.recyclerview.MyRecyclerView;
import com.galleza.hulu.main.statistics.ResourceStatistics;

import image.processing.fresco.postprocessor.BackgroundPostprocessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 合辑界面
 */

public class CollectionActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CollectionPresenter.Callback,
        PullToZoomRecyclerViewEx.OnChangeBarBGListener {
    /**
     * initData records a statistics view only when the "fromType" extra equals FROM_TYPE_NONE; an
     * intent without that extra reads as 0, which matches neither constant.
     */
    public static final int FROM_TYPE_NONE = -1;
    public static final int FROM_TYPE_DEFAULT = 1;
    /**
     * Sent as "take" with every article request, and so it is also the size of each page added to
     * the list.
     */
    private static final int PAGE_SIZE = 5;
    /**
     * Total article count reported by the latest list response. It is static, so every instance of
     * this activity shares it.
     */
    private static int totalCount = 0;
    private String collectionId;
    private CollectionInfo collectionInfo;
    private CollectionPresenter presenter;
    private CollectionAdapter adapter;
    /**
     * True when the collection's author id equals the logged-in user's id; it gates the resume
     * refresh and is passed to the presenter's menus.
     */
    private boolean isAuthor = false;
    /**
     * Records which title style is showing, so each animation below runs only on a real switch and
     * never restarts while the bar is already in that style.
     */
    private boolean isTitleDark;
    /**
     * Both loading flags are read together by updateProgress; each request sets its own flag
     * before starting and clears it in both its success and its error callback.
     */
    private boolean isInfoLoading = false;
    private boolean isArticlesLoading = false;
    private List<CollectionItem> collectionItems;
    /**
     * Count of articles loaded so far; it is the start offset of the next page and ends paging
     * once it reaches totalCount. Example: total 12 gives pages of 5, 5 and 2, so loadedCount goes
     * 5, 10, 12, and at 12 loadMoreEnd is called.
     */
    private int loadedCount = 0;
    private CommonEmptyView emptyView;

    private ShareHelper shareHelper;
    /**
     * Set by onCollectionChanged and consumed in onResume, so the refresh waits until the user is
     * back on this screen.
     */
    private boolean needRefresh = false;

    /**
     * Puts the id under the "collectionId" extra that initData reads; no "fromType" extra is
     * added.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("collectionId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_collection;
    }

    @Override
    protected void initData() {
        // An empty id calls finish(), but finish() does not return, so the setup below still runs;
        // loadData repeats the emptiness check before it makes any request.
        collectionId = getIntent().getStringExtra("collectionId");
        if (TextUtils.isEmpty(collectionId)) {
            finish();
        }

        int fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == FROM_TYPE_NONE) {
            ResourceStatistics.record(collectionId);
        }

        // The presenter reports menu results back to this activity through the Callback methods
        // below; it also receives the collection info and the author flag later, once the info has
        // loaded.
        presenter = new CollectionPresenter(this);
        presenter.setCallback(this);
        shareHelper = new ShareHelper(this);
        // The adapter in initView is built around this list, so the list must exist before
        // initView runs.
        collectionItems = new ArrayList<>();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        // The status bar is made transparent and the toolbar is pushed down by the status bar
        // height, so the header image can show behind both.
        setStatusBarTransparent(true);
        downStatusBarHeight(toolbar);
        toolbar.setNavigationColor(Color.WHITE);

        // Lets the zoom list switch the top bar style by calling showDarkTitle and showLightTitle.
        ptzrvList.setOnChangeBarBGListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((MyRecyclerView) ptzrvList.getPullRootView()).setLayoutManager(layoutManager);

        emptyView = new CommonEmptyView(this);
        emptyView.setImageResource(R.drawable.v_empty_view_collection);

        adapter = new CollectionAdapter<>(collectionItems, CollectionAdapter.TYPE_COLLECTION);
        // The header and footer are hidden while the empty view is shown. isUseEmpty is turned off
        // after the first successful info load, so the empty image is not shown while articles are
        // still on their way.
        adapter.setHeaderFooterEmpty(false, false);
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadMoreView(new LoadMoreView());
        ptzrvList.setAdapter(adapter);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        // The header spans the screen width. Its height is 280dp plus the status bar height,
        // because the header extends under the transparent status bar.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                width, DensityUtils.dp2px(280) + getStatusBarHeight());
        ptzrvList.setHeaderLayoutParams(headerLayoutParams);

        // This header is added to the adapter and scrolls with the rows; it holds the intro text
        // and the contributor row. The views found further down come from the zoom list's own
        // header and zoom view instead.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.act_collection_view_user, null, false);
        introView = (TextView) ViewUtils.findView(headerView, R.id.tv_collection_note);
        contributorLayout = (UserLayout) ViewUtils.findView(headerView, R.id.ul_collection_user);
        userRootLayout = (LinearLayout) ViewUtils.findView(headerView, R.id.ll_collection_user_root);
        userRootLayout.setOnClickListener(this);
        adapter.addHeaderView(headerView);

        coverImage = (SimpleDraweeView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.sdv_collection_cover);
        authorLayout = (LinearLayout) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.ll_collection_user);
        authorLayout.setOnClickListener(this);
        titleView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_title);
        authorHeadView = (HeadAddV) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.sdv_collection_user_img);
        authorNameView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.sdv_collection_user_name);
        subscribeView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_sub);
        subscribeView.setOnClickListener(this);
        distributeView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_dis);
        distributeView.setOnClickListener(this);
        shareView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_share);
        shareView.setOnClickListener(this);
        headBgView = (SimpleDraweeView) ViewUtils.findView(ptzrvList.getZoomView(), R.id.sdv_collection_head_bg);

        // Child clicks open the item menu only after the collection info has loaded, because the
        // menu depends on isAuthor; before that, a toast is shown instead.
        ptzrvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (collectionInfo == null) {
                    ToastUtils.show("合辑加载中");
                } else {
                    CollectionItem model = (CollectionItem) CollectionActivity.this.adapter.getData().get(position);
                    presenter.showItemMenu(model, position, isAuthor);
                }
            }
        });

        ptzrvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole data list and the clicked position are passed on, so the article
                // screen can page through the other articles in this collection.
                ArticleActivity.start(CollectionActivity.this, CollectionActivity.this.adapter.getData(), position);
            }
        });
    }

    @Override
    protected void loadData() {
        // Guards against the case where initData called finish() because the id was empty.
        if (TextUtils.isEmpty(collectionId)) {
            return;
        }
        loadCollectionInfo(true, collectionId);
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public void showDarkTitle() {
        if (!isTitleDark) {
            // The alpha of the colour 0xFAFAFA is animated from fully transparent to opaque over
            // 500 ms. ArgbEvaluator blends each channel separately, so only the alpha changes; a
            // plain integer blend of the packed colours would pass through unrelated colours.
            ValueAnimator animator = ObjectAnimator.ofInt(bgCollectionTopBar, "backgroundColor",
                    0x00FAFAFA, 0xFFFAFAFA);
            animator.setDuration(500L);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(0);
            animator.start();
            // On the opaque light bar, the navigation icon, menu, title and status bar text switch
            // to dark so they stay readable.
            toolbar.setNavigationColor(Color.BLACK);
            toolbar.setMenuColor(true);
            setToolbarTextColor(R.color.black_title);
            setStatusBarDarkFont();
            isTitleDark = true;
        }
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public void showLightTitle() {
        if (isTitleDark) {
            // Reverses showDarkTitle: the bar fades back to transparent and the icons and text
            // return to white over the header image.
            ValueAnimator animator = ObjectAnimator.ofInt(bgCollectionTopBar, "backgroundColor",
                    0xFFFAFAFA, 0x00FAFAFA);
            animator.setDuration(500L);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(0);
            animator.start();
            toolbar.setNavigationColor(Color.WHITE);
            toolbar.setMenuColor(false);
            setToolbarTextColor(R.color.white);
            setStatusBarTransparent(true);
            isTitleDark = false;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads both the header and the first page of articles.
        loadCollectionInfo(true, collectionId);
    }

    @Override
    public void onZoomStart() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only for the author, after the presenter has flagged a change, and only when no
        // info load is already running. reload is false here, so the article list is kept and only
        // the header data is bound again.
        if (!isInfoLoading && isAuthor && needRefresh) { // 刷新合辑
            needRefresh = false;
            loadCollectionInfo(false, collectionId);
        }
    }

    /**
     * 加载合辑信息
     *
     * @param reload true 时重新加载文章列表
     */
    private void loadCollectionInfo(final boolean reload, String resourceId) {
        // The flag is set before the request starts, so the progress indicator shows right away.
        isInfoLoading = true;
        updateProgress();
        ApiRequest.create().path("folder").resourceId(resourceId).callback(new ObjectRequestCallback<CollectionInfo>(CollectionInfo.class) {
            @Override
            public void onSuccess(CollectionInfo result) {
                isInfoLoading = false;
                updateProgress();
                if (result != null) {
                    // Turning the empty view off here stops its image from flashing before the
                    // first article page arrives.
                    adapter.isUseEmpty(false);
                    if (reload) {
                        // reset is true, so the first page (start 0) replaces whatever the adapter
                        // already holds instead of being appended.
                        loadArticles(collectionId, 0, true);
                    }

                    // The info is bound first so that isAuthor is updated before the presenter
                    // receives the info; the presenter's menus depend on both.
                    bindCollectionInfo(result);
                    presenter.setCollectionInfo(result);
                } else {
                    Logger.d((Object) "NO DATA");
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                isInfoLoading = false;
                updateProgress();
                // Codes 2122 and 2124 get the same handling: a dialog whose button closes the
                // screen. Any other error only shows a toast and leaves the screen open.
                if (errorMessage.getCode() == 2122) {
                    showErrorDialog(errorMessage.getMessage());
                } else if (errorMessage.getCode() == 2124) {
                    showErrorDialog(errorMessage.getMessage());
                } else {
                    ToastUtils.show(errorMessage.getMessage());
                }

                Logger.d(errorMessage);
            }
        }).execute();
    }

    /**
     * 绑定合辑信息
     *
     * @param collectionInfo 合辑信息
     */
    private void bindCollectionInfo(CollectionInfo collectionInfo) {
        if (collectionInfo != null) {
            this.collectionInfo = collectionInfo;
            // Sets isAuthor, which onResume, the child-click handler and the options menu rely on,
            // and passes it on to the presenter.
            isAuthor = collectionInfo.getAuthor().getUserId().equals(UserManager.getInstance().getUserId());
            presenter.setAuthor(isAuthor);
            SimpleUser author = collectionInfo.getAuthor();
            collectionInfo.getSubscribeUsers();

            // 封面图
            coverImage.setImageURI(collectionInfo.getCoverImage());

            // 标题
            titleView.setText(collectionInfo.getResourceName());
            // 作者
            authorHeadView.getHeadView().setImageURI(author.getDisplayImage());
            // When IdentityUtil reports the author's display image as verified, a red mark is
            // shown. Otherwise the mark is INVISIBLE rather than GONE, so the avatar layout keeps
            // its size.
            if (IdentityUtil.isVerified(author.getDisplayImage())) {
                authorHeadView.getvView().setImageResource(R.mipmap.ic_identity_red);
                authorHeadView.getvView().setVisibility(View.VISIBLE);
            } else {
                authorHeadView.getvView().setVisibility(View.INVISIBLE);
            }
            authorNameView.setVisibility(View.VISIBLE);
            authorNameView.setText(author.getUsername());

            // 背景
            ImageRequest request = ImageRequestBuilder.
                    newBuilderWithSource(Uri.parse(collectionInfo.getCoverImage()))
                    .setPostprocessor(new BackgroundPostprocessor())
                    .build();
            PipelineDraweeController controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(headBgView.getController())
                            .build();
            headBgView.setController(controller);
            // A subscription value of 1 means subscribed; any other value shows the unsubscribed
            // state.
            updateSubscribeButton(collectionInfo.getIsSubscirbe() == 1);

            // 合辑简介、参与者
            introView.setText(collectionInfo.getIntro());
            // Every bind hides this row, so its subscriber-list click target is not shown to the
            // user.
            userRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * start is the article offset to request. reset true replaces the list (a first load or
     * refresh); false appends a load-more page.
     */
    private void loadArticles(String collectionId, int start, final boolean reset) {
        isArticlesLoading = true;
        updateProgress();
        ApiRequest.create().path("articles")
                .param("folderId", collectionId)
                .param("start", start)
                .param("take", PAGE_SIZE)
                .callback(new ListRequestCallback<CollectionItem>(CollectionItem.class) {
                    @Override
                    public void onSuccess(List<CollectionItem> entityList, int totalCount) {
                        isArticlesLoading = false;
                        updateProgress();
                        if (entityList != null) {
                            // The total is saved before the page is applied so that the
                            // end-of-list check below uses the newest total.
                            CollectionActivity.totalCount = totalCount;
                            if (reset) {
                                adapter.setNewData(entityList);
                                loadedCount = entityList.size();
                            } else {
                                // loadMoreComplete re-arms the adapter so that scrolling to the
                                // bottom can request the next page.
                                adapter.addData(entityList);
                                loadedCount = loadedCount + entityList.size();
                                adapter.loadMoreComplete();
                            }

                            // Example: a collection with 3 articles fills with the first page and
                            // ends paging at once. An empty collection also ends, because 0 >= 0.
                            if (loadedCount >= CollectionActivity.totalCount) {
                                adapter.loadMoreEnd();
                            }

                        } else {
                            Logger.d((Object) "NO DATA");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        isArticlesLoading = false;
                        updateProgress();
                        Logger.d(errorMessage);
                        // Only a failed load-more marks the footer as failed so it can be retried;
                        // a failed reset load shows just the toast.
                        if (!reset) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection_user_root:
                if (collectionInfo != null) {
                    // Opens the subscriber list only after the collection has loaded; the 3 and
                    // the title string are passed through unchanged.
                    SubscriberListActivity.start(this, collectionId, 3, "订阅列表");
                }
                break;
            case R.id.ll_collection_user:
                if (collectionInfo != null) {
                    HomePageActivity.start(this, collectionInfo.getAuthor().getUserId());
                }
                break;
            case R.id.tv_collection_sub:
                // The login check runs before toggleSubscribe, which itself does nothing until the
                // collection info has loaded.
                if (UserManager.getInstance().checkLogin(this)) {
                    toggleSubscribe();
                }
                break;
            case R.id.tv_collection_dis:
                if (collectionInfo != null && UserManager.getInstance().checkLogin(this)) {
                    // Opens a chat with the author that carries a card for this collection (name,
                    // subtitle, cover, id) and a preset text.
                    ChatUtil.startChat(this, collectionInfo.getAuthor().getUserId(), true,
                            new IMEntityMessage(collectionInfo.getResourceName(),
                                    collectionInfo.getSubTitle(),
                                    collectionInfo.getCoverImage(),
                                    3, collectionInfo.getResourceId()),
                            "我评论了你的合辑：");
                }
                break;
            case R.id.tv_collection_share:
                if (collectionInfo != null) {
                    shareHelper.share(collectionInfo);
                }
                break;
        }
    }

    /**
     * 订阅或取消订阅
     */
    private void toggleSubscribe() {
        if (collectionInfo != null) {
            // The locally stored subscription state decides the direction. Each success updates
            // that state, so the next tap goes the opposite way without reloading the collection.
            if (collectionInfo.getIsSubscirbe() == 1) {
                SubscribeApi.unsubscribe(collectionInfo.getResourceId(), collectionInfo.getResourceType(), new ApiCallback<String>() {
                    @Override
                    public void onStart() {
                        // The button is disabled while the request runs to block repeat taps; the
                        // success and error callbacks both enable it again.
                        subscribeView.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String result) {
                        CollectionActivity.this.collectionInfo.setIsSubscirbe(0);
                        subscribeView.setClickable(true);
                        ToastUtils.show("取消成功");
                        updateSubscribeButton(false);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        subscribeView.setClickable(true);
                        ToastUtils.show("取消失败");
                    }
                });
            } else {
                SubscribeApi.subscribe(collectionInfo.getResourceId(), collectionInfo.getResourceType(), new ApiCallback<String>() {
                    @Override
                    public void onStart() {
                        subscribeView.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String result) {
                        CollectionActivity.this.collectionInfo.setIsSubscirbe(1);
                        subscribeView.setClickable(true);
                        CollectionActivity.this.updateSubscribeButton(true);
                        ToastUtils.show("添加成功");
                        // 给拥有者推送合辑
                        ImManager.getInstance().sendMessage(CollectionActivity.this,
                                collectionInfo.getAuthor().getUserId(),
                                new IMEntityMessage(collectionInfo.getResourceName(),
                                        collectionInfo.getSubTitle(),
                                        collectionInfo.getCoverImage(),
                                        3, collectionInfo.getResourceId()),
                                null);
                        // 发送文本
                        ImManager.getInstance().sendMessage(CollectionActivity.this,
                                collectionInfo.getAuthor().getUserId(),
                                new IMTextMessage("我订阅了你的合辑"),
                                null);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        subscribeView.setClickable(true);
                        ToastUtils.show("添加失败");
                    }
                });
            }
        }
    }

    private void updateSubscribeButton(boolean isSubscribe) {
        // The selected state drives the button's styling, and the label is set to match it.
        subscribeView.setSelected(isSubscribe);
        if (isSubscribe) {
            subscribeView.setText("已订阅");
        } else {
            subscribeView.setText("订阅");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts right after the articles already loaded; with PAGE_SIZE 5, the
        // third page starts at 10.
        loadArticles(collectionId, loadedCount, false);
    }

    private void updateProgress() {
        // INVISIBLE rather than GONE keeps the title layout from shifting when the indicator
        // hides.
        if (isInfoLoading || isArticlesLoading) {
            rlCollectionTitleProgress.setVisibility(View.VISIBLE);
        } else {
            rlCollectionTitleProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemRemoved(SimpleItem model, int position) {
        // The item is removed by object rather than by position, and then the whole list is
        // redrawn.
        adapter.getData().remove(model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMoved(SimpleItem model, int position) {
        // A moved item is handled the same way as a removed one: it leaves this list.
        adapter.getData().remove(model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectionDeleted() {
        finish();
    }

    /**
     * 数据发生变更，需要刷新合辑信息
     */
    @Override
    public void onCollectionChanged() {
        // Only sets the flag; onResume does the reload, and only when this user is the author.
        needRefresh = true;
    }

    /**
     * The dialog and its builder are kept between calls, so the dialog is created only once.
     */
    AppAlertDialog dialog;
    AppAlertDialog.Builder dialogBuilder;

    private void showErrorDialog(String message) {
        if (dialog == null) {
            dialogBuilder = new AppAlertDialog.Builder(this);
            // Confirming dismisses the dialog and closes the activity, because the collection
            // could not be shown.
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog = dialogBuilder.create();
        }
        // An empty or null message is replaced by a fixed fallback text.
        if (TextUtils.isEmpty(message)) {
            dialogBuilder.setMessage("未知错误");
        } else {
            dialogBuilder.setMessage(message);
        }
        dialog.show();
    }

    /**
     * The three fields marked with BindView are filled in by CollectionActivity_ViewBinding, so
     * they must not be private.
     */
    @BindView(R.id.bg_collection_top_bar) View bgCollectionTopBar;

    // Header元素
    private SimpleDraweeView coverImage; // 封面
    private LinearLayout authorLayout; // 作者
    private TextView titleView; // 标题
    private HeadAddV authorHeadView; // 作者头像
    private TextView authorNameView; // 作者名字

    private TextView subscribeView; // 订阅
    private TextView distributeView; // 评论
    private TextView shareView; // 分享

    @BindView(R.id.ptzrv_list) PullToZoomRecyclerViewEx ptzrvList;
    private SimpleDraweeView headBgView; // 顶部

    private TextView introView; // 简介
    private LinearLayout userRootLayout;
    private UserLayout contributorLayout; // 参与者
    @BindView(R.id.rl_collection_title_progress) CircularProgress rlCollectionTitleProgress;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title text starts white to match the transparent bar that is shown first;
        // showDarkTitle switches it to black later.
        getMenuInflater().inflate(R.menu.common_menu_menu, menu);
        initMenu(menu);
        setToolbarTextColor(R.color.white);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu:
                // The menu opens only after the collection info has loaded, because the
                // presenter's options depend on isAuthor.
                if (collectionInfo != null) {
                    presenter.showCollectionMenu(isAuthor);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

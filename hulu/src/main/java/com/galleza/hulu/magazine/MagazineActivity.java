/*
 * Shows one magazine's catalog screen. It reads resourceId and resourceListId from the launching
 * Intent, fetches them with a "catalog" API call, fills a pull-to-zoom header (cover, processed
 * background, title, author, subscribe/comment/share buttons) and shows a list of articles grouped
 * by column. initView gives the adapter the listItems list that initData creates, so that list
 * must exist before initView runs, and loadData and onRefresh both go through loadCatalog. The
 * shared info field stays null until the first successful load, and most click handlers do nothing
 * while it is null. Scrolling switches the top bar between a transparent look with light icons and
 * an opaque look with dark icons.
 */
package com.galleza.hulu.magazine;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.SubscribeApi;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.common.share.ShareHelper;
import com.galleza.hulu.common.view.UserLayout;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.entity.resource.magazine.Magazine;
import com.galleza.hulu.entity.resource.magazine.MagazineInfo;
import com.galleza.hulu.entity.resource.magazine.MagazineItem;
import com.galleza.hulu.homepage.ui.HomePageActivity;
import com.galleza.hulu.homepage.ui.SubscriberListActivity;
import com.galleza.hulu.im.util.ChatUtil;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.IdentityUtil;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.HeadAddV;
import com.galleza.hulu.lib.view.dialog.AppAlertDialog;
import com.galleza.hulu.lib.view.dialog.AppAlertDialog.AppAlertDialogBuilder;
import com.galleza.hulu.lib.view.loadmore.CustomLoadMoreView;
import com.galleza.hulu.lib.view.progressbar9ge.CircularProgress;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;
import com.galleza.hulu.lib.view.recyclerview.MyRecyclerView;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.magazine.adapter.MagazineAdapter;
import com.galleza.hulu.magazine.entity.MagazineListItem;
import com.galleza.hulu.magazine.presenter.MagazinePresenter;
import com.galleza.hulu.main.statistics.ResourceStatistics;

import image.fresco.postprocessor.effect.HeadBgPostprocessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header buttons and receives the bar-background callbacks from
 * the pull-to-zoom list.
 */
public class MagazineActivity extends BaseActivity implements View.OnClickListener, PullToZoomRecyclerViewEx.OnChangeBarBGListener {
    /**
     * Compared with the "fromType" extra in initData, and only this value makes
     * ResourceStatistics.record run.
     */
    public static final int FROM_TYPE_NONE = -1;
    public static final int FROM_TYPE_SUBSCRIBE = 1;
    @BindView(R.id.ptzrv_list)
    PullToZoomRecyclerViewEx ptzrvList;
    private SimpleDraweeView coverImage;//封面
    private SimpleDraweeView headBgView;//背景
    private LinearLayout userRow;
    private TextView titleView;
    private HeadAddV authorAvatar;
    private TextView authorName;
    private TextView subscribeView;
    private TextView commentView;
    private TextView shareView;
    private ShareHelper sharePresenter;
    private UserLayout subscriberLayout;
    private LinearLayout subscriberRoot;
    private TextView noteView;

    /**
     * Tracks the current toolbar look so onBarDark and onBarLight animate only on a real change;
     * it starts false, matching the light look set in initView.
     */
    private boolean barDark;

    private String resourceId;
    private String resourceListId;
    private MagazineAdapter adapter;
    /**
     * Backing list of the adapter, mixing column header rows and article rows; showArticles
     * refills it in place so the adapter keeps the same list reference.
     */
    private List<MagazineListItem> listItems;
    /**
     * Only the articles, in display order, so the index handed to ArticleActivity counts articles
     * and skips the column headers.
     */
    private List<MagazineItem> articles;
    /**
     * Last successfully loaded catalog; it is null before that, so handlers check it before use.
     */
    private MagazineInfo info;
    /**
     * True while a catalog request is pending; updateLoading mirrors it on the title spinner.
     */
    private boolean loading;
    private MagazinePresenter presenter;

    @BindView(R.id.bg_magazine_top_bar)
    View bgMagazineTopBar;
    @BindView(R.id.rl_magazine_title_progress)
    CircularProgress rlMagazineTitleProgress;


    /**
     * Puts no "fromType" extra, so initData reads the default 0, which does not match
     * FROM_TYPE_NONE, and no statistics are recorded.
     */
    public static void start(Context context, String resourceId, String resourceListId) {
        Intent intent = new Intent(context, MagazineActivity.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("resourceListId", resourceListId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_magazine;
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getStringExtra("resourceId");
        resourceListId = getIntent().getStringExtra("resourceListId");

        // finish() only schedules the close and does not return, so the rest of initData still
        // runs and creates the presenter and lists even when an id is missing.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceListId)) finish();

        // The default 0 matches neither constant, so statistics are recorded only when a caller
        // passes FROM_TYPE_NONE explicitly.
        int fromType = getIntent().getIntExtra("fromType",0);
        if(fromType == FROM_TYPE_NONE){
            ResourceStatistics.record(resourceId);
        }


        presenter = new MagazinePresenter(this);
        sharePresenter = new ShareHelper(this);
        listItems = new ArrayList<>();
        articles = new ArrayList<>();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        // The status bar starts light with white navigation icons because the header image sits
        // behind the toolbar; onBarDark and onBarLight change this later.
        setStatusBarLight(true);
        downStatusBarHeight(toolbar);
        toolbar.setNavigationColor(0xffffffff);

        ptzrvList.setOnChangeBarBGListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((MyRecyclerView) ptzrvList.getPullRootView()).setLayoutManager(linearLayoutManager);
        // The adapter keeps this listItems reference, which is why showArticles clears and refills
        // it and then calls notifyDataSetChanged instead of supplying a new list.
        adapter = new MagazineAdapter(listItems, MagazineAdapter.HEADER_TYPE);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        ptzrvList.setAdapter(adapter);


        // The header is as wide as the screen in pixels and 280dp plus the status bar tall; for
        // example, if dp2px(280) gives 840 px and the status bar is 72 px, the header is 912 px
        // high.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //-----------自定义顶部图--------------------
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, DensityUtils.dp2px(280)+getStatusBarHeight());
        ptzrvList.setHeaderLayoutParams(headerParams);

        // The subscriber strip and the intro note live in an adapter header view and scroll with
        // the list, while the cover, title, author and action buttons are looked up in the
        // pull-to-zoom header.
        View topView = LayoutInflater.from(this).inflate(R.layout.act_collection_view_user, null, false);
        noteView = (TextView) ViewUtils.findView(topView, R.id.tv_collection_note);
        subscriberLayout = (UserLayout) ViewUtils.findView(topView, R.id.ul_collection_user);
        subscriberRoot = (LinearLayout) ViewUtils.findView(topView, R.id.ll_collection_user_root);
        subscriberRoot.setOnClickListener(this);
        adapter.addHeaderView(topView);

        coverImage = (SimpleDraweeView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.sdv_collection_cover);
        userRow = (LinearLayout) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.ll_collection_user);
        userRow.setOnClickListener(this);

        titleView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_title);

        authorAvatar = (HeadAddV) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.sdv_collection_user_img);
        authorName = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.sdv_collection_user_name);

        subscribeView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_sub);
        subscribeView.setOnClickListener(this);
        commentView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_dis);
        commentView.setOnClickListener(this);
        shareView = (TextView) ViewUtils.findView(ptzrvList.getHeaderView(), R.id.tv_collection_share);
        shareView.setOnClickListener(this);

        // The background comes from the zoom view rather than the header view.
        headBgView = (SimpleDraweeView) ViewUtils.findView(ptzrvList.getZoomView(), R.id.sdv_collection_head_bg);


        ptzrvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter passed to the callback. Header rows (isHeader true) are
                // ignored. For an article row the index is looked up in articles so it counts
                // articles only, and the last argument is true only when getIsFree() returns 1.
                MagazineListItem collectionListBaseItem = (MagazineListItem) adapter.getItem(position);
                if (!collectionListBaseItem.isHeader) {
                    ArticleActivity.startIfLoggedIn(MagazineActivity.this, articles, articles.indexOf(collectionListBaseItem.t), collectionListBaseItem.t.getIsFree() == 1);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks, which open the per-article menu, are refused with a toast until
                // the catalog has loaded.
                if (info == null) {
                    ToastUtils.show("书刊加载中");
                } else {
                    // Qualified with MagazineActivity.this because the callback parameter is also
                    // named adapter.
                    MagazineListItem collectionListBaseItem = MagazineActivity.this.adapter.getData().get(position);
                    if (!collectionListBaseItem.isHeader) {
                        presenter.showArticleMenu(collectionListBaseItem.t);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadCatalog(resourceId, resourceListId);
    }

    @Override
    public void onBarDark() {
        // Fades the top bar from alpha 0x00 to alpha 0xff of the same 0xfafafa colour over 500 ms.
        // ArgbEvaluator is needed because ofInt would otherwise interpolate the packed int as a
        // plain number and produce wrong in-between colours.
        if (!barDark) {
            int transparent = 0x00fafafa;
            int opaque = 0xfffafafa;
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgMagazineTopBar, "backgroundColor", transparent, opaque);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();
            // Icons, menu and status bar turn dark so they stay visible on the now light, opaque
            // bar.
            toolbar.setNavigationColor(0xff000000);
            toolbar.setMenuColor(true);
            setToolbarTint(R.color.black_title);
            setStatusBarDark();
            barDark = true;
        }
    }

    @Override
    public void onBarLight() {
        // Reverse of onBarDark: fades the bar back to transparent and restores white icons and a
        // light status bar.
        if (barDark) {
            int transparent = 0x00fafafa;
            int opaque = 0xfffafafa;
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgMagazineTopBar, "backgroundColor", opaque, transparent);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();
            toolbar.setNavigationColor(0xffffffff);
            toolbar.setMenuColor(false);
            setToolbarTint(R.color.white);
            setStatusBarLight(true);
            barDark = false;
        }
    }

    @Override
    public void onRefresh() {
        loadCatalog(resourceId, resourceListId);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_menu, menu);
        initMenu(menu);
        setToolbarTint(R.color.white);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu: {
                // The menu does nothing until a catalog has loaded.
                if (info != null)
                    presenter.showMagazineMenu(info);
                break;
            }
        }
        // Returning through super lets the base class handle items not matched here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection_user_root: {
                if (info != null) {
                    SubscriberListActivity.start(this, resourceId, 1, "订阅列表");
                }
                break;
            }
            case R.id.ll_collection_user: {
                if (info != null) {
                    HomePageActivity.start(this, info.getAuthor().getUserId());
                }
                break;
            }
            case R.id.tv_collection_sub: {
                // checkLogin gates the action; toggleSubscribe also does nothing while info is
                // null.
                if (UserManager.getInstance().checkLogin(this)) {
                    toggleSubscribe();
                }
                break;
            }
            case R.id.tv_collection_dis: {
                if (info != null && UserManager.getInstance().checkLogin(this)) {
                    // Starts a chat with the author that carries a card built from the catalog;
                    // the last IMEntityMessage argument joins resourceId and resourceListId with a
                    // comma, e.g. "12,34".
                    ChatUtil.startChat(this, info.getAuthor().getUserId(), true, new IMEntityMessage(info.getResourceName(), info.getSubTitle(), info.getCoverImage(), 2, info.getResourceId() + "," + info.getResourceListId()), "我评论了你的杂志：");
                }
                break;
            }
            case R.id.tv_collection_share: {
                if (info != null) {
                    sharePresenter.share(info);
                }
                break;
            }
        }
    }

    /**
     * 加载章节列表
     */
    private void loadCatalog(String resourceId, String resourceListId) {
        // The spinner is shown before the request, and both callbacks hide it, so it is visible
        // only while the request is pending.
        loading = true;
        updateLoading();
        ApiClient.getInstance().api("catalog")
                .param("resourceId", resourceId)
                .param("resourceListId", resourceListId)
                .param("resourceType", 1)
                .callback(new ObjectRequestCallback<MagazineInfo>(MagazineInfo.class) {
                    @Override
                    public void onSuccess(MagazineInfo info) {
                        loading = false;
                        updateLoading();
                        // The header is filled first, then the list is rebuilt from the catalog's
                        // item groups.
                        showInfo(info);
                        showArticles(info.getItems());
                        Logger.d(info.toString());
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        loading = false;
                        updateLoading();
                        // Code 2125 opens a modal dialog whose button closes the screen; any other
                        // error only shows a toast and leaves the screen open.
                        if (errorMessage.getCode() == 2125) {
                            showMessage(errorMessage.getMessage());
                        } else {
                            ToastUtils.show(errorMessage.getMessage());
                        }

                    }
                })
                .execute();
    }

    /**
     * Storing the catalog in info is what enables the click handlers and menus; the header views
     * are then filled from it.
     */
    private void showInfo(MagazineInfo info) {
        if (info != null) {
            this.info = info;
            SimpleUser author = info.getAuthor();
            List<SimpleUser> subscribeUsers = info.getSubscribeUsers();
            coverImage.setImageURI(info.getCoverImage());
            titleView.setText(info.getResourceName());
            authorAvatar.getHeadView().setImageURI(author.getDisplayImage());
            // The identity check runs on the display image value; when it passes, a red badge is
            // shown, otherwise the badge is hidden with INVISIBLE and keeps its space.
            if (IdentityUtil.isIdentified(author.getDisplayImage())) {
                authorAvatar.getvView().setImageResource(R.mipmap.ic_identity_red);
                authorAvatar.getvView().setVisibility(View.VISIBLE);
            } else {
                authorAvatar.getvView().setVisibility(View.INVISIBLE);
            }
            authorName.setVisibility(View.VISIBLE);
            authorName.setText(author.getUsername());

            // The background loads the same cover URL as coverImage but through
            // HeadBgPostprocessor; passing the old controller lets Fresco reuse it when a refresh
            // sets a new image.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.getCoverImage()))
                    .setPostprocessor(new HeadBgPostprocessor())
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(headBgView.getController())
                    .build();
            headBgView.setController(controller);

            // Only the value 1 counts as subscribed; any other value shows the unsubscribed state.
            setSubscribed(info.getIsSubscirbe() == 1);

            noteView.setText(info.getIntro());

            // The strip is removed from layout with GONE when the count is 0 or less; otherwise
            // the count is passed to setUsers along with the user list.
            if (info.getSubscribeUsersCount() > 0) {
                subscriberRoot.setVisibility(View.VISIBLE);
                subscriberLayout.setUsers(subscribeUsers, info.getSubscribeUsersCount());
            } else {
                subscriberRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each group adds one header row built from its column, then one row per article; for example,
     * groups with 3 and 2 articles give 7 rows in listItems and 5 entries in articles. A null
     * argument leaves both lists and the adapter untouched.
     */
    private void showArticles(List<Magazine> articleGroups) {
        if (articleGroups != null) {
            listItems.clear();
            articles.clear();
            for (Magazine articleGroup : articleGroups) {
                listItems.add(new MagazineListItem(true, articleGroup.getColumn()));
                for (MagazineItem article : articleGroup.getArticles()) {
                    MagazineListItem item = new MagazineListItem(article);
                    listItems.add(item);

                    articles.add(article);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the spinner's space, so the surrounding views do not move
     * when it toggles.
     */
    private void updateLoading() {
        if (loading) {
            rlMagazineTitleProgress.setVisibility(View.VISIBLE);
        } else {
            rlMagazineTitleProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses unsubscribe or subscribe from info's current flag. The button is made unclickable in
     * onStart and clickable again in both outcomes, blocking repeat taps while a request runs.
     * Only success changes the local flag and the button state.
     */
    private void toggleSubscribe() {
        if (info != null) {
            if (info.getIsSubscirbe() == 1) {
                SubscribeApi.unsubscribe(info.getResourceId(), info.getResourceType(), new ApiCallback<String>() {
                    @Override
                    public void onStart() {
                        subscribeView.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String result) {
                        info.setIsSubscirbe(0);
                        subscribeView.setClickable(true);
                        ToastUtils.show("取消成功");
                        setSubscribed(false);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        subscribeView.setClickable(true);
                        ToastUtils.show("取消失败");
                    }
                });
            } else {
                SubscribeApi.subscribe(info.getResourceId(), info.getResourceType(), new ApiCallback<String>() {
                    @Override
                    public void onStart() {
                        subscribeView.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String result) {
                        info.setIsSubscirbe(1);

                        subscribeView.setClickable(true);
                        setSubscribed(true);
                        ToastUtils.show("添加成功");
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        subscribeView.setClickable(true);
                        ToastUtils.show("添加失败");
                    }
                });
            }
        }
    }

    /**
     * The selected state drives the button's look, and the text switches between the subscribed
     * and unsubscribed labels.
     */
    private void setSubscribed(boolean subscribed) {
        subscribeView.setSelected(subscribed);
        if (subscribed) {
            subscribeView.setText("已订阅");
        } else {
            subscribeView.setText("订阅");
        }
    }

    /**
     * Created once, on the first showMessage call, and reused for later errors.
     */
    AppAlertDialogBuilder dialogBuilder;
    AppAlertDialog dialog;

    /**
     * The positive button dismisses the dialog and finishes the activity, so showing it ends the
     * screen. An empty message falls back to a generic label.
     */
    private void showMessage(String msg) {
        if (dialog == null) {
            dialogBuilder = new AppAlertDialog.AppAlertDialogBuilder(this);
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog = dialogBuilder.create();
        }
        if (TextUtils.isEmpty(msg)) {
            dialogBuilder.setMessage("未知错误");
        } else {
            dialogBuilder.setMessage(msg);
        }
        dialog.show();
    }

}

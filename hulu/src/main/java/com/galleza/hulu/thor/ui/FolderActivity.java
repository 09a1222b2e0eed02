/*
 * Shows one folder's page: header rows built from its resource info, followed by a paged list of
 * its articles in a RecyclerView. The folder id comes from a deep-link query parameter or an
 * intent extra. loadData sends two independent requests whose callbacks fill resourceInfo and
 * articles. Each callback rebuilds the adapter's list, and article rows are added only once both
 * results are present. Item clicks are routed by item type to paging, playback, reading or profile
 * screens, and closing the page can hand a change flag back to the caller as the activity result.
 */
package com.galleza.hulu.thor.ui;

import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.main.ui.SubscriberActivity;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.DialogFolderArticle;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.BaseBean;
import com.galleza.hulu.entity.multiple.MultipleItem;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.media.model.MusicProvider;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.galleza.hulu.thor.adapter.FolderAdapter2;
import com.galleza.hulu.thor.data.FolderDataSource;
import com.galleza.hulu.thor.data.FolderRepository;
import com.galleza.hulu.thor.model.callback.FolderArticlesCallback;
import com.galleza.hulu.thor.model.callback.FolderInfoCallback;
import com.galleza.hulu.thor.util.FolderItemsBuilder;
import com.galleza.hulu.thor.util.ResourceViewUtils;
import com.galleza.hulu.user.ui.UserMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合文件主页
 */
public class FolderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResourceViewUtils.MagazineListener {
    private static final String KEY_IS_CHANGE = "isChange";
    public static final int REQUEST_MAIN_FOLDER = 99;
    /**
     * An Activity context launches for a result with REQUEST_MAIN_FOLDER, so the caller can later
     * read the change flag through getIsUpdate. Any other context cannot receive a result, so the
     * page is started plainly.
     */
    public static void start(Context context, String folderId) {
        Intent starter = new Intent(context, FolderActivity.class);

        starter.putExtra("folderId", folderId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(starter, REQUEST_MAIN_FOLDER);
        } else {
            context.startActivity(starter);
        }
    }

    @BindView(R.id.rv_folder_content)
    RecyclerView rvFolderContent;
    @BindView(R.id.srl_folder)
    MySwipeRefreshLayout srlFolder;
    @BindView(R.id.bg_top_bar)
    View bgTopBar;
    private String folderId;
    private FolderDataSource folderDataSource;
    private FolderInfoCallback infoCallback;
    private FolderArticlesCallback articlesCallback;
    private FolderAdapter2 adapter;
    private HintView hintView;
    /**
     * Backing list shared with the adapter. refreshResourceItems replaces it wholesale, and
     * FolderItemsBuilder then appends article rows to it in place.
     */
    private List<MultipleItem> items;

    private ResourceInfo resourceInfo;
    /**
     * Every article loaded so far, across all pages. Its size is the offset for the next page
     * request, and it stays null until the first article response or after onRefresh.
     */
    private List<SimpleArticle> articles;
    /**
     * The load-more row that was clicked last. Its "isLoadind" tag stays true while a page request
     * is in flight, which blocks duplicate requests until either article callback clears it.
     */
    private MultipleItem loadingItem;
    /**
     * Total article count reported by the last article response. It is passed to
     * appendArticleItems and decremented locally when an article is removed.
     */
    private int articleTotal;
    /**
     * Whether the top bar is currently opaque. showBg and hideBg check it, so each animation runs
     * only when the state actually changes.
     */
    private boolean isBgShown;
    /**
     * Set by an edit result or a folder deletion. closeWithResult reads it to decide whether to
     * return RESULT_OK with the change flag.
     */
    private boolean isChanged;
    /**
     * Deep-link data takes priority over the extra. A missing or empty id finishes the activity
     * before the data source and callbacks are created.
     */
    @Override
    protected void initData() {
        Uri uriData = getIntent().getData();

        if (uriData == null) {
            folderId = getIntent().getStringExtra("folderId");
        } else {
            folderId = uriData.getQueryParameter("folderId");
        }

        if (TextUtils.isEmpty(folderId)) {
            finish();
            return;
        }

        folderDataSource = new FolderRepository();
        // On success this stops the refresh spinner, stores the info and rebuilds the whole list.
        // Any articles already loaded are re-appended under the new header rows.
        infoCallback = new FolderInfoCallback() {
            @Override
            public void onSuccess(ResourceInfo info) {
                srlFolder.setRefreshing(false);
                resourceInfo = info;
                refreshResourceItems();
            }

            @Override
            public void onError(int errorCode, final String message) {
                // For these two codes the server's message is shown in a dialog whose button
                // closes the page. Any other error stops the spinner and shows the retry hint,
                // which is the adapter's empty view.
                if (errorCode == 2124 || errorCode == 2122) {
                    new AlertDialog.Builder(FolderActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FolderActivity.this.finish();
                        }
                    }).setMessage(message).create().show();
                } else {
                    srlFolder.setRefreshing(false);
                    hintView.setHintModal(HintModal.LOAD_ERROR);
                    hintView.setIsShow(true);
                }
            }
        };

        // Appends one page of articles and records the server's total, then unlocks the load-more
        // row so another page can be requested.
        articlesCallback = new FolderArticlesCallback() {
            @Override
            public void onSuccess(List<SimpleArticle> newArticles, int total) {
                articleTotal = total;
                if (loadingItem != null) {
                    loadingItem.setTag("isLoadind", false);
                }
                if (FolderActivity.this.articles == null) {
                    FolderActivity.this.articles = new ArrayList<>();
                }

                // An empty list here means this is a first page, either after loadData cleared the
                // list or after onRefresh nulled it. isFirstPage is therefore passed as true to
                // the builder for this append.
                if (FolderActivity.this.articles.size() == 0) {
                    isFirstPage = true;
                }
                FolderActivity.this.articles.addAll(newArticles);
                refreshArticleItems();
            }

            // Only the load-more row is unlocked. Loaded articles are kept, so tapping the row
            // again retries the same offset.
            @Override
            public void onError(int errorCode, String message) {
                if (loadingItem != null) {
                    loadingItem.setTag("isLoadind", false);
                }
            }
        };

        // The spinner is started here and stopped only by the info callback, not by the article
        // callback.
        srlFolder.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);

        //设置白色前景状态栏，使返回和菜单的白色图标显示出来
        setLucencyStatusBar(true);
        downStatusBarHeight(toolbar);
        toolbar.setNavigationColor(Color.WHITE);

        // The scroll threshold handed to the helper is 166 dp in pixels minus the status bar
        // height. The helper uses it together with this activity's showBg and hideBg.
        ResourceViewUtils.bindScrollListener(rvFolderContent, this, DensityUtils.dp2px(166) - getStatusBarHeight());
        srlFolder.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFolderContent.setLayoutManager(layoutManager);
        // Adds extra space below the last row. The gap size and its conditions are set in
        // BottomSpaceDecoration.
        BottomSpaceDecoration decoration = new BottomSpaceDecoration();
        rvFolderContent.addItemDecoration(decoration);

        // The adapter starts with no data. The first rows arrive through setNewData in
        // refreshResourceItems.
        adapter = new FolderAdapter2(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getData().get(position);
                if (object instanceof MultipleItem) {
                    handleItemClick((MultipleItem) object);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the more button reacts here. It opens the article dialog with the author
                // id, the resource id and the article's ids and cover, and it acts only once
                // resourceInfo has loaded.
                if (view.getId() == R.id.btn_multiple_resource_more) {
                    MultipleItem item = (MultipleItem) adapter.getItem(position);
                    BaseBean baseBean = item.getBean();
                    if (resourceInfo != null && baseBean != null && baseBean instanceof SimpleItem) {
                        SimpleArticle article = (SimpleArticle) baseBean;
                        DialogFolderArticle.newInstance(resourceInfo.getAuthor().getUserId(),
                                resourceInfo.getResourceId(),
                                article.getId(), article.getArticleId(), article.getCoverImage())
                                .setDimAmount(0.3f)
                                .setOutCancel(true)
                                .show(getSupportFragmentManager());
                    }
                }
            }
        });
        rvFolderContent.setAdapter(adapter);
        //重试视图
        hintView = new HintView(this);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a hint of type 2 reloads on click. It first hides itself and shows the
                // spinner, then calls loadData.
                if (hintView.getType() == 2) {
                    hintView.setIsShow(false);
                    srlFolder.setRefreshing(true);
                    loadData();
                }
            }
        });

        // Starts hidden so the empty list during the first load does not flash the hint.
        hintView.setIsShow(false);
        adapter.setEmptyView(hintView);
    }

    /**
     * Both requests go out together, and offset 0 asks for the first page. The article list is
     * cleared in place, so the first response lands in an empty list and resets isFirstPage.
     */
    @Override
    protected void loadData() {
        folderDataSource.loadFolderInfo(folderId, infoCallback);
        if (articles != null) {
            articles.clear();
        }

        folderDataSource.loadFolderArticles(folderId, 0, articlesCallback);
    }
    /**
     * Nulling both fields keeps old info from being combined with new articles.
     * refreshArticleItems skips until fresh info arrives, and the article callback creates a new
     * list.
     */
    @Override
    public void onRefresh() {
        resourceInfo = null;
        articles = null;
        loadData();
    }

    /**
     * True until the first append. It is reset when the article list is empty on arrival, or after
     * a removal, so the next append rebuilds article rows from the start.
     */
    private boolean isFirstPage = true;

    /**
     * Replaces the adapter's list with freshly built header rows and then re-appends every loaded
     * article. This is why a removal calls it to rebuild the article rows from scratch.
     */
    private void refreshResourceItems() {
        if (resourceInfo == null) {
            return;
        }
        items = FolderItemsBuilder.buildResourceItems(resourceInfo);
        adapter.setNewData(items);

        refreshArticleItems();
    }

    /**
     * Needs info, items and at least one article. If articles arrive before info, this returns
     * early, and the info callback later calls it again through refreshResourceItems.
     */
    private void refreshArticleItems() {
        if (resourceInfo == null || items == null || articles == null || articles.size() == 0) {
            return;
        }
        // appendArticleItems changes items in place, so notifyDataSetChanged is needed to redraw.
        // Clearing isFirstPage makes later pages append as a continuation.
        FolderItemsBuilder.appendArticleItems(items, articles, articleTotal, isFirstPage);
        isFirstPage = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理item的点击事件
     */
    private void handleItemClick(MultipleItem item) {
        // Each branch is chosen by the clicked row's item type. Rows of any other type are
        // ignored.
        switch (item.getItemType()) {
            case 11:
                //加载更多文章
                loadingItem = item;
                // The offset is the number of articles already loaded. For example, with 20 loaded
                // the next request asks from offset 20, and the row is marked loading and redrawn
                // until a callback clears it.
                if (articles != null && !loadingItem.getBooleanTag("isLoadind")) {
                    //更新下loadingItem的状态
                    loadingItem.setTag("isLoadind", true);
                    folderDataSource.loadFolderArticles(folderId, articles.size(), articlesCallback);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 111:
                //订阅聚合
                if (resourceInfo != null) {
                    // Opens the subscriber list for this resource, using its id and type.
                    SubscriberActivity.start(this, resourceInfo.getResourceId(), resourceInfo.getResourceType());
                }
                break;
            case 112:
                //用户主页
                if (resourceInfo != null) {
                    UserMainActivity.start(this, resourceInfo.getAuthor().getUserId());
                }
                break;
            // Opens the store page of the folder's publisher, once the info has loaded.
            case 113:
                if (resourceInfo != null) {
                    StoreMainActivity.start(this, resourceInfo.getPublisher().getStoreId());
                }
                break;
            case 121:
                //播放文章
                if (resourceInfo != null && item.getItemType() == 121 && item.getBean() instanceof SimpleItem) {
                    SimpleArticle article = (SimpleArticle) item.getBean();
                    // The player's playlist is replaced with the loaded articles only when it is
                    // not already playing this folder, so tapping another article keeps the
                    // current queue. Playback then starts by article id through the media
                    // controller, if one is connected.
                    if (!MusicProvider.getInstance().isSameSource(resourceInfo.getResourceId(), true)) {
                        MusicProvider.getInstance().setPlaylist(articles);
                        MusicProvider.getInstance().setSourceId(resourceInfo.getResourceId());
                        MusicProvider.getInstance().setPlayingFolder(true);
                    }
                    MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
                    if (controller != null) {
                        controller.getTransportControls().playFromMediaId(article.getArticleId(), null);
                    }
                }
                break;
            // The reading screen receives the whole loaded list and starts at the row's "aIndex"
            // tag.
            case 122:
            case 123:
                //文章
                ReadActivity.start(this, articles, item.getIntTag("aIndex"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 320 carries the edited name, intro and cover. If any of them
        // differs from the local copy, the info is updated, isChanged is set and the list is
        // redrawn.
        if (resultCode == RESULT_OK) {
            if (requestCode == 320) {
                String folderName1 = data.getStringExtra("folderName");
                String folderIntro1 = data.getStringExtra("folderIntro");
                String folderImage1 = data.getStringExtra("folderImage");
                if (!(resourceInfo.getResourceName().equals(folderName1)
                        && resourceInfo.getSubTitle().equals(folderIntro1)
                        && resourceInfo.getCoverImage().equals(folderImage1)
                )) {
                    isChanged = true;
                    resourceInfo.setResourceName(folderName1);
                    resourceInfo.setSubTitle(folderIntro1);
                    resourceInfo.setCoverImage(folderImage1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key up, so the page closes through closeWithResult and the change
        // flag reaches the caller instead of the default back handling running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithResult();
            return true; // 处理完成之后,不再向上传递按键事件
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes through the same result path as the back key.
        if (id == android.R.id.home) {
            //点击后退按钮
            closeWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Animates the top bar from transparent white to opaque white over 500 ms. ArgbEvaluator is
     * needed so the colour ints are interpolated per channel, not as one number. It also turns the
     * navigation icon gray and the status bar light.
     */
    @Override
    public void showBg() {
        if (!isBgShown) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bgTopBar, "backgroundColor", 0X00FFFFFF, 0xFFFFFFFF);
            objectAnimator.setDuration(500);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setRepeatCount(0);
            objectAnimator.start();
            toolbar.setNavigationColor(getResources().getColor(R.color.tool_bar_gray));
            setLucencyStatusLight();
            isBgShown = true;
        }
    }

    /**
     * Reverse of showBg: the bar fades back to transparent, and the navigation icon, music menu
     * and status bar return to their white-on-dark look.
     */
    @Override
    public void hideBg() {
        if (isBgShown) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bgTopBar, "backgroundColor", 0XFFFFFFFF, 0x00FFFFFF);
            objectAnimator.setDuration(500);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setRepeatCount(0);
            objectAnimator.start();
            toolbar.setNavigationColor(Color.WHITE);
            setMusicMenuColor(R.color.white);
            setLucencyStatusBar(true);
            isBgShown = false;
        }
    }

    @Override
    public boolean isShowBg() {
        return isBgShown;
    }

    /**
     * Reuses the launch intent as the result data and stores the flag under "isChange", the same
     * key getIsUpdate reads. Without a change it finishes without setting a result, so the caller
     * sees RESULT_CANCELED.
     */
    private void closeWithResult() {
        if (isChanged) {
            Intent data = getIntent();
            data.putExtra("isChange", true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Returns false when the flag is absent, as it is for any result this activity did not set.
     */
    @Nullable
    public static boolean getIsUpdate(@NonNull Intent data) {
        return data.getBooleanExtra(KEY_IS_CHANGE, false);
    }

    /**
     * Ignores an empty id or another folder's id. For this folder it forces isChanged, so the
     * caller is told to refresh, and then closes the page.
     */
    public void onFolderDelete(String folderId) {
        if (TextUtils.isEmpty(folderId)) {
            return;
        }
        if (folderId.equals(resourceInfo.getResourceId())) {
            isChanged = true;
            closeWithResult();
        }
    }

    /**
     * For a matching article in this folder, removes it from the loaded list, lowers the total by
     * one and rebuilds the whole list with isFirstPage set to true.
     */
    public void onArticleRemove(String folderId, String aId) {

        if (TextUtils.isEmpty(aId) || TextUtils.isEmpty(folderId)) {
            return;
        }
        if (folderId.equals(resourceInfo.getResourceId())) {
            for (int i = 0; i < articles.size(); i ++) {
                SimpleArticle article = articles.get(i);
                if (article != null && article.getArticleId().equals(aId)) {
                    articles.remove(i);

                    //重置articleItems
                    articleTotal--;
                    isFirstPage = true;
                    refreshResourceItems();
                }
            }

        }

    }

    /**
     * Adds BOTTOM_SPACE below the last adapter row, except when that row is also at position 0, as
     * when the list holds a single row.
     */
    class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == adapter.getItemCount() - 1 && position != 0) {
                outRect.bottom = BOTTOM_SPACE;
            }
        }
    }

    /**
     * 84 dp converted to pixels once, when the class is loaded.
     */
    private static final int BOTTOM_SPACE = DensityUtils.dp2px(84);


    @Override
    protected void onDestroy() {
        // Sets the toolbar's navigation colour back to gray whatever the scroll state was.
        super.onDestroy();
        if (toolbar != null) {
            toolbar.setNavigationColor(getResources().getColor(R.color.tool_bar_gray));
        }
    }
}

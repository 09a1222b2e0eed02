/*
 * Shows one folder, chosen by a folderId taken from a deep-link query or an intent extra, with its
 * info panel and a Tangram-rendered list of its articles. loadData and pull-to-refresh call
 * refreshAll, which starts the folder-info and first-page article requests together; each one
 * clears its own loading flag, and finishRefresh hides the spinner only when both are done.
 * Tangram cards with a load URL fetch more articles through an async loader and append them. When
 * the info arrives, it decides whether the user owns the folder, and that switches the bottom
 * option between editing the folder and following it. Edits, moves, copies and deletion set
 * folderChanged, which exitWithResult returns to the caller on back or up.
 */
package com.galleza.hulu.thor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleApi;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.common.dialog.DialogFeedMore;
import com.galleza.hulu.common.dialog.DialogFolderArticle;
import com.galleza.hulu.common.dialog.DialogShareResource;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.folder.FolderCreateActivity;
import com.galleza.hulu.folder.FolderUpdateActivity;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.store.view.ScrollabeSwipeRefreshLayout;
import com.galleza.hulu.store.view.scrollable.ScrollUtils;
import com.galleza.hulu.store.view.scrollable.ScrollableLayout;
import com.galleza.hulu.tangram.cell.ArticleCell;
import com.galleza.hulu.tangram.cell.LoadStateCard;
import com.galleza.hulu.thor.adapter.FolderArticleAdapter;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is also the listener for pull-to-refresh, adapter load-more, the scrollable header
 * and article selection.
 */
public class FolderMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ScrollUtils.OnScrollableListener, FolderArticleAdapter.OnArticleSelectListener {

    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.rl_folder_main_info)
    View rlFolderMainInfo;
    @BindView(R.id.tv_folder_main_info)
    TextView tvFolderMainInfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    ScrollabeSwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.sl_folder_main)
    ScrollableLayout slFolderMain;
    @BindView(R.id.v_folder_bottom_normal)
    LinearLayout vFolderBottomNormal;
    @BindView(R.id.v_folder_bottom_edit)
    LinearLayout vFolderBottomEdit;
    @BindView(R.id.tv_folder_option)
    TextView tvFolderOption;
    @BindView(R.id.tv_folder_article_select_count)
    TextView tvFolderArticleSelectCount;

    /**
     * Sent as "take" in every article request this class makes.
     */
    private static final int PAGE_SIZE = 10;
    private String folderId;
    /**
     * Paging cursor, set from the "startId" of the last non-empty article response;
     * onLoadMoreRequested sends it so the server continues from there.
     */
    private String nextStartId;
    /**
     * Both flags are set together in refreshAll, and each request's callback clears only its own;
     * finishRefresh needs both false.
     */
    private boolean infoLoading;
    private boolean articlesLoading;
    private ResourceInfo folderInfo;
    /**
     * Read by ItemOffsetDecoration to pick one of its two spacing layouts.
     */
    private boolean inEditMode;
    /**
     * One span object and one builder are created in initData and reused on each selection change,
     * so no new text objects are made per update.
     */
    private ForegroundColorSpan highlightSpan;
    private SpannableStringBuilder selectionText;
    /**
     * Set by any change the caller should know about; exitWithResult turns it into a RESULT_OK
     * result.
     */
    private boolean folderChanged;
    /**
     * Request code used when start is called from an Activity; that caller reads getIsUpdate on
     * the returned intent.
     */
    public static final int REQUEST_MAIN_FOLDER = 99;
    private static final String KEY_IS_CHANGE = "isChange";
    private boolean isOwner;
    private static int sLoadCount;
    /**
     * Static, so the pixel value is computed once when the class is initialized and shared by all
     * decorations.
     */
    private static final int ITEM_SPACING = DensityUtils.dp2px(5.0);

    /**
     * Only an Activity context can receive a result, so other contexts get a plain start and never
     * see folderChanged.
     */
    public static void start(Context context, String folderId) {
        Intent intent = new Intent(context, FolderMainActivity.class);
        intent.putExtra("folderId", folderId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_MAIN_FOLDER);
        } else {
            context.startActivity(intent);
        }
    }

    @Nullable
    public static boolean getIsUpdate(@NonNull Intent intent) {
        // Reads the flag that exitWithResult puts on the result intent; false when the extra is
        // absent.
        return intent.getBooleanExtra(KEY_IS_CHANGE, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_main;
    }

    @Override
    protected void initData() {
        // A data URI takes priority: when one is present, the id comes from its query and the
        // "folderId" extra is ignored.
        Uri uri = getIntent().getData();
        if (uri == null) {
            folderId = getIntent().getStringExtra("folderId");
        } else {
            folderId = uri.getQueryParameter("folderId");
        }
        // A missing or empty id closes the activity; the return skips the selection-text setup.
        if (TextUtils.isEmpty(folderId)) {
            finish();
            return;
        }
        selectionText = new SpannableStringBuilder();
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_red));

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);
        // Registers this activity as the scrollable listener, so getScrollableView hands the
        // recycler view to the layout, and the refresh layout is told about slFolderMain.
        slFolderMain.getHelper().setScrollableListener(this);
        swiperefreshlayout.setScrollableLayout(slFolderMain).setInterceptTouch(true);

        // The engine is assigned only here, and loadArticles and every card callback use it.
        tangramBuilder = TangramHelper.newBuilder(this);
        tangramEngine = tangramBuilder.build();

        // The whole-card loader fetches articles for a card that asks for async data; the paged
        // loader passed second is left empty.
        final com.tmall.wireless.tangram.support.async.CardLoadSupport cellAdapter = new com.tmall.wireless.tangram.support.async.CardLoadSupport(new com.tmall.wireless.tangram.support.async.AsyncLoader() {
            @Override
            public void loadData(final Card cell, @NonNull final com.tmall.wireless.tangram.support.async.AsyncLoader.LoadedCallback callback) {
                // Load states on the card's first cell: 0 while the request runs, 1 once it
                // finishes, and -1 on failure, which shows the retry view.
                setLoadState(cell, 0);
                ApiRequest request = ApiClient.getInstance().request("articlesV3").callback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The response is a fastjson object, which is a Map, so it is copied
                            // into an org.json object to get the org.json JSONArray that Tangram's
                            // appendData takes.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.getJSONObject("result"));
                            JSONArray array = jsonObject.getJSONArray("items");
                            if (array != null && array.length() > 0) {
                                // The card that asked for data is removed, then the items are
                                // appended at the end, so the loading card is replaced by its
                                // content. An empty result leaves the card in place with state 1.
                                tangramEngine.getGroupBasicAdapter().removeGroup(cell);
                                tangramEngine.appendData(array);
                                callback.finish();
                                setLoadState(cell, 1);
                            } else {
                                callback.finish();
                                setLoadState(cell, 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("数据解析异常");
                            callback.fail(false);
                            setLoadState(cell, -1);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.fail(false);
                        setLoadState(cell, -1);
                    }
                });
                // The text of cell.load after the first "?" is split on "&", and each piece with
                // exactly one "=" becomes a request param. Example: "a?k=1&m=2" adds k=1 and m=2,
                // while "a?k" or "a?k=1=2" add nothing. With no "?", no params are added.
                String[] param = null;
                if (!TextUtils.isEmpty(cell.load)) {
                    param = cell.load.split("\\?");
                }
                String[] queries = null;
                if (param != null && param.length > 1) {
                    queries = param[1].split("&");
                }
                if (queries != null && queries.length > 0) {
                    for (String s : queries) {
                        String[] pair=s.split("=");
                        if(pair.length==2){
                            request.param(pair[0],pair[1]);
                        }
                    }
                }
                // Runs only after the optional params from cell.load have been added; the callback
                // was attached when the request was built.
                request.execute();
            }
        }, new com.tmall.wireless.tangram.support.async.AsyncPageLoader() {
            @Override
            public void loadData(int i, @NonNull Card baseCell, @NonNull com.tmall.wireless.tangram.support.async.AsyncPageLoader.LoadedCallback callback) {
                // paged loading is not used here
            }
        });
        tangramEngine.addCardLoadSupport(cellAdapter);
        // Article "more" buttons and load-failure views inside Tangram cells report their clicks
        // here.
        tangramEngine.addSimpleClickSupport(new com.tmall.wireless.tangram.support.SimpleClickSupport() {
            @Override
            public void onClick(View view, com.tmall.wireless.tangram.structure.BaseCell card, int eventType) {
                super.onClick(view, card, eventType);
                switch (view.getId()) {
                    // Does nothing until folderInfo has loaded, since its author and id are read.
                    // The card is cast to the dialog's not-interested listener, so article cells
                    // must implement it.
                    case R.id.iv_main_article_more: {
                        if (folderInfo == null) break;
                        ArticleCell cell = (ArticleCell) card;
                        DialogFolderArticle.newInstance(folderInfo.getAuthor().getUserId(),
                                folderInfo.getResourceId(), cell.article.getId(),
                                cell.article.getArticleId(), cell.article.getCoverImage())
                                .setListener((DialogFeedMore.OnNotInterestedListener) card)
                                .setDimAmount(0.3f)
                                .setShowBottom(true)
                                .show(FolderMainActivity.this.getSupportFragmentManager());
                    }
                    break;

                    // Retry reruns the same card loader on the card whose id is "loadingVeiwId",
                    // so the card data must use that exact id.
                    case R.id.view_load_fail:
                        cellAdapter.doLoad(tangramEngine.findCardById("loadingVeiwId"));
                        break;
                }
            }
        });
        // Auto load-more with a preload number of 3 lets the engine start card loads ahead of the
        // user's scroll position.
        tangramEngine.enableAutoLoadMore(true);
        tangramEngine.setPreLoadNumber(3);
        tangramEngine.bindView(recyclerview);
        // The engine is told of every scroll so it can judge when to start those preloads.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                tangramEngine.onScrolled();
            }
        });
        swiperefreshlayout.setOnRefreshListener(this);

    }

    /**
     * Writes loadState into the first cell's extras and re-renders that cell. It does nothing for
     * a null card, a card with no cells, or a first cell that is not a LoadStateCard.
     */
    private void setLoadState(Card cell, int loadState) {
        if (cell == null) {
            return;
        }
        if (cell.getCells().size() > 0) {
            com.tmall.wireless.tangram.structure.BaseCell card = cell.getCells().get(0);
            if (card instanceof LoadStateCard) {
                LoadStateCard loadViewCard = (LoadStateCard) card;
                try {
                    loadViewCard.extras.put("loadState", loadState);
                    loadViewCard.notifyDataChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Declared here but set in initViews.
     */
    private TangramEngine tangramEngine;
    private TangramBuilder.InnerBuilder tangramBuilder;


    @Override
    protected void loadData() {
        // Shows the spinner by hand, because the refresh layout shows it on its own only when the
        // user pulls.
        swiperefreshlayout.setRefreshing(true);
        refreshAll();
    }

    /**
     * Closing the panel hides the intro and sets infoClosed. Share needs the loaded folderInfo.
     * The option button edits the folder for its owner and otherwise toggles following.
     */
    @OnClick({R.id.btn_folder_main_close, R.id.tv_folder_share, R.id.tv_folder_option, R.id.btn_folder_info, R.id.tv_folder_article_select_cancel,
            R.id.tv_folder_article_select_delete, R.id.tv_folder_article_select_move})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_folder_main_close:
                infoClosed = true;
                rlFolderMainInfo.setVisibility(View.GONE);
                break;
            case R.id.tv_folder_share:
                if (folderInfo != null)
                    DialogShareResource.newInstance(folderInfo.getWebUrl(), folderInfo.getResourceName(), folderInfo.getSubTitle(), folderInfo.getCoverImage())
                            .setShowBottom(true)
                            .show(getSupportFragmentManager());
                break;
            case R.id.tv_folder_option:
                // isOwner stays false until the info loads, and in that case toggleFollow receives
                // a null folderInfo and returns at once.
                if (isOwner)
                    FolderUpdateActivity.start(this, folderId);
                else toggleFollow(folderInfo, view);
                break;
            case R.id.btn_folder_info:
                // Passes folderInfo as it is, which is null if the info has not loaded yet.
                FolderInfoActivity.start(this, folderInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectedChange(String count) {
        selectionText.clear();
        selectionText.append("已选中").append(count).append("条日记");
        selectionText.setSpan(highlightSpan, 3, count.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFolderArticleSelectCount.setText(selectionText);
    }

    @Override
    public void onRefresh() {
        refreshAll();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the last cursor; a null or empty nextStartId makes loadArticles request
        // the first page.
        loadArticles(nextStartId, PAGE_SIZE);
    }

    /**
     * @param editable 可编辑
     * @param edit     进入编辑状态
     */
    private void updateEditMode(boolean editable, boolean edit) {
        if (editable && edit) {
            swiperefreshlayout.setEnabled(false);
            inEditMode = false;
            resetState();
            onSelectedChange(String.valueOf(0));
            vFolderBottomNormal.setVisibility(View.GONE);
            vFolderBottomEdit.setVisibility(View.VISIBLE);
        } else if (editable && !edit) {
            swiperefreshlayout.setEnabled(true);
            inEditMode = true;
            resetState();
            vFolderBottomNormal.setVisibility(View.VISIBLE);
            vFolderBottomEdit.setVisibility(View.GONE);
            tvFolderOption.setText("编辑合辑信息");
        } else {
            vFolderBottomNormal.setVisibility(View.VISIBLE);
            vFolderBottomEdit.setVisibility(View.GONE);
            updateFollowButton();
        }
    }

    private void resetState() {
    }

    // 更新关注按钮显示
    private void updateFollowButton() {
        // An isFollow of 1 means followed; any other value shows the follow text.
        if (folderInfo.getIsFollow() == 1) {
            tvFolderOption.setText("取消关注");
        } else {
            tvFolderOption.setText("关注合辑");
        }
    }

    /**
     * After a successful delete, it marks the folder changed and exits, so the caller learns of
     * it. An error shows the server's message, if there is one.
     */
    public void deleteFolder(String folderId) {
        FolderApi.deleteFolder(folderId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                folderChanged = true;
                exitWithResult();
            }

            @Override
            public void onError(ErrorMessage message) {
                if (message != null) {
                    ToastUtils.show(message.getMessage());
                }
            }
        });
    }

    /**
     * Both flags are set before either request starts, so whichever finishes first cannot hide the
     * spinner. A null startId asks for the first page.
     */
    private void refreshAll() {
        infoLoading = true;
        articlesLoading = true;
        loadArticles(null, PAGE_SIZE);
        getFolderInfo();
    }

    /**
     * Requests "folder" with the id as a path segment. On success it sets the intro text, with a
     * fallback when empty, stores the info, then derives ownership before updateEditMode reads it.
     */
    public void getFolderInfo() {
        ApiClient.getInstance()
                .request("folder")
                .path(folderId)
                .callback(new ObjectCallback<ResourceInfo>(ResourceInfo.class) {
                    @Override
                    public void onSuccess(ResourceInfo resourceInfo) {
                        infoLoading = false;
                        if (!TextUtils.isEmpty(resourceInfo.getIntro())) {
                            tvFolderMainInfo.setText(resourceInfo.getIntro());
                        } else {
                            tvFolderMainInfo.setText("主编很懒，什么都没写");
                        }
                        folderInfo = resourceInfo;
                        // TextUtils.equals treats two nulls as equal, so a null author user id
                        // matches a null current user id.
                        isOwner = folderInfo.getAuthor() != null
                                && TextUtils.equals(folderInfo.getAuthor().getUserId(), UserManager.getInstance().getUserId());
                        updateEditMode(isOwner, false);
                        toolBarTitle.setText(folderInfo.getResourceName());
                        finishRefresh();

                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.show(errorMessage.getMessage());
                        // Still clears the flag on error, so the spinner can stop once the
                        // articles finish too.
                        infoLoading = false;
                        finishRefresh();
                    }
                })
                .execute();
    }

    /**
     * Without a startId, it asks for the first page with pullType "up"; with one, it adds startId
     * and sets pullType to "down".
     */
    private void loadArticles(final String startId, int pageSize) {
        ApiRequest request = ApiClient.getInstance()
                .request("articlesV3")
                .param("folderId", folderId)
                .param("pullType", "up")
                .param("take", pageSize)
                .tag(this.requestTag);
        request.param("take", pageSize);
        if (!TextUtils.isEmpty(startId)) request.param("startId", startId).param("pullType", "down");
        request.callback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The flag is cleared and the spinner checked before parsing, so a parse error
                // cannot leave the spinner running.
                articlesLoading = false;
                finishRefresh();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.getJSONObject("result"));
                    JSONArray array = jsonObject.getJSONArray("items");

                    if (array != null && array.length() > 0) {
                        // The cursor moves only on a non-empty page; an empty response keeps the
                        // previous cursor.
                        nextStartId = jsonObject.optString("startId");
                        List cells = tangramEngine.parseData(array);
                        // setData replaces the engine's whole content with this page, then
                        // loadFirstPageCard starts the async loads of cards in that page.
                        tangramEngine.setData(cells);
                        tangramEngine.loadFirstPageCard();
                        if (!TextUtils.isEmpty(startId)) {
                            jsonObject.optInt("total");
                        }
                    } else {
                        ToastUtils.show("NO DATA");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("数据解析异常");
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                articlesLoading = false;
                finishRefresh();
                if (errorMessage != null) {
                    ToastUtils.show(errorMessage.getMessage());
                }
            }
        });
        request.execute();
    }

    /**
     * For example, if the info returns first, articlesLoading is still true and this returns; the
     * articles callback then finds both flags false and stops the spinner.
     */
    private void finishRefresh() {
        if (infoLoading || articlesLoading) return;
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored.
        if (resultCode == RESULT_OK) {
            // Two result sources: REQUEST_UPDATE_FOLDER brings back the edited name, intro and
            // cover, and 100 brings back the outcome of a move or copy.
            if (requestCode == FolderUpdateActivity.REQUEST_UPDATE_FOLDER) {
                String folderName = data.getStringExtra("folderName");
                String folderIntro = data.getStringExtra("folderIntro");
                String folderImage = data.getStringExtra("folderImage");
                // Assumes folderInfo is loaded and its name is non-null, since equals is called on
                // it; intro and cover may be null. Only when all three match does nothing change.
                if (folderInfo.getResourceName().equals(folderName)
                        && TextUtils.equals(folderInfo.getIntro(), folderIntro)
                        && TextUtils.equals(folderInfo.getCoverImage(), folderImage)) {
                } else {
                    folderChanged = true;
                    folderInfo.setResourceName(folderName);
                    folderInfo.setIntro(folderIntro);
                    folderInfo.setCoverImage(folderImage);
                    toolBarTitle.setText(folderName);
                    if (!TextUtils.isEmpty(folderIntro)) {
                        tvFolderMainInfo.setText(folderIntro);
                    } else {
                        tvFolderMainInfo.setText("主编很懒，什么都没写");
                    }
                }
            } else if (requestCode == 100) {
                // Both flags come from the child's result intent through FolderCreateActivity's
                // helpers.
                boolean isRemove = FolderCreateActivity.getIsRemove(data);
                boolean isSuccess = FolderCreateActivity.getIsSuccess(data);
                if (isRemove && isSuccess) {
                    ToastUtils.show("移动成功");
                }
                if (isSuccess) {
                    folderChanged = true;
                    if (isRemove) {
                        ToastUtils.show("移动成功");
                    } else {
                        ToastUtils.show("复制成功");
                    }
                    // Goes back to the normal bottom bar after a move or copy.
                    updateEditMode(isOwner, false);
                } else {
                    ToastUtils.show("操作失败");
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button and the back key both go through exitWithResult, so the change flag
        // reaches the caller either way.
        if (item.getItemId() == android.R.id.home) {
            exitWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * When changed, the launching intent is reused as the result with isChange set to true.
     * Otherwise the activity finishes without setting a result, so the caller gets Android's
     * default, RESULT_CANCELED.
     */
    private void exitWithResult() {
        if (folderChanged) {
            Intent intent = getIntent();
            intent.putExtra(KEY_IS_CHANGE, true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Returns early without folder info or with an empty list. A progress dialog opens in onStart
     * and is dismissed on both success and error.
     */
    private void deleteArticles(List<SimpleArticle> articles) {
        if (folderInfo == null || articles == null || articles.size() <= 0) return;
        ArticleApi.deleteArticles(folderInfo.getResourceId(), articles, new ApiCallback<String>() {
            @Override
            public void onStart() {
                showDialog("删除中");
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                ToastUtils.show("删除成功");
                updateEditMode(isOwner, false);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                dismissDialog();
                ToastUtils.show(errorMessage.getMessage());
            }
        });
    }

    /**
     * Set when the user closes the intro panel with its close button.
     */
    private boolean infoClosed = false;

    /**
     * Chooses unfollow or follow from the current isFollow value. The view is disabled while the
     * request runs and re-enabled when it ends. Only a success flips the local flag and relabels
     * the button, so after an error the label stays as it was.
     */
    private void toggleFollow(final ResourceInfo folder, final View v) {
        if (folder == null) return;
        if (folder.getIsFollow() == 1) {
            FollowApi.unfollow(folder.getResourceId(), folder.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    v.setEnabled(false);
                }

                @Override
                public void onSuccess(String s) {
                    v.setEnabled(true);
                    folder.setIsFollow(0);
                    updateFollowButton();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    v.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        } else {
            FollowApi.follow(folder.getResourceId(), folder.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    v.setEnabled(false);
                }

                @Override
                public void onSuccess(String s) {
                    v.setEnabled(true);
                    folder.setIsFollow(1);
                    updateFollowButton();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    v.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerview;
    }

    /**
     * Spacing for items laid out two per row, with S = ITEM_SPACING. In normal mode, positions 0
     * and 1 get a top of 2S, even positions get left 2S and right S, and odd positions get left S
     * and right 2S. So outer edges are 2S and the gap between columns is S + S = 2S. In edit mode,
     * position 0 gets no offsets, positions 1 and 2 get the 2S top, and odd positions take the
     * left column.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (inEditMode) {
                if (position == 1 || position == 2) {
                    outRect.top = ITEM_SPACING * 2;
                } else if (position != 0) {
                    outRect.top = ITEM_SPACING;
                }
                if (position % 2 != 0) {
                    outRect.left = ITEM_SPACING * 2;
                    outRect.right = ITEM_SPACING;
                } else if (position != 0) {
                    outRect.left = ITEM_SPACING;
                    outRect.right = ITEM_SPACING * 2;
                }
                if (position != 0) outRect.bottom = ITEM_SPACING;
            } else {
                if (position == 0 || position == 1) {
                    outRect.top = ITEM_SPACING * 2;
                } else {
                    outRect.top = ITEM_SPACING;
                }
                if (position % 2 == 0) {
                    outRect.left = ITEM_SPACING * 2;
                    outRect.right = ITEM_SPACING;
                } else {
                    outRect.left = ITEM_SPACING;
                    outRect.right = ITEM_SPACING * 2;
                }
                outRect.bottom = ITEM_SPACING;
            }
        }
    }
}

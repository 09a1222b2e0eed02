/*
 * Shows one article folder: a pull-to-zoom header with cover, owner and action buttons, and a
 * paged list of the folder's articles. The static start methods put the folder (and optionally a
 * list) in static fields and launch the screen; onCreate takes them and clears the fields, then
 * builds two loaders. The detail loader runs first, and its success callback creates the adapter
 * and requests the first page of articles, whose callbacks in onStateChanged drive the list
 * footer. The remaining methods toggle the favorite, delete the folder or an article, and handle
 * the header bar fade and pull-to-reload callbacks.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.adapter.FssArticleAdapter;
import com.galleza.dy.lydingyue.social.alertDialog.AddArticleDialog;
import com.galleza.dy.lydingyue.social.api.FolderArticlesRequest;
import com.galleza.dy.lydingyue.social.api.FolderDetailRequest;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.ArticleShare;
import com.galleza.dy.lydingyue.social.modal.FSSProfile;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.BhTextView;
import com.galleza.dy.lydingyue.view.dialog.BottomDialogFactory;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 文集主页
 */
public class FSSMainActivity extends BaseActivity implements PullToZoomListViewEx.a_2,
        PagedRequest.StateListener, MyListView.LoadMoreListener {

    private PullToZoomListViewEx listView;// 文集列表
    private View editButton;
    View headerView;
    private View introButton;
    private TextView nameText;
    private ImageView coverImage;
    private ImageView listHeadImage;
    private ImageView userHeadImage;
    private TextView userNameText;
    private View barBg;
    private View progressBar;

    BhTextView collectButton; // 收藏
    BhTextView commentButton; // 评论
    BhTextView shareButton; // 分享

    /**
     * Taken from pendingFolder in onCreate; its id is appended to every request URL in this class,
     * and updateView reads its name and cover.
     */
    ArticleCollection folder;
    List articles;

    FolderArticlesRequest articleLoader; // 文集文章加载
    FolderDetailRequest folderLoader; // 文集状态检测、修改加载

    /**
     * True while a favorite PUT or DELETE is in flight. updateView reads it so that a resume
     * during the request does not re-enable the collect button.
     */
    boolean favoriteBusy; // 收藏请求等待标志位
    /**
     * Created lazily by whichever callback runs first, the detail success or the article state. It
     * wraps articleLoader.getItems() itself, so removals from that list appear after
     * notifyDataSetChanged.
     */
    FssArticleAdapter articleAdapter;

    // 应用内部传值文集封面、简介、作者、ID等
    public static void startWithFolder(Context context,
                                       ArticleCollection folder, List<ArticleCollection> articles) {
        // The folder is handed over through static fields rather than Intent extras, so nothing is
        // serialized. The next onCreate reads both fields and sets them back to null.
        pendingFolder = folder;
        pendingArticles = articles;
        if (pendingFolder != null) {
            Intent intent = new Intent(context, FSSMainActivity.class);
            context.startActivity(intent);
        }
    }

    // 通过文集基类FSSProfile中传递的封面、简介、作者、ID等
    public static void startWithProfile(Context context, FSSProfile profile) {
        // Only name, cover, intro and id are copied. The owner and favorite state arrive later
        // through folderLoader's detail.
        ArticleCollection folder = new ArticleCollection();
        folder.setName(profile.getName());
        folder.setCoverImage(profile.getCoverImage());
        folder.setIntro(profile.getIntro());
        folder.setId(profile.getFolderId());
        pendingFolder = folder;
        if (pendingFolder != null) {
            Intent intent = new Intent(context, FSSMainActivity.class);
            context.startActivity(intent);
        }
    }

    // 通过文集ID进行传值
    public static void startWithId(Context context, String folderId) {
        // Only the id is known here. updateView leaves the name text as laid out and shows the
        // placeholder cover, because both fields are empty.
        ArticleCollection folder = new ArticleCollection();
        folder.setId(folderId);
        pendingFolder = folder;
        if (pendingFolder != null) {
            Intent intent = new Intent(context, FSSMainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Static hand-off slots shared by every instance. They are written by the start methods and
     * consumed by onCreate.
     */
    private static ArticleCollection pendingFolder;
    private static List pendingArticles;

    private LoginManager session = LoginManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fss_main);
        setSwipeBack();

        // The slot is cleared as soon as it is read. If the system recreates this activity later,
        // folder is null and the check below closes it.
        folder = pendingFolder;
        pendingFolder = null;

        // A missing folder, or one without an id, cannot be loaded, so the screen closes before
        // any loader or listener is set up.
        if (folder == null || TextUtils.isEmpty(folder.getId())) {//id不可为空
            toast("获取文集信息出错!id不能为空");
            finish();
            return;
        }

        // The pending list is consumed and cleared the same way as the folder, but only after the
        // id check has passed.
        articles = pendingArticles;
        pendingArticles = null;

        listView = (PullToZoomListViewEx) findViewById(R.id.fss_main_listview);
        editButton = findViewById(R.id.bt_fss_main_edit);// 编辑按钮
        introButton = findViewById(R.id.bt_fss_main_intro);// 简介按钮
        nameText = (TextView) findViewById(R.id.tv_fss_main_name);// 文集名称
        coverImage = (ImageView) findViewById(R.id.im_fss_main_cover);
        listHeadImage = (ImageView) findViewById(R.id.list_head_img);
        userHeadImage = (ImageView) findViewById(R.id.im_fss_main_user_head);// 用户头像
        userNameText = (TextView) findViewById(R.id.tv_fss_main_user_name);// 用户姓名
        collectButton = (BhTextView) findViewById(R.id.bt_fss_main_collect);// 收藏
        commentButton = (BhTextView) findViewById(R.id.bt_fss_main_comment);// 评论
        shareButton = (BhTextView) findViewById(R.id.bt_fss_main_share); // 分享
        barBg = findViewById(R.id.fss_main_bar_bg);
        progressBar = findViewById(R.id.fss_main_progressbar);

        // On a fresh instance both loaders are still null, so each is built once with this folder.
        if (articleLoader == null) {
            articleLoader = new FolderArticlesRequest(folder);
            articleLoader.setListener(this);
        }

        if (folderLoader == null) {
            folderLoader = FolderDetailRequest.forFolder(folder);
            folderLoader.setListener(new PagedRequest.StateListener() {

                @Override
                public void onStateChanged(int state) {
                    // The adapter needs the detail, so it is created only once a detail has
                    // loaded. It shares articleLoader.getItems() by reference.
                    if (state == 1) {//加载成功
                        if (articleAdapter == null) {//适配器未创建，则创建
                            articleAdapter = new FssArticleAdapter(
                                    FSSMainActivity.this,
                                    folderLoader.getDetail(),
                                    R.layout.item_fss_article_list,
                                    articleLoader.getItems());

                            listView.setAdapter(articleAdapter);
                        }
                        // The first page of articles follows the detail, which their rows need.
                        if (!hasLoaded) {
                            articleLoader.loadPage(page);
                        }
                    }
                    // updateView runs for every state, including failures. The owner row and the
                    // collect and share buttons are enabled only when getDetail() is non-null.
                    updateView();
                }
            });
        }

        // Only the detail is requested here. The first article page waits for the detail's success
        // callback.
        folderLoader.load();

        bindListeners();

        listView.setListViewListener(this);

        // This activity receives the callbacks d_, b, c and d below, which fade the bar background
        // and show or reload the list.
        listView.setOnChangeBarBGListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        // The zoom header spans the full screen width in pixels, and its height is 238 dp
        // converted by AppUtils.dpToPx.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                mScreenWidth, AppUtils.dpToPx(238));
        listView.setHeaderLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header and buttons are rebuilt from the current folder, detail and favoriteBusy each
        // time the screen comes to the front.
        updateView();
    }

    // 更新界面
    final void updateView() {
        // onCreate already returns when folder is null, so this only guards calls made after
        // onCreate has bailed out.
        if (folder == null) {
            finish();
            return;
        }
        // The name is set only when it is non-empty, so an id-only folder keeps the layout's text.
        if (!TextUtils.isEmpty(folder.getName())) {
            nameText.setText(folder.getName());// 文集名称
        }
        if (!TextUtils.isEmpty(folder.getCoverImage())) {
            // The same cover URL is loaded at 370x370 into both the cover view and the
            // pull-to-zoom header image. With no cover, both get the bundled placeholder.
            ImageLoaderUtil.displayResizedImageWithMode(folder.getCoverImage(), new ImageSize(370, 370),
                    0, coverImage);
            ImageLoaderUtil.displayResizedImage(folder.getCoverImage(),
                    new ImageSize(370, 370), listHeadImage);
        } else {
            coverImage.setImageResource(R.drawable.t_ic_fss_main_img);
            listHeadImage.setImageResource(R.drawable.t_ic_fss_main_img);
        }
        // Until the detail arrives the owner is unknown, so the user row is hidden and collect and
        // share are disabled.
        if (folderLoader.getDetail() != null) {
            // Ownership means the logged-in user's ID equals the detail owner's ID. The owner gets
            // the edit button, while collect and comment are disabled but drawn selected.
            if (session.isLoggedIn()
                    && session.getUser().getUserID()
                    .equals(folderLoader.getDetail().getOwner().getUserID())) {
                // 登录了，且文集是自己的
                editButton.setVisibility(View.VISIBLE);
                collectButton.setState(false);// 收藏状态不可用
                collectButton.setText("收藏");
                collectButton.setSelected(true);// 勾选，已收藏
                commentButton.setState(false);// 评论
                commentButton.setSelected(true);// 勾选，已评论
            } else {
                // 未登录或非自己文集
                editButton.setVisibility(View.GONE);

                // For others, the selection mirrors the detail's collection flag and the label
                // follows it. For example, a selected flag shows 已收藏, and an unselected flag shows
                // 收藏.
                collectButton.setSelected(folderLoader.getDetail().getCollection()
                        .isSelected());

                collectButton.setText(collectButton.isSelected() ? "已收藏"
                        : "收藏");

                // While a favorite request is pending the button stays disabled, and setFavorite's
                // callbacks enable it again.
                collectButton.setState(!favoriteBusy);// 可以收藏

                commentButton.setState(true);
                commentButton.setSelected(false);// 未评论
            }

            MinUser user = folderLoader.getDetail().getOwner();

            // 存在用户且头像连接不为空
            if (user != null && !TextUtils.isEmpty(user.getDisplayImage())) {
                ImageLoaderUtil.displayImage(user.getDisplayImage(), userHeadImage);
            } else {
                userHeadImage.setImageResource(R.drawable.head);
            }
            userNameText.setText(user.getNick());// 设置昵称
            userHeadImage.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.VISIBLE);

            shareButton.setState(true);
        } else {
            userHeadImage.setVisibility(View.INVISIBLE);
            userNameText.setVisibility(View.INVISIBLE);

            collectButton.setState(false);
            shareButton.setState(false);
        }
    }

    private void bindListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.im_fss_main_user_head:// 用户头像
                    case R.id.tv_fss_main_user_name:// 用户姓名
                        MeInfoActivity.start(FSSMainActivity.this,
                                folderLoader.getDetail().getOwner().getUserID());
                        break;

                }
            }
        };
        userNameText.setOnClickListener(onClickListener);
        userHeadImage.setOnClickListener(onClickListener);

        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The bottom sheet is inflated on the first tap and reused afterward.
                if (actionDialog == null) {
                    actionDialog = BottomDialogFactory
                            .createBottomDialog(FSSMainActivity.this, LayoutInflater.from(FSSMainActivity.this).inflate(R.layout.fss_edit, null));

                }
                actionDialog.show();
            }
        }); // 编辑按钮

        introButton.setOnClickListener(new View.OnClickListener() {// 简介按钮

            @Override
            public void onClick(View v) {
                FSSIntroActivity.start(FSSMainActivity.this, folderLoader.getDetail());
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {// 收藏按钮

            @Override
            public void onClick(View v) {
                // Login here is judged by an empty session token, whereas the comment button uses
                // isLoggedIn().
                String Token = session.getSession();
                if (TextUtils.isEmpty(Token)) {
                    cratorOnlyLoginAlert();
                } else {
                    // The request asks for the opposite of the current state. For example, a
                    // selected button calls setFavorite(false), which sends the unfavorite DELETE.
                    setFavorite(!collectButton.isSelected());
                }
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 点击评论按钮，进入评论界面
                if (session.isLoggedIn()) {
                    FSSCommentActivity.start(FSSMainActivity.this, folderLoader.getDetail());
                } else {
                    startActivity(new Intent(FSSMainActivity.this,
                            LoginActivity.class));// 未登录；弹出登录界面
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new share dialog is built on every tap and given the current detail.
                ShareFSSDialog shareDialog = new ShareFSSDialog();
                shareDialog.setContext(FSSMainActivity.this);
                shareDialog.setDate(folderLoader.getDetail());
                shareDialog.show(getSupportFragmentManager(), "share");
            }
        });
    }

    // 收藏 or 取消收藏
    private void setFavorite(final boolean selected) {
        // The button is disabled and the busy flag set before the request starts, so extra taps
        // and updateView cannot start a second one. Both callbacks clear them.
        collectButton.setState(false);// 不可收藏
        favoriteBusy = true;
        if (selected) {// 收藏
            ApiClient.put("http://service.example/api/favorite/folder/"
                            + folder.getId(), (HttpEntity) null,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            favoriteBusy = false;
                            collectButton.setState(true);
                            // On success the current selection is flipped rather than `selected`
                            // being used, and the result is written back into the detail so
                            // updateView shows the same state on resume. For example, unselected
                            // plus a successful PUT gives true.
                            boolean favorited = !collectButton.isSelected();
                            collectButton.setSelected(favorited);
                            folderLoader.getDetail().getCollection().setSelected(favorited);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            favoriteBusy = false;
                            collectButton.setState(true);
                        }
                    });
        } else {// 取消收藏
            // The unfavorite call is a DELETE with no parameters, and its callbacks mirror the PUT
            // branch.
            ApiClient.delete("http://service.example/api/unfavorite/folder/"
                    + folder.getId(), (RequestParams) null, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    favoriteBusy = false;
                    collectButton.setState(true);
                    boolean favorited = !collectButton.isSelected();
                    collectButton.setSelected(favorited);
                    folderLoader.getDetail().getCollection().setSelected(favorited);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    favoriteBusy = false;
                    collectButton.setState(true);
                }
            });
        }
    }

    /**
     * The bottom sheets are created on first use and reused. addArticleTarget records which
     * article the current addArticleDialog was built for.
     */
    Dialog actionDialog;
    private AddArticleDialog addArticleDialog;
    private ArticleShare addArticleTarget;

    /**
     * Dispatches on the tapped view's id. Edit info opens the editor only when the detail is
     * loaded, and delete shows a wait dialog while the folder DELETE runs.
     */
    public void edit(View view) {
        switch (view.getId()) {
            case R.id.fss_edit_info:
                if (folderLoader.getDetail() != null) {
                    EditFSSActivity.start(this, folderLoader.getDetail());
                }
                break;

            case R.id.fss_delete:

                final Dialog dialog = WaitDialogFactory.createWaitDialog(this,
                        null, false);
                dialog.show();

                ApiClient.delete("http://service.example/api/folder/"
                        + folder.getId(), (RequestParams) null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();
                        // After a successful delete the screen leaves through onBackPressed.
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        // On failure the toast shows the response body decoded with the platform
                        // default charset, or a generic network message when there is no body.
                        toast(responseBody == null ? "网络出错，请稍后重试" : new String(responseBody));
                    }
                });

                break;
        }
        // The sheet is dismissed for every id, including unmatched ones. This relies on
        // actionDialog existing, which it does once the edit button has been tapped.
        actionDialog.dismiss();
    }

    /**
     * Called by the article loader. Any state hides the progress bar and sets hasLoaded, which
     * later allows pull-to-reload to run.
     */
    @Override
    public void onStateChanged(int state) {
        // 取消等待框
        progressBar.setVisibility(View.GONE);
        if (articleAdapter == null) {
            articleAdapter = new FssArticleAdapter(this, folderLoader.getDetail(), R.layout.item_fss_article_list, articleLoader.getItems());
            listView.setAdapter(articleAdapter);
        }
        hasLoaded = true;
        switch (state) {// 显示不同状态
            case -1:
            case 0:
                // On failure the page counter steps back so the next load-more asks for the same
                // page again. For example, page 3 fails, page becomes 2, and onLoadMore's ++page
                // requests 3 again; page 1 never goes below 1.
                if (page > 1) {
                    page--;
                }
                ((MyListView) this.listView.getPullRootView()).showRetry();
                //重试错误提示
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // The 20 compares the size of the whole list. For example, 12 items show the
                // no-more footer, while 20 items show load-more.
                if (articleLoader.getItems().size() < 20) {
                    ((MyListView) this.listView.getPullRootView())
                            .showNoMore();
                } else {
                    ((MyListView) this.listView.getPullRootView())
                            .showLoadMore();
                }
                articleAdapter.notifyDataSetChanged();
                break;
            // Case 2 refreshes the adapter as case 3 does, but keeps the no-more footer.
            case 2:
                ((MyListView) this.listView.getPullRootView()).showNoMore();
                articleAdapter.notifyDataSetChanged();
                break;
            case 3:
                ((MyListView) this.listView.getPullRootView()).showLoadMore();
                articleAdapter.notifyDataSetChanged();
                break;
            // State 4 only switches the footer and does not refresh the adapter.
            case 4:
                ((MyListView) this.listView.getPullRootView())
                        .showNoMore();
                break;
            default:
                break;
        }
    }

    /**
     * Set when the progress bar appears in c() and read and cleared in d(), so a reload happens
     * only after c() has run.
     */
    private boolean loadingMore;

    @Override
    public void onLoadMore() {// 加载更多
        // The counter advances before the request. A failure in onStateChanged takes it back down.
        articleLoader.loadPage(++page);
    }

    /**
     * Tracks the faded state so each animation runs only on a real transition.
     */
    private boolean barVisible;

    @Override
    public void d_() {//轮廓条显示
        DebugLog.debugLog("Change--->", " upChange");
        if (!barVisible) {
            DebugLog.debugLog("Change--->yes", " upChange");
            if (barBg.getVisibility() != View.VISIBLE) {
                barBg.setVisibility(View.VISIBLE);
            }
            // Fades from alpha 0 to 1 over 500 ms. fillAfter keeps the final alpha after the
            // animation ends.
            AlphaAnimation alp = new AlphaAnimation(0, 1);
            alp.setDuration(500);
            alp.setFillAfter(true);
            barBg.startAnimation(alp);
            barVisible = true;
        }
    }

    private boolean hasLoaded;
    int page = 1;

    @Override
    public void b() {//轮廓条隐藏
        DebugLog.debugLog("Change--->", " downChange");
        if (barVisible) {
            DebugLog.debugLog("Change--->yes", " downChange");
            // Hiding only animates to alpha 0 and leaves the view VISIBLE. fillAfter keeps it
            // transparent afterward.
            AlphaAnimation alp = new AlphaAnimation(1, 0);
            alp.setDuration(500);
            alp.setFillAfter(true);
            barBg.startAnimation(alp);
            barVisible = false;
        }
    }

    @Override
    public void c() {// 进度条开始出现
        // Marks a pending reload and shows the progress bar.
        loadingMore = true;
        progressBar.setVisibility(View.VISIBLE);// 等待状态
    }

    @Override
    public void d() {
        // A reload happens only if c() ran and the first article callback has arrived; otherwise
        // the bar is just hidden. Resetting hasLoaded also makes the detail success callback call
        // loadPage with page 1.
        if (loadingMore && hasLoaded) {// 从第一页重新加载
            page = 1;
            hasLoaded = false;
            articleLoader.loadPage(page);
            folderLoader.load();
        } else {
            progressBar.setVisibility(View.GONE);
        }
        loadingMore = false;
    }

    private Dialog menuDialog;
    ArticleShare selectedArticle;

    /**
     * The tapped article is stored for articleEdit, and one menu sheet is inflated once and
     * reused.
     */
    public void showArticleMenu(ArticleShare article) {
        selectedArticle = article;
        if (menuDialog == null) {
            menuDialog = BottomDialogFactory
                    .createBottomDialog(FSSMainActivity.this, LayoutInflater.from(FSSMainActivity.this).inflate(R.layout.fss_article_edit_menu, null));
        }
        menuDialog.show();// 编辑菜单
    }

    /**
     * The menu is dismissed first. The action then applies to the article stored by
     * showArticleMenu.
     */
    public void articleEdit(View view) {
        menuDialog.dismiss();// 隐藏菜单
        if (selectedArticle != null) {
            switch (view.getId()) {
                case R.id.fss_article_delete:
                    // The article is captured in a final local because selectedArticle can change
                    // before the response arrives.
                    final ArticleShare article = selectedArticle;
                    AsyncHttpResponseHandler callback = new AsyncHttpResponseHandler() {//删除文章
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {//删除成功
                            toast("删除文章成功");
                            // The article is removed from the loader's own list, which the adapter
                            // displays.
                            articleLoader.getItems().remove(article);
                            articleAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            article.getArticle().setDeleting(false);//取消删除中标记
                            toast(responseBody == null ? "网络出错，请稍后重试" : new String(responseBody));
                        }
                    };
                    // The deleting flag blocks a second DELETE for the same article while one is
                    // pending. Only the failure callback clears it, since on success the article
                    // leaves the list.
                    if (!selectedArticle.getArticle().isDeleting()) {//未在删除中
                        selectedArticle.getArticle().setDeleting(true);//标记为删除中
                        ApiClient.delete(
                                "http://service.example/api/folder/article/"
                                        + selectedArticle.getId(), (RequestParams) null,
                                callback);
                    }
                    break;
                case R.id.fss_article_add_other:
                    // An anonymous user only gets the login alert. The menu has already been
                    // dismissed.
                    if (!session.isLoggedIn()) {//若没有登录，请登录
                        cratorOnlyLoginAlert();
                        return;
                    }

                    // The dialog is rebuilt when the target is a different article object
                    // (compared by reference), and otherwise reused.
                    if (addArticleDialog == null || addArticleTarget != selectedArticle) {
                        addArticleTarget = selectedArticle;
                        //初始化对话框
                        addArticleDialog = new AddArticleDialog(
                                FSSMainActivity.this, LoginManager.getInstance()
                                .getUser(), selectedArticle.getArticle());
                    }
                    addArticleDialog.show();
                    break;

            }
        }
    }


}

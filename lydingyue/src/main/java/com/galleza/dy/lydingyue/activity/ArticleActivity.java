/*
 * Shows one article in a ReadView and handles subscribing, favourites, font size, brightness and
 * sharing around it. The article is chosen by intent extras: either an LC article id or a
 * resourceId/titleId pair, which the static start methods put in place. onCreate checks those
 * extras and looks up the article's profile in ArticleProfileCache. It then gives ReadView a
 * single Content, registers JsBridge for the page's script, and applies the user's brightness and
 * font settings. ArticleLoadHandler parses the fetched article, attaches cached magazine
 * subscription state and loads the HTML. JsBridge forwards page clicks to handler as Messages.
 * onPause saves the scroll position under the article's key.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.article.progress.ArticleSeatStore;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ArticleEngine;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.MagazineAtAritcle;
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.social.activity.ShareArticleActivity;
import com.galleza.dy.lydingyue.social.alertDialog.AddArticleDialog;
import com.galleza.dy.lydingyue.social.api.ShareRequester;
import com.galleza.dy.lydingyue.social.cache.ArticleProfileCache;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.third.SocialShareHandler;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MyWebView;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;
import com.galleza.dy.lydingyue.view.button.TakeButton;
import com.galleza.dy.lydingyue.view.dialog.BottomDialogFactory;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.galleza.dy.lydingyue.view.readview.ReadView;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章阅读页：展示文章内容，处理订阅、收藏、字体、亮度与分享。
 */
public class ArticleActivity extends BaseActivity {

    /**
     * Default value of shareRequestCode, which onActivityResult compares against when the in-app
     * share screen returns.
     */
    public static final int REQUEST_CODE = 0x01;

    /**
     * Both engines are fetched from ServiceLocator at field initialisation, before onCreate runs,
     * so they are ready for ArticleLoadHandler.
     */
    ArticleEngine articleEngine = ServiceLocator.getService(ArticleEngine.class);// 获取文章处理引擎
    private FavarticleEngine favArticleEngine = ServiceLocator.getService(FavarticleEngine.class);

    AddArticleDialog shareDialogHelper;

    private View moreButton;// 更多按钮

    /**
     * fontSet and currentFontSet are indexes 0 to 3 into fontButtons and fontLabels; the two
     * differ only between a tap in the menu and applyFontSet.
     */
    private int fontSet;// 选中的字体大小
    private int currentFontSet;// 当前已应用的字体大小
    /**
     * fontButtons and fontLabels stay null until showMenu first builds the menu, so onFontSelect
     * and applyFontSet can only run after that.
     */
    private Button[] fontButtons;// 按钮组
    private TextView[] fontLabels;// 标识组

    private int currentPage;// 当前页

    private boolean startContents;// 返回时是否打开目录
    private int resourceType;// 资源类型，2 为书籍
    private String lcTitleKey;

    private List<Content> contents;// 传给 ReadView 的内容列表

    /**
     * Created in onCreate and filled by ArticleLoadHandler, so articles of one resource share one
     * MagazineAtAritcle and a subscription change made through it is seen by each of them.
     */
    private Map<String, MagazineAtAritcle> magazineCache;// 按 ResourceID 缓存文章所属杂志的订阅信息

    ArticleProfile profile;// 文章资料，用于分享请求

    ReadView readView;// 文章内容展示

    private View topView;
    private View popupView;// 分享菜单的视图
    private PopupWindow popupWindow;// 底部弹窗
    View maskView;// 弹窗显示时的遮罩
    private ImageView backButton;// 顶部左回退键
    private View wechatShareButton, momentsShareButton;// 顶部右分享键
    private View collectButton;// 收藏键
    private SeekBar brightnessBar;

    private View barView;// 工具栏视图

    String titleId;
    String resourceId;

    String lcArticleId;// LC 文章 id

    boolean isLcArticle;// 是否 LC 文章

    private Dialog shareDialog;// 分享的dialog
    boolean likeBusy = true;// 点赞方面的控制

    /**
     * True while the bars sit in their normal place; animateBars sets it false after sliding them
     * away and true after bringing them back, so repeated calls with the same argument do nothing.
     */
    private boolean barsHidden = true;

    private User user;// 当前用户，用于读取字体和亮度设置

    LoginManager userSession = LoginManager.getInstance();// 登录状态与用户

    private int scrollY;// 阅读位置

    private int source;// 来源

    private UmengShareHelper thirdPartyShare;
    private SocialShareHandler thirdPartyLogin;

    /**
     * JsBridge methods are called by WebView on a background thread, so they pass the page's event
     * code on through this handler as a Message's what value instead of acting directly.
     */
    Handler handler = new ArticleHandler(this);// 处理 JS 发来的事件

    private ShareRequester shareParams;// 分享请求

    private int shareRequestCode = REQUEST_CODE;// 分享完成后返回

    AsyncHttpResponseHandler responseHandler = new ArticleLikeResponseHandler(this);// 点赞事件的

    /**
     * popupWindow is only created in showPopup, so the null check lets the share paths call this
     * whether or not a popup was ever shown.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 打开文章页
     */
    public static void startWithProfile(Context context, boolean isStartContents, ArticleProfile profile,
                                        int resourceType) {
        // Takes both ids from the profile and passes source 0.
        startWithIdsAndSource(context, isStartContents, profile.getResourceId(), profile.getTitleId(),
                resourceType, 0);
    }

    /**
     * 打开文章页
     */
    public static void startWithIds(Context context, boolean isStartContents, String resourceId, String titleId,
                                    int resourceType) {
        // Same as startWithIdsAndSource with source 0.
        startWithIdsAndSource(context, isStartContents, resourceId, titleId, resourceType, 0);
    }

    /**
     * 打开文章页，参数为空时提示出错
     */
    public static void startWithIdsAndSource(Context context, boolean isStartContents, String resourceId,
                                             String titleId, int resourceType, int source) {
        // Both ids must be non-empty; otherwise only a toast on the application context appears
        // and no activity starts. These extras never include isLcarticleId, so launches from here
        // always take the resourceId/titleId path in onCreate.
        if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(titleId)) {
            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("resourceId", resourceId);
            intent.putExtra("titleId", titleId);
            intent.putExtra("isStartContents", isStartContents);
            intent.putExtra("resourceType", resourceType);
            intent.putExtra("source", source);
            context.startActivity(intent);
        } else {
            ToastHelper.showToast(MyApp.getInstance(), "参数出错", R.drawable.icon_no);
        }
    }

    /**
     * Null until ReadView has a loaded article, which is why most callers check it first.
     */
    final ArticleBody getArticleBody() {
        return readView.getArticleBody();
    }

    /**
     * The contents screen is opened only when the activity was started with isStartContents and an
     * article has loaded; this branch does not call finish, so the article stays on the back
     * stack.
     */
    final void backOrOpenContents() {
        if (startContents && getArticleBody() != null) {
            if (resourceType == 2) {
                BookMainActivity.startById(this, getArticleBody().getResouceID());// 打开书籍目录
            } else {
                ContentsActivity.open(this, getArticleBody().getResouceID());
            }

        } else {
            finish();
        }
    }

    /**
     * Calls the page's own add() or remove() script to match the magazine's subscription flag;
     * ArticleLoadHandler always attaches a MagazineAtAritcle before setting the body, so the
     * chained call has an object to read.
     */
    final void refreshSubscribeState() {
        if (getArticleBody() != null) {
            if (getArticleBody().getMagazineAtAritcle().isSubscribed()) {
                readView.loadUrl("javascript:add()");// 显示已订阅状态
            } else {
                readView.loadUrl("javascript:remove()");// 显示未订阅状态
            }
        }
    }

    // 通过订阅按钮切换杂志订阅状态
    final void showSubscribeButton() {
        // The TakeButton is never added to the layout; it is seeded with the current state and
        // toggled at once, so it serves only to flip the subscription. getArticleBody() is not
        // null-checked here, so an article must already be loaded.
        TakeButton takeButton = new TakeButton(this);
        takeButton.setSelected(getArticleBody().getMagazineAtAritcle().isSubscribed());
        takeButton.bindSubscribe(getArticleBody().getResouceID(), new ArticleTakeListener(this));
        takeButton.toggleSubscribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        setSwipeBack();
        thirdPartyShare = new UmengShareHelper(this);// 分享
        thirdPartyLogin = new SocialShareHandler(this);

        backButton = (ImageView) findViewById(R.id.article_black);
        collectButton = findViewById(R.id.article_collect);
        moreButton = findViewById(R.id.article_more);
        wechatShareButton = findViewById(R.id.article_share_wx);
        momentsShareButton = findViewById(R.id.article_share_moments);
        readView = (ReadView) findViewById(R.id.article_viewPager);
        barView = findViewById(R.id.article_bar);

        magazineCache = new HashMap<String, MagazineAtAritcle>();
        Intent intent = getIntent();

        // The isLcarticleId extra decides which id scheme the rest of the activity uses, including
        // the profile lookup, the share request and the key for saved reading position.
        isLcArticle = intent.getBooleanExtra("isLcarticleId", false);

        if (isLcArticle) {
            lcArticleId = intent.getStringExtra("lcarticleId");
            if (TextUtils.isEmpty(lcArticleId)) {
                this.toast("参数出错");
                // finish() followed by return skips the rest of setup, so no views are bound for a
                // launch with missing ids.
                finish();
                return;
            }
        } else {
            resourceId = intent.getStringExtra("resourceId");
            titleId = intent.getStringExtra("titleId");
            if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(titleId)) {
                this.toast("参数出错");
                finish();
                return;
            }
        }

        // An LC article's profile is looked up by its id, another's by its resourceId and titleId.
        profile = isLcArticle ? ArticleProfileCache.getInstance().getProfileById(lcArticleId)
                : ArticleProfileCache.getInstance().getProfileByKey(resourceId, titleId);

        startContents = intent.getBooleanExtra("isStartContents", false);
        resourceType = intent.getIntExtra("resourceType", 0);
        source = intent.getIntExtra("source", 0);

        // One empty Content is handed to ReadView; ArticleLoadHandler later compares it by
        // identity with webView.getContent() to drop stale responses.
        contents = new ArrayList<Content>();
        Content content = new Content();

        contents.add(content);

        // 设置文章内容
        readView.setContent(contents);
        // 监听文章加载
        readView.setReadViewListen(new ArticleWebListener(this));

        // The page reaches JsBridge through the name "demo", e.g. window.demo.clickOnShare(1).
        readView.addJsInterface(new JsBridge(), "demo");// 注册 JS 接口

        readView.setCurrentItem(currentPage);
        // Scrolling between items is turned off, so the single Content stays on screen.
        readView.setIsCanScroll(false);

        maskView = this.findViewById(R.id.article_mask);
        // The user from LoginManager supplies brightness and font index; fontSet is read here
        // before the menu exists and is applied to the buttons when showMenu first runs.
        user = userSession.getUser();// 获得用户的字体和亮度设置
        setBrightness(user.getLight());// 设置亮度
        fontSet = user.getFontSet();// 设置字体
        bindClicks();// 绑定点击事件

        // On re-creation the launch intent is passed again to the WeChat and Weibo handlers, as
        // onNewIntent does for new intents.
        if (savedInstanceState != null) {
            thirdPartyLogin.handleWxIntent(intent);
            thirdPartyLogin.handleWeiboIntent(intent);
        }

    }

    final void refreshState() {
        refreshSubscribeState();
        refreshFavorite();
    }

    /**
     * With hideBars true the bar slides up by 57 dp and the collect button down by 74 dp; with
     * false they slide back from those offsets. setFillAfter keeps each view at its end position
     * after the 300 ms run, but only the drawing moves, not the layout.
     */
    void animateBars(boolean hideBars) {// 界面顶部的bar出现和消失的动画
        if (hideBars && barsHidden) {// 隐藏工具栏
            barsHidden = false;
            TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -AppUtils.dpToPx(57));
            anim.setFillAfter(true);
            anim.setDuration(300);
            barView.startAnimation(anim);// 顶部移动

            TranslateAnimation animat = new TranslateAnimation(0f, 0f, 0f, AppUtils.dpToPx(74));
            animat.setFillAfter(true);
            animat.setDuration(300);
            collectButton.startAnimation(animat);// 收藏键移动
        } else if (!hideBars && !barsHidden) {// 显示工具栏
            barsHidden = true;
            TranslateAnimation anim = new TranslateAnimation(0f, 0f, -AppUtils.dpToPx(57), 0f);
            anim.setFillAfter(true);
            anim.setDuration(300);
            barView.startAnimation(anim);// 顶部移动

            TranslateAnimation animat = new TranslateAnimation(0f, 0f, AppUtils.dpToPx(74), 0f);
            animat.setFillAfter(true);
            animat.setDuration(300);
            collectButton.startAnimation(animat);// 收藏键移动
        }
    }

    /**
     * Maps the four font buttons to indexes 0 to 3, e.g. btn_font_xl gives 2; any other id leaves
     * fontSet unchanged and applyFontSet then finds nothing to reload.
     */
    public void onFontSelect(View v) {// 点击选择字体的事件集
        switch (v.getId()) {
            case R.id.btn_font_m:
                fontSet = 0;
                break;
            case R.id.btn_font_l:
                fontSet = 1;
                break;
            case R.id.btn_font_xl:
                fontSet = 2;
                break;
            case R.id.btn_font_xxl:
                fontSet = 3;
                break;
        }
        applyFontSet();
    }

    /**
     * 弹框时点击的分享
     */
    public void share(View v) {
        // Turns the menu's view ids into shareTo indexes 0 to 6.
        Log.d("点击", v.getId() + "");
        switch (v.getId()) {
            case R.id.share_this:// 站内分享
                shareTo(0);
                break;
            case R.id.share_friendster:// 分享到朋友圈
                shareTo(1);
                break;
            case R.id.share_wechat:// 分享到微信
                shareTo(2);
                break;
            case R.id.share_weibo:// 分享到微博
                shareTo(3);
                break;
            case R.id.share_qq:// 分享到qq
                shareTo(4);
                break;
            case R.id.share_qzone:// 分享到空间
                shareTo(5);
                break;
            case R.id.share_copy:// 复制链接
                shareTo(6);
                break;
        }
    }

    /**
     * Every target, even copying the link, needs a loaded body with content and a share bitmap;
     * otherwise a toast asks the user to wait. Index 0 opens the in-app share screen for a result,
     * passing an empty image when the article has none and "编辑部" when the author is empty. Indexes
     * 1 to 5 first send a share request and set the third-party wait dialog; for example 2 calls
     * shareArticle with 0 and 1 calls it with 1.
     */
    final void shareTo(int to) {
        if (getArticleBody() == null || TextUtils.isEmpty(getArticleBody().getContent())
                || getArticleBody().getShareBitmap() == null) {
            Toast.makeText(MyApp.getInstance(), "文章还未加载成功请稍后！", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (to) {
            case 0:// 站内分享
                if (isLcArticle) {// LC 文章
                    ShareArticleActivity.startWithArticleId(this, shareRequestCode, getArticleBody().getUrl(),
                            getArticleBody().isHaveImg() ? getArticleBody().getShareImg() : "", getArticleBody()
                                    .getShareImg(), lcArticleId, getArticleBody().getTitle(), TextUtils
                                    .isEmpty(getArticleBody().getAuthor()) ? "编辑部" : getArticleBody().getAuthor());
                } else {

                    ShareArticleActivity.startWithTitleId(this, shareRequestCode, getArticleBody().getUrl(),
                            getArticleBody().isHaveImg() ? getArticleBody().getShareImg() : "", getArticleBody()
                                            .getShareImg(), getArticleBody().getId(), getArticleBody().getResouceID(),
                            getArticleBody().getTitle(), TextUtils.isEmpty(getArticleBody().getAuthor()) ? "编辑部"
                                    : getArticleBody().getAuthor());
                }
                break;
            case 1:// 朋友圈
                this.prepareShare();
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);// 设置三方分享等待框
                thirdPartyShare.shareArticle(getArticleBody(), 1);
                dismissPopup();
                break;
            case 2:// 微信
                this.prepareShare();
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);// 设置三方分享等待框
                thirdPartyShare.shareArticle(getArticleBody(), 0);
                dismissPopup();
                break;
            case 3:// 分享到微博
                this.prepareShare();
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);// 设置三方分享等待框
                thirdPartyShare.shareToSina(getArticleBody());
                dismissPopup();
                break;
            case 4:// 分享到qq
                this.prepareShare();
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);// 设置三方分享等待框
                thirdPartyShare.shareToQq(getArticleBody());
                dismissPopup();
                break;
            case 5:// 分享到空间
                this.prepareShare();
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);// 设置三方分享等待框
                thirdPartyShare.shareToQzone(getArticleBody());
                dismissPopup();
                break;
            case 6:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getArticleBody().getUrl());
                showYesToast(this, "链接已复制");
                dismissPopup();
                break;
        }
        // Runs after every target, including the in-app one, so the bottom menu closes once a
        // choice is made.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }

    }

    /**
     * The ShareRequester is made once and reused; lcArticleId is passed only for LC articles, and
     * both branches take the ids from profile.
     */
    private void prepareShare() {
        if (shareParams == null) {
            shareParams = new ShareRequester();
        }
        if (isLcArticle) {
            shareParams.requestShare(isLcArticle, null, profile.getResourceId(), profile.getTitleId(), lcArticleId,
                    null);
        } else {
            shareParams.requestShare(isLcArticle, null, profile.getResourceId(), profile.getTitleId(), null, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when the loaded article's valid flag is not 1 but the user is now logged in with
        // a valid flag of 1, for example after logging in from another screen.
        if (getArticleBody() != null && getArticleBody().getIsValid() != 1 && userSession.isLoggedIn()
                && userSession.getUser().getIsValid() == 1) {
            Log.d("重新获取", "");
            readView.reload();
        }
    }

    /**
     * Copies title, link, image URL and bitmap, and compacts the abstract through AppUtils for the
     * description.
     */
    private ShareModal buildShareModal(ArticleBody articleBody) {
        ShareModal modal = new ShareModal();
        modal.setTitle(articleBody.getTitle());
        modal.setUrl(articleBody.getUrl());
        modal.setImgUrl(articleBody.getShareImg());
        modal.setBitmap(articleBody.getShareBitmap());
        modal.setDescription(AppUtils.compactText(articleBody.getAbstract()));
        return modal;
    }

    private void clearShare() {
    }

    /**
     * Deselects the old index and selects the new one; only a real change is stored on the user
     * and triggers a refresh. Example: currentFontSet 0 and a tap on btn_font_xl give fontSet 2,
     * so button 0 is cleared, button 2 is marked, the user's font becomes 2 and readView
     * refreshes.
     */
    private void applyFontSet() {
        fontButtons[currentFontSet].setSelected(false);
        fontLabels[currentFontSet].setSelected(false);
        fontButtons[fontSet].setSelected(true);
        fontLabels[fontSet].setSelected(true);

        if (currentFontSet != fontSet) {// 不等是修改字体的，这里重载一下webView
            user.setFontSet(fontSet);
            currentFontSet = fontSet;
            // 刷新内容,将字体应用进去
            reloadContent();
        }
    }

    private void reloadContent() {
        readView.refresh();
    }

    /**
     * 根据文章的收藏状态更新收藏键
     */
    final void refreshFavorite() {
        // The collect button reflects the favourite flag only once the article has content; before
        // that its state is left as it is.
        if (getArticleBody() == null || TextUtils.isEmpty(getArticleBody().getContent())) {
        } else {
            Log.d("收藏", getArticleBody().getTitle() + getArticleBody().isFavorite());
            collectButton.setSelected(getArticleBody().isFavorite());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scroll offset is saved under lcArticleId for LC articles, otherwise under resourceId
        // and titleId joined together, e.g. "12" and "345" give "12345".
        scrollY = readView.getBeforeWebView().getScrollY();// 保存阅读进度
        ArticleSeatStore.saveSeat(isLcArticle ? lcArticleId : resourceId + titleId, scrollY);
        Log.d("滚动", scrollY + "");
    }

    private void bindClicks() {
        // Each toolbar view gets its own listener object holding this activity; the collect
        // button's listener is ShareDialogClickListener.
        backButton.setOnClickListener(new FinishClickListener(this));
        collectButton.setOnClickListener(new ShareDialogClickListener(this));
        moreButton.setOnClickListener(new ActionClickListener(this));
        wechatShareButton.setOnClickListener(new TabTwoClickListener(this));
        momentsShareButton.setOnClickListener(new TabOneClickListener(this));
    }

    /**
     * 显示分享菜单
     */
    final void showMenu() {
        // The dialog and its font controls are built on the first call and reused afterwards;
        // currentFontSet is synced to fontSet here so the first applyFontSet deselects the button
        // that is actually marked.
        if (shareDialog == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.share_popupwindowmenu, null);
            shareDialog = BottomDialogFactory.createBottomDialog(this, popupView);
            // the menu's font size buttons, the size in use marked
            fontButtons = new Button[]{(Button) popupView.findViewById(R.id.btn_font_m),
                    (Button) popupView.findViewById(R.id.btn_font_l),
                    (Button) popupView.findViewById(R.id.btn_font_xl),
                    (Button) popupView.findViewById(R.id.btn_font_xxl)};
            fontLabels = new TextView[]{(TextView) popupView.findViewById(R.id.text_font_m),
                    (TextView) popupView.findViewById(R.id.text_font_l),
                    (TextView) popupView.findViewById(R.id.text_font_xl),
                    (TextView) popupView.findViewById(R.id.text_font_xxl)};
            currentFontSet = fontSet;
            fontButtons[fontSet].setSelected(true);
            fontLabels[fontSet].setSelected(true);
        }
        shareDialog.show();
    }

    /**
     * -1 sets screenBrightness below zero, which makes the window follow the system setting. Other
     * values are raised to at least 1 and scaled over 255, e.g. 128 gives about 0.502 and 0 gives
     * 1/255, so the screen never goes fully dark.
     */
    public void setBrightness(int brightness) {// 设置亮度
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (brightness == -1) {
            params.screenBrightness = -1;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            params.screenBrightness = brightness / 255.0f;
        }
        window.setAttributes(params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        thirdPartyLogin.handleWxIntent(intent);
        thirdPartyLogin.handleWeiboIntent(intent);
    }

    /**
     * 显示底部弹窗
     */
    private void showPopup(View parent) {

        // Focusable, outside-touchable and given a background so a tap outside dismisses it; its
        // width is set to the full screen width, and it is shown at the bottom of R.id.main with
        // the mask made visible behind it.
        popupWindow = new PopupWindow(parent, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow.setWidth(width);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.setting_bg));
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results are only logged; requestCode 2 is compared directly rather than through a
        // constant.
        if (requestCode == shareRequestCode && resultCode == RESULT_OK) {
            DebugLog.debugLog("分享", "分享成功");
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            DebugLog.debugLog("登录", "登录成功");
        }
    }

    /**
     * clickOnTake always sends 4 and clickOnContents 5, while clickOnShare and jsClickOnPur pass
     * their int through unchanged, so the handler treats a given what value the same whichever
     * method sent it.
     */
    final class JsBridge {

        @JavascriptInterface
        public void clickOnAndroid(String arg, String arg2) {
            DebugLog.debugLog("js", "执行" + arg + "   " + arg2);
        }

        @JavascriptInterface
        public void clickOnShare(int index) {
            DebugLog.debugLog("js", "执行" + index);
            Message m = new Message();
            m.what = index;
            handler.sendMessage(m);
        }

        @JavascriptInterface
        public void clickOnTake() {
            DebugLog.debugLog("js", "执行订阅");
            Message m = new Message();
            m.what = 4;
            handler.sendMessage(m);
        }

        @JavascriptInterface
        public void clickOnContents() {
            DebugLog.debugLog("js", "执行杂志名");
            Message m = new Message();
            m.what = 5;
            handler.sendMessage(m);
        }

        @JavascriptInterface
        public void jsClickOnPur(int level) {
            DebugLog.debugLog("js", "执行" + level);
            Message m = new Message();
            m.what = level;
            handler.sendMessage(m);
        }
    }

    /**
     * Holds the web view and the Content it was asked to load, so a late response can be checked
     * against what that view now shows.
     */
    class ArticleLoadHandler extends AsyncHttpResponseHandler {

        MyWebView webView;
        Content content;

        ArticleLoadHandler(MyWebView webView, Content content) {
            this.webView = webView;
            this.content = content;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            if (content == webView.getContent()) {// 防止多线程冲突,如果回来时请求的已经不是当前的,那么抛弃
                Log.d("文章", new String(response));
                // The response bytes are decoded with the platform default charset and parsed
                // separately for the body, the red envelope and the subscription flag.
                ArticleBody ad = articleEngine.toArticleBody(new String(response));// 解析文章
                try {
                    // A JSON error here is only logged, so loading goes on without the red
                    // envelope.
                    RedEnvelopeUtil.showRedEnvelope(new JSONObject(new String(response)), 2, ArticleActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MagazineAtAritcle magazineAtAritcle = magazineCache.get(ad.getResouceID());// 通过resourceId获取杂志

                // On a cache miss IsSubscribed equal to 1 means subscribed; if the field is
                // missing, the error is logged and the object is still cached with its default
                // flag. On a hit the cached object is reused and this response's flag is not read.
                if (magazineAtAritcle == null) {// 未有缓存
                    magazineAtAritcle = new MagazineAtAritcle();
                    magazineAtAritcle.setResourceID(ad.getResouceID());
                    try {
                        JSONObject js = new JSONObject(new String(response));
                        magazineAtAritcle.setIsSubscribed(js.getInt("IsSubscribed") == 1 ? true : false);// 是否订阅
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    magazineCache.put(magazineAtAritcle.getResourceID(), magazineAtAritcle);
                }

                ad.setMagazineAtAritcle(magazineAtAritcle);

                // The body is set before the HTML is loaded, so listeners fired by the load can
                // read it.
                webView.setArticleBody(ad);
                webView.loadDataWithBaseURL(null, articleEngine.addHead(ad), "text/html", "utf-8", null);// 加载文章 html
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
            // Unlike onSuccess there is no stale-content check, so the failure text replaces
            // whatever the view holds.
            webView.loadDataWithBaseURL(null, "加载失败", "text/html", "utf-8", null);

        }
    }

    /**
     * Handles the like request's reply: likeBusy is set true again whatever the outcome. Only a
     * Msg containing "成功" keeps the optimistic like; any other message or a JSON error undoes it.
     */
    class LikeResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.d("请求成功", new String(response));
            likeBusy = true;
            try {
                JSONObject js = new JSONObject(new String(response));
                final String result = (String) js.get("Msg");

                if (result.contains("成功")) {
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Undoes the optimistic like by one, e.g. a count of 10 goes back to 9, and clears the
            // like flag.
            getArticleBody().setIsLike(false);
            getArticleBody().setLikesCount(getArticleBody().getLikesCount() - 1);// 回退点赞状态与点赞数
            refreshFavorite();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
            // A failed request undoes the like the same way as a rejected one before clearing
            // likeBusy.
            getArticleBody().setIsLike(false);
            getArticleBody().setLikesCount(getArticleBody().getLikesCount() - 1);// 回退点赞状态与点赞数
            refreshFavorite();
            likeBusy = true;
        }
    }
}

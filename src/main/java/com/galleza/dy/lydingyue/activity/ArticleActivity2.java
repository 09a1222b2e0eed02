/*
 * Shows a magazine's articles as swipeable web pages, one page per table-of-contents entry, each
 * fetched from the article engine and rendered as HTML. A three-slot window holds the articles
 * around the reader: articleBodies and webViews, with slot 0 for the previous page, 1 for the
 * current and 2 for the next. onPageSelected works out the swipe direction, loadAdjacentPages
 * shifts the window and requests the neighbors, and each PageCallback fills the slot it was given.
 * Page scripts call into JsBridge, which posts codes to handler on the main thread for favorite,
 * subscribe, bar and navigation actions. One bottom popup serves both the share menu and the read
 * settings (font size), with a mask shown while it is open.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.BuildConfig;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.PageAdapter;
import com.galleza.dy.lydingyue.engine.ArticleEngine;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.third.ShareHelper;
import com.galleza.dy.lydingyue.third.UmengShare;
import com.galleza.dy.lydingyue.util.DisplayUtil;
import com.galleza.dy.lydingyue.util.EngineLocator;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.MyWebView;
import com.galleza.dy.lydingyue.view.button.TakeButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleActivity2 extends BaseActivity {

    /**
     * Window of parsed articles, slot 0 previous, 1 current, 2 next. shareTo, refreshFavoriteState
     * and the favorite toggle read only slot 1. An empty ArticleBody marks a slot whose fetch
     * failed or is still pending, which the getContent checks treat as not loaded.
     */
    ArticleBody[] articleBodies = new ArticleBody[3];

    /**
     * Last article parsed by any PageCallback, which is not necessarily the current page.
     */
    private ArticleBody articleBody;

    private UmengShare umengShare;

    private ArticleEngine articleEngine = EngineLocator.locate(ArticleEngine.class);
    FavarticleEngine favArticleEngine = EngineLocator.locate(FavarticleEngine.class);


    /**
     * Web views matching articleBodies slot for slot; set in PageCallback.onSuccess and rotated in
     * loadAdjacentPages.
     */
    private WebView[] webViews = new WebView[3];

    private PopupWindow sharePopup;

    private ImageView articleBlack;

    private View articleBar;
    SeekBar fontSeekBar;
    Button readSettingButton;
    Button shareButton;
    Button collectButton;
    ViewPager viewPager;
    String resourceId;
    String articleId;
    List<Content> contents;

    /**
     * Total page count as a string; parsed whenever loadAdjacentPages checks for a next page, and
     * used as the denominator of labels such as "4/10".
     */
    String number;
    /**
     * 1-based starting page taken from the intent.
     */
    private String no;
    private boolean startFromContents;
    View mask;
    /**
     * Chosen font size index, 0 to 3, which indexes fontButtons and fontLabels.
     */
    private int fontSet;
    Button[] fontButtons;
    TextView[] fontLabels;
    User user;

    /**
     * 1-based number of the page shown, always the pager index plus one.
     */
    int currentPage;
    ArrayList<View> pageViews = new ArrayList<>();
    private View sharePopupView;
    private int position = 0;
    /**
     * Index currently marked in the popup, so applyFontSet can unmark it and reload only when the
     * size really changes.
     */
    private int lastFontSet;
    /**
     * Signed page difference of the last page change: negative going back, positive going forward,
     * 0 for the initial load.
     */
    int direction = 0;
    PageAdapter pageAdapter;
    View focusView;
    private ShareHelper shareHelper;
    /**
     * False while a favorite request is in flight; code 3 is ignored until FavoriteCallback sets
     * it back, so rapid taps send one request.
     */
    boolean favoriteIdle = true;
    private boolean barShown = true;
    /**
     * Runs actions on the main thread for codes posted by JsBridge and by the collect button (code
     * 3); code 1 only logs and unknown codes fall to default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.d("js", "执行向上");
                    break;
                case 2:
                    Log.d("js", "执行向下");
                    // False means "not hidden", so code 2 slides the bar back into view.
                    toggleBarAnimation(false);
                    break;
                case 3:
                    Log.d("js", "执行收藏");
                    if (favoriteIdle) {
                        // The flag flips locally before the request so the button updates at once;
                        // the server gets "-1" when the article becomes a favorite and "0" when it
                        // stops being one.
                        boolean favorite = articleBodies[1].isFavorite();
                        articleBodies[1].setFavorite(!favorite);
                        refreshFavoriteState();
                        favArticleEngine.favArticle(resourceId, !favorite ? "-1" : "0", User.getUser().getAuthCode(), new FavoriteCallback());
                        favoriteIdle = false;
                    }
                    break;
                case 4:
                    if (user.isLogin()) {
                        // Flips subscription at once and updates the page script; toggleCollect's
                        // fail callback flips both back.
                        subscribed = !subscribed;
                        syncFavoriteJs();
                        toggleCollect();
                    } else {
                        LoginDialogHelper.show(ArticleActivity2.this);
                    }
                    break;
                case 5:
                    // Opens the magazine list and closes this reader.
                    startActivity(new Intent(ArticleActivity2.this, MagazinListActivity.class));
                    finish();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * When opened from the contents screen, starts ContentsActivity with the same resourceId
     * without finishing this one; otherwise just finishes.
     */
    final void goBack() {
        if (startFromContents) {
            Intent intent = new Intent(this, ContentsActivity.class);
            intent.putExtra("resourceId", resourceId);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Tells the current page's script the subscription state by calling its add() or remove()
     * function; does nothing until slot 1 has a web view.
     */
    final void syncFavoriteJs() {
        if (webViews[1] != null) {
            if (subscribed) {
                webViews[1].loadUrl("javascript:add()");
            } else {
                webViews[1].loadUrl("javascript:remove()");
            }
        }
    }

    /**
     * Uses a throwaway TakeButton: it is marked selected with the already-toggled subscribed
     * value, bound to resourceId, then clicked from code, and its listener reports the outcome.
     * Success toasts which way it went; failure reverts subscribed and resyncs the page.
     */
    final void toggleCollect() {
        TakeButton takeButton = new TakeButton(this);
        takeButton.setSelected(subscribed);
        takeButton.bind(resourceId, new TakeButton.TakeResultListener() {

            @Override
            public void success() {
                a(ArticleActivity2.this, subscribed ? "订阅成功" : "取消成功");
            }

            @Override
            public void fail() {
                subscribed = !subscribed;
                syncFavoriteJs();
            }

        });
        takeButton.click();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        b();
        shareHelper = new ShareHelper(this);
        umengShare = new UmengShare(this);
        articleBlack = (ImageView) findViewById(R.id.article_black);

        readSettingButton = (Button) findViewById(R.id.read_setting);
        collectButton = (Button) findViewById(R.id.article_collect);
        shareButton = (Button) findViewById(R.id.article_share);
        viewPager = (ViewPager) findViewById(R.id.article_viewPager);
        articleBar = findViewById(R.id.article_bar);
        viewPager.setOnPageChangeListener(pageListener);

    /*
     * 从intent中获取文章的id，杂志的id，数量，以及目前定位到的页数赋值
     */
        final Intent intent = getIntent();
        resourceId = intent.getStringExtra("resourceId");
        articleId = intent.getStringExtra("articleId");
        number = intent.getStringExtra("number");
        no = intent.getStringExtra("no");
        startFromContents = intent.getBooleanExtra("isStartContents", false);
        // Unchecked cast; when the extra is absent only one page is built and neighbor loading
        // cannot look up ids.
        contents = (List<Content>) intent.getSerializableExtra("contents");
        mask = findViewById(R.id.article_mask);
        //传入的页数
        position = Integer.parseInt(no);

        user = User.getUser();
        // Applies the user's saved brightness to this window.
        setScreenBrightness(user.getLight());
        // Starts equal to position so the first onPageSelected measures direction from the
        // starting page.
        currentPage = position;
        fontSet = user.getFontSet();
        lastFontSet = fontSet;

        if (contents != null && contents.size() > 0) {
            // Builds one page per entry in contents. Later lookups at pageViews index
            // currentIndex need an entry there.
            for (int i = 0; i < contents.size(); i++) {
                MyWebView webView = new MyWebView(this);
                bindScrollListener(webView);
                pageViews.add(webView);
            }
        } else {
            // Without contents a single page is built, so only position 1 has a page to show.
            MyWebView webView = new MyWebView(this);
            bindScrollListener(webView);
            pageViews.add(webView);
        }

        pageAdapter = new PageAdapter();
        // Requests the starting article into slot 1 before the adapter is attached; pageViews is
        // already filled, so index position - 1 exists for any position within contents.
        loadCurrentPage();
        pageAdapter.setViews(pageViews);

        viewPager.setAdapter(pageAdapter);

        // Pager items are 0-based while position is 1-based, so page 3 is item 2.
        viewPager.setCurrentItem(position - 1);
        // For the first page, neighbors are requested here; with currentPage 1 and direction 0
        // only page 2 is fetched, into slot 2.
        if (position == 1) {
            loadAdjacentPages(currentPage);
        }
        bindClickListeners();
        // Share results are passed to shareHelper here only when the activity is recreated;
        // onNewIntent covers a running activity.
        if (savedInstanceState != null) {
            shareHelper.processIntent(intent);
            shareHelper.processIntentExtras(intent);
        }
        // Each page gets JavaScript, the "demo" bridge backed by JsBridge, and a client that calls
        // the page's caym() function once loading finishes.
        for (int i = 0; i < pageViews.size(); i++) {
            MyWebView webView = (MyWebView) pageViews.get(i);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new JsBridge(), "demo");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.loadUrl("javascript:caym()");
                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reacts only to fast flings: a velocity below -7000 shows the bar and one above 7000 hides
     * it, so slower scrolls leave it as is; the other callbacks do nothing.
     */
    private void bindScrollListener(MyWebView webView) {
        webView.setOnCustomScroolChangeListener(new MyWebView.OnCustomScrollChangeListener() {
            @Override
            public void onFling(float velocityY) {
                if (velocityY < -7000) {
                    toggleBarAnimation(false);
                } else if (velocityY > 7000) {
                    toggleBarAnimation(true);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }


    /**
     * hidden true slides articleBar up by 57 dp over 300 ms; false slides it from -57 dp back to
     * 0. barShown makes a repeated call in the same direction do nothing, and fill-after keeps the
     * bar at the end position.
     */
    private void toggleBarAnimation(boolean hidden) {
        if (hidden && barShown) {
            barShown = false;
            final Animation topBarAnim = new TranslateAnimation(
                    0, 0, 0, -DisplayUtil.dpToPx(57));
            topBarAnim.setFillAfter(true);
            topBarAnim.setDuration(300);
            articleBar.startAnimation(topBarAnim);
        } else if (!hidden && !barShown){
            barShown = true;
            final Animation topBarAnim = new TranslateAnimation(
                    0, 0,  -DisplayUtil.dpToPx(57),0);
            topBarAnim.setFillAfter(true);
            topBarAnim.setDuration(300);
            articleBar.startAnimation(topBarAnim);
        }
    }

    /**
     * Maps the four font buttons to indexes 0 (m) to 3 (xxl); other ids keep the current size.
     * applyFontSet needs fontButtons and fontLabels, which showPopupWindow fills.
     */
    public void onFontSelect(View view) {
        switch (view.getId()) {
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
            default:
                break;
        }
        applyFontSet();
    }

    /**
     * Maps each share button id to a type 1 to 6 for shareTo; unmatched ids do nothing.
     */
    public void share(View view) {
        switch (view.getId()) {
            case R.id.share_friendster:
                shareTo(1);
                break;
            case R.id.share_wechat:
                shareTo(2);
                break;
            case R.id.share_weibo:
                shareTo(3);
                break;
            case R.id.share_qq:
                shareTo(4);
                break;
            case R.id.share_qzone:
                shareTo(5);
                break;
            case R.id.share_copy:
                shareTo(6);
                break;
            default:
                break;

        }
    }

    /**
     * Acts only on slot 1 and only once it has content and a share bitmap, otherwise toasts and
     * returns. Types 1 and 2 go through umengShare with arguments 1 and 0, 3 to shareWeibo, 4 and
     * 5 to shareQq with 0 and 1, and 6 copies the URL. Each closes the popup.
     */
    final void shareTo(int type) {
        if (articleBodies[1] == null || TextUtils.isEmpty(articleBodies[1].getContent()) || articleBodies[1].getShareBitmap() == null) {
            Toast.makeText(MyApp.getAppContext(), "文章还未加载成功请稍后！", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (type) {
            case 1:
                umengShare.share(buildShareModal(articleBodies[1]), 1);
                dismissSharePopup();
                break;
            case 2:

                umengShare.share(buildShareModal(articleBodies[1]), 0);
                dismissSharePopup();
                break;
            case 3:
                shareHelper.shareWeibo(articleBodies[1]);
                dismissSharePopup();
                break;
            case 4:
                shareHelper.shareQq(articleBodies[1], 0);
                dismissSharePopup();
                break;
            case 5:
                shareHelper.shareQq(articleBodies[1], 1);
                dismissSharePopup();
                break;
            case 6:
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(articleBodies[1].getUrl());
                a(this, "链接已复制");
                dismissSharePopup();
                break;
        }
    }

    /**
     * Copies title, URL, share image and bitmap from the article; the abstract goes through
     * DisplayUtil.plainText to become the description.
     */
    private ShareModal buildShareModal(ArticleBody articleBody) {
        ShareModal shareModal = new ShareModal();

        shareModal.setTitle(articleBody.getTitle());
        shareModal.setUrl(articleBody.getUrl());
        shareModal.setImgUrl(articleBody.getShareImg());
        shareModal.setBitmap(articleBody.getShareBitmap());
        shareModal.setDescription(DisplayUtil.plainText(articleBody.getAbstract()));
        return shareModal;
    }

    /**
     * sharePopup holds the last popup shown, read settings or share menu, so this closes whichever
     * one is open.
     */
    private void dismissSharePopup() {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    /**
     * Moves the selected state from lastFontSet to fontSet in both arrays; only a real change is
     * saved on the user and re-renders pages. Example: going from 1 to 3 unmarks index 1, marks
     * index 3, stores 3 and reloads.
     */
    final void applyFontSet() {
        fontButtons[lastFontSet].setSelected(false);
        fontLabels[lastFontSet].setSelected(false);
        fontButtons[fontSet].setSelected(true);
        fontLabels[fontSet].setSelected(true);
        if (lastFontSet != fontSet) {
            user.setFontSet(fontSet);
            lastFontSet = fontSet;
            reloadLoadedPages();
        }
    }

    /**
     * Re-renders every slot that has a web view and loaded content from its stored ArticleBody
     * through articleEngine.addHead, without refetching; failed or pending slots are skipped.
     */
    private void reloadLoadedPages() {
        for (int i = 0; i < articleBodies.length; i++) {
            if (articleBodies[i] == null || webViews[i] == null
                    || TextUtils.isEmpty(articleBodies[i].getContent()))
                continue;
            webViews[i].loadDataWithBaseURL(null,
                    articleEngine.addHead(articleBodies[i]),
                    "text/html", "utf-8", null);
        }
    }

    /**
     * Mirrors slot 1's favorite flag onto collectButton. It is called after every page load,
     * whichever slot loaded, and always reads slot 1; it does nothing while that article has no
     * content.
     */
    final void refreshFavoriteState() {
        if (articleBodies[1] == null || TextUtils.isEmpty(articleBodies[1].getContent())) {
            return;
        }
        Log.d("收藏", articleBodies[1].getTitle() + articleBodies[1].isFavorite());
        collectButton.setSelected(articleBodies[1].isFavorite());
    }

    /**
     * Collect needs a login and otherwise shows the login dialog. Read settings inflates a new
     * layout on each tap, and share is skipped once the activity is finishing.
     */
    private void bindClickListeners() {
        articleBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.isLogin()) {
                    handler.sendEmptyMessage(3);
                } else {
                    LoginDialogHelper.show(ArticleActivity2.this);
                }
            }
        });
        readSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(LayoutInflater.from(ArticleActivity2.this).inflate(R.layout.read_setting_popupwindow, null));
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    showShareMenu();
                }
            }
        });
    }

    /**
     * Inflates the share layout once and reuses it; each call still wraps it in a new PopupWindow.
     */
    final void showShareMenu() {
        if (sharePopupView == null) {

            sharePopupView = LayoutInflater.from(this).inflate(R.layout.share_popupwindowmenu, null);
        }
        showPopupWindow(sharePopupView);
    }

    /**
     * 设置当前屏幕亮度值 0--255，-1 为跟随系统
     */
    public void setScreenBrightness(int paramInt) {
        Window localWindow = this.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        float f = -1f;
        // -1 sets the window value that defers to the system brightness. Other values at or below
        // 0 become 1 and are then divided by 255, so 128 gives about 0.502 and 0 gives 1/255.
        if (paramInt == -1) {
            localLayoutParams.screenBrightness = f;
        } else {
            if (paramInt <= 0) {
                paramInt = 1;
            }
            f = paramInt / 255.0f;
            localLayoutParams.screenBrightness = f;
        }
        localWindow.setAttributes(localLayoutParams);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent before shareHelper processes
        // it.
        setIntent(intent);
        shareHelper.processIntent(intent);
        shareHelper.processIntentExtras(intent);
    }

    //share menu
    private void showPopupWindow(View contentView) {
        // Builds a new popup for the given layout each time, shown full width at the bottom of
        // R.id.main; the font arrays are looked up in that same layout.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // the popup's font size buttons, which onFontSelect marks
        fontButtons = new Button[]{(Button) contentView.findViewById(R.id.btn_font_m),
                (Button) contentView.findViewById(R.id.btn_font_l),
                (Button) contentView.findViewById(R.id.btn_font_xl),
                (Button) contentView.findViewById(R.id.btn_font_xxl)};
        fontLabels = new TextView[]{(TextView) contentView.findViewById(R.id.text_font_m),
                (TextView) contentView.findViewById(R.id.text_font_l),
                (TextView) contentView.findViewById(R.id.text_font_xl),
                (TextView) contentView.findViewById(R.id.text_font_xxl)};
        // Focusable and outside-touchable, together with the background set below, let a touch
        // outside close the popup.
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used as the popup width.
        int measuredWidth = wm.getDefaultDisplay().getWidth();

        sharePopup.setWidth(measuredWidth);

        sharePopup.setBackgroundDrawable(getResources().getDrawable(R.color.setting_bg));
        sharePopup.update();
        // Hides the mask on any dismissal.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mask.setVisibility(View.GONE);
            }
        });

        sharePopup.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The mask covers the page while the popup is open.
        mask.setVisibility(View.VISIBLE);
    }

    private void initWebView(WebView webView) {

    }

    /**
     * Shifts the window by one slot for any nonzero direction, then fetches the missing neighbor.
     * Example: moving from page 3 to 4 (direction 1) turns old current into previous and old next
     * into current. It then fetches only page 5 into slot 2, and clears form data on page 6's
     * view.
     */
    final void loadAdjacentPages(int currentIndex) {
        //数据向后移动到前
        if (direction < 0) {
            // Going back: the old current becomes next, the old previous becomes current, and slot
            // 0 gets an empty body until its fetch returns.
            articleBodies[2] = articleBodies[1];
            articleBodies[1] = articleBodies[0];
            articleBodies[0] = new ArticleBody();
            webViews[2] = webViews[1];
            webViews[1] = webViews[0];
        } else if (direction > 0) {
            // Going forward: the mirror case, leaving slot 2 empty.
            articleBodies[0] = articleBodies[1];
            articleBodies[1] = articleBodies[2];
            articleBodies[2] = new ArticleBody();
            webViews[0] = webViews[1];
            webViews[1] = webViews[2];
        }

        // A previous page exists only past page 1 and is fetched unless moving forward. With
        // currentIndex 4, pageViews and contents index 2 are used and page 3 goes into slot 0.
        if (currentIndex > 1 && direction <= 0) {
            WebView webView = (WebView) pageViews.get(currentIndex - 2);
            prepareWebPage(webView);
            articleEngine.getArticle(new PageCallback(webView, currentIndex - 1, 0),
                    resourceId, contents.get(currentIndex - 2).getId(),
                    User.getUser().getAuthCode());
            // After a move, the view two pages back has its form data cleared.
            if (direction != 0 && currentIndex - 3 >= 0) {
                WebView previous = (WebView) pageViews.get(currentIndex - 3);
                previous.clearFormData();
            }
        }
        // A next page is fetched unless moving back. For currentIndex 4 with number "10",
        // pageViews and contents index 4 are used and page 5 goes into slot 2.
        if (currentIndex < Integer.parseInt(number) && direction >= 0) {
            WebView webView = (WebView) pageViews.get(currentIndex);
            prepareWebPage(webView);
            articleEngine.getArticle(new PageCallback(webView, currentIndex + 1, 2), resourceId, contents.get(currentIndex).getId(), User.getUser().getAuthCode());
            if (direction != 0 && currentIndex + 1 < pageViews.size()) {
                WebView after = (WebView) pageViews.get(currentIndex + 1);
                after.clearFormData();
            }
        }
    }


    /**
     * Uses articleId from the intent rather than contents, with page number position and slot 1.
     */
    private void loadCurrentPage() {
        WebView webView = (WebView) pageViews.get(position - 1);
        prepareWebPage(webView);
        articleEngine.getArticle(new PageCallback(webView, position, 1),
                resourceId, articleId, User.getUser().getAuthCode());

    }

    private void prepareWebPage(WebView webView) {

    }


    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // position is 0-based. Example: with currentPage 5, selecting item 3 gives page 4 and
        // direction -1.
        @Override
        public void onPageSelected(int position) {
            if (BuildConfig.DEBUG) {
                Log.d("ArticleActivity2", "page " + position + " selected.");
            }
            direction = position + 1 - currentPage;
            currentPage = position + 1;
            loadAdjacentPages(currentPage);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    AsyncHttpResponseHandler responseHandler = new ArticleResponseHandler(this);
    /**
     * Subscription state shared by PageCallback (from IsSubscribed), handler code 4 and
     * toggleCollect; syncFavoriteJs pushes it to the page.
     */
    boolean subscribed = false;

    // Bridge exposed to the page scripts under the name "demo"
    final class JsBridge {

        @JavascriptInterface
        public void logScript(String msg, String name) {
            Log.d("js", "执行" + msg + "   " + name);
        }

        @JavascriptInterface
        public void postWhat(int msg) {
            Log.d("js", "执行" + msg);
            Message object = new Message();
            object.what = msg;
            handler.sendMessage(object);
        }

        @JavascriptInterface
        public void sendWhatFour() {
            Log.d("js", "执行订阅");
            Message object = new Message();
            object.what = 4;
            handler.sendMessage(object);
        }

        @JavascriptInterface
        public void sendWhatFive() {
            Log.d("js", "执行杂志名");
            Message object = new Message();
            object.what = 5;
            handler.sendMessage(object);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Completes handler code 3. A "Code" of "0000" keeps the local flag and sets
     * AppState.favorited, and any other code flips the flag back; a parse error or network failure
     * only toasts. Every path sets favoriteIdle back to true.
     */
    class FavoriteCallback extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] res) {
            String s = new String(res);

            try {
                JSONObject jsonObject = new JSONObject(new String(res));
                String code = (String) jsonObject.get("Code");
                if ("0000".equals(code)) {
                    refreshFavoriteState();
                    AppState.favorited = true;
                    a(ArticleActivity2.this, "收藏成功");

                } else {
                    articleBodies[1].setFavorite(!articleBodies[1].isFavorite());
                    refreshFavoriteState();
                    b(ArticleActivity2.this, "收藏失败");
                }
            } catch (JSONException e) {
                b(ArticleActivity2.this, "收藏失败");
                e.printStackTrace();
            }
            favoriteIdle = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            b(ArticleActivity2.this, "收藏失败");
            favoriteIdle = true;
        }
    }

    /**
     * pageNumber is the 1-based page, used in the label; slot is the window slot (0, 1 or 2) to
     * fill.
     */
    class PageCallback extends AsyncHttpResponseHandler {
        WebView webView;
        int slot;
        int pageNumber;

        PageCallback(WebView webView, int pageNumber, int slot) {
            this.slot = slot;
            this.webView = webView;
            this.pageNumber = pageNumber;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The slot's web view is recorded only when its fetch succeeds.
            webViews[slot] = webView;
            // 文章数据
            String s = new String(responseBody);
            Log.d("文章", s);
            try {
                // IsSubscribed 1 sets subscribed, any other integer clears it, and a missing field
                // leaves it unchanged. This applies to neighbor loads as well as the current page.
                int isSubscribed = new JSONObject(new String(responseBody)).getInt("IsSubscribed");
                subscribed = isSubscribed == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            syncFavoriteJs();
            articleBody = articleEngine.toArticleBody(new String(
                    responseBody));
            articleBodies[slot] = articleBody;

            // Page label, for example page 3 of "12" gives "3/12".
            articleBody.setNumber(pageNumber + "/" + number);
            webView.loadDataWithBaseURL(null,
                    articleEngine.addHead(articleBody), "text/html",
                    "utf-8", null);
            webView.focusableViewAvailable(focusView);
            refreshFavoriteState();

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // An empty body makes the getContent checks treat the slot as not loaded; the page
            // shows the failure text instead.
            articleBodies[slot] = new ArticleBody();
            webView.loadDataWithBaseURL(null, "加载失败",
                    "text/html", "utf-8", null);
        }
    }
}

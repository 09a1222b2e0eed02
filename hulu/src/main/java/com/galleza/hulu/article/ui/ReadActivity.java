/*
 * Shows a swipeable list of articles, each page a ReadFragment created by ArticlePagerAdapter,
 * with a top tool bar and a bottom bar that slide away while reading. The article list comes
 * either from a serialized intent extra filled by the static start methods, or from a data URI
 * that names one article. initData fills articles and currentIndex, which setupViewPager (called
 * from initView) needs. Page changes and fragment callbacks keep currentIndex,
 * currentSimpleArticle and currentArticle current for the button handlers and dialogs. Background
 * colour and font size are cached in fields, saved through PreferenceUtils and pushed to the
 * pager's pages and to every view in bgViews.
 */
package com.galleza.hulu.article.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;

import com.galleza.hulu.R;
import com.galleza.hulu.article.adapter.ArticlePagerAdapter;
import com.galleza.hulu.article.dialog.DialogCatalog;
import com.galleza.hulu.article.dialog.DialogMoreRead;
import com.galleza.hulu.article.dialog.DialogSettingRead;
import com.galleza.hulu.article.ui.readview.ReadViewListener;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.PreferenceUtils;
import com.galleza.hulu.common.ShareUrlBuilder;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogFolderList;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.article.Article;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadActivity extends BaseActivity {
    /**
     * Preference keys for the stored font-size index and background-colour index.
     */
    public static final String DATA_KEY_READ_FONT_SIZE = "readFontSize";
    public static final String DATA_KEY_READ_BG = "readBgColor";
    /**
     * Background indices, each a position in BG_COLORS, so valid values run from 0 to 3.
     */
    public static final int READ_BG_COLOR_CREAM = 1;
    public static final int READ_BG_COLOR_GREEN = 2;
    public static final int READ_BG_COLOR_NIGHT = 3;
    public static final int READ_BG_COLOR_LIGHT = 0;
    private static final int SCROLL_THRESHOLD = DensityUtils.dp2px(30);// 开始执行滑动动画的滑动距离
    private static final int SCROLL_DELTA = SCROLL_THRESHOLD;// 触发显示/隐藏的最小滑动量
    private static final int BAR_HIDE_OFFSET = DensityUtils.dp2px(70);//顶部,底部bar都隐藏的最小距离
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    /**
     * ARGB colours by background index: LIGHT 0, CREAM 1, GREEN 2, NIGHT 3.
     */
    private static final int[] BG_COLORS = {0xfffafafa, 0xfff7f0df, 0xffccf0cf, 0xff101418};
    @BindView(R.id.vp_read_art)
    ViewPager vpReadArt;

    /**
     * Articles shown by the pager; null or empty makes setupViewPager finish the activity.
     */
    private ArrayList<SimpleArticle> articles;
    private ArticlePagerAdapter pagerAdapter;
    /**
     * Selected page, updated by onPageSelected and changePage, and used to aim colour, font and
     * login refreshes at the right pages.
     */
    private int currentIndex;
    @BindView(R.id.ll_read_bottom)
    View viewBottom;
    /**
     * Full article from the last onArticleLoaded report; null until a page reports one, which the
     * more dialog, collect dialog and isFavorate check for.
     */
    private Article currentArticle;
    private SimpleArticle currentSimpleArticle;
    /**
     * barsVisible records the bar state so animateBars never replays the same animation;
     * canToggleBars is cleared when a scroll hides the bars and set again when a scroll shows
     * them.
     */
    private boolean barsVisible = true;
    private final String tag = getClass().getSimpleName();
    private boolean canToggleBars = true;

    /**
     * Forwards to start; articles.get throws unless currentIndex is inside the list.
     */
    public static void startCheckLimits(Context context, List<? extends SimpleArticle> articles, int currentIndex, String resourceId, int resourceType, String resourceCover) {
        SimpleArticle simpleArticle = articles.get(currentIndex);
        start(context, articles, currentIndex, resourceId, resourceType, resourceCover);
    }

    /**
     * Returns true only when isFree is 1. Paid content returns false in every branch: silently
     * when not logged in, with a dialog whose buttons only dismiss it for a logged-in non-VIP, and
     * with a toast for a VIP.
     */
    public static boolean checkLimits(Context context, SimpleArticle simpleArticle) {
        if (simpleArticle.getIsFree() != 1) {//付费内容
            if (UserManager.getInstance().isLogin(context)) {//mustlogin
                if (!UserManager.getInstance().isVip()) {
                    new AlertDialog.Builder(context).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage("您还不是VIP会员，请先开通会员").create().show();
                    return false;
                } else {
                    ToastUtils.show("需要购买后才可阅读");
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes resource id, type and cover into each passed article, changing the caller's objects,
     * before the list is serialized. The list must be Serializable, and since initData casts the
     * extra back to ArrayList, an ArrayList is needed.
     */
    public static void start(Context context, List<? extends SimpleArticle> contents, int currentIndex, String resourceId, int resourceType, String resourceCover) {
        Intent starter = new Intent(context, ReadActivity.class);
        if (contents != null) {//fill resourceId and resourceType info to articles
            for (SimpleArticle article : contents) {
                article.setResourceId(resourceId);
                article.setResourceType(resourceType);
                article.setResourceType(resourceType);
                article.setResourceCover(resourceCover);
            }
        }
        starter.putExtra("contents", (Serializable) contents);
        starter.putExtra("index", currentIndex);
        context.startActivity(starter);
    }

    /**
     * Same as the other list start but leaves the articles' resource fields untouched.
     */
    public static void start(Context context, List<? extends SimpleArticle> contents, int currentIndex) {
        Intent starter = new Intent(context, ReadActivity.class);
        starter.putExtra("contents", (Serializable) contents);
        starter.putExtra("index", currentIndex);
        context.startActivity(starter);
    }

    /**
     * Does not open this activity directly; it builds a share URL from the ids and hands it to
     * ShareUrlBuilder.openUrl.
     */
    public static void start(Context context, String resourceId, String articleId, int resourceType) {
        String url = ShareUrlBuilder.build(resourceId, articleId, resourceType);
        ShareUrlBuilder.openUrl(context, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.art_read;
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        // A data URI carries one article's ids as query parameters; without articleId there is
        // nothing to load, so the activity closes.
        if (uri != null) {//read article by shareUrl schema
            String resourceId = uri.getQueryParameter("resourceId");
            int resourceType = NumberUtils.parseInt(uri.getQueryParameter("resourceType"));
            String articleId = uri.getQueryParameter("articleId");
            if (TextUtils.isEmpty(articleId)) {
                finish();
                return;
            }
            // Wraps the single article in a list so both entry paths feed the pager the same way.
            articles = new ArrayList<>();
            SimpleArticle simpleArticle = new SimpleArticle();
            simpleArticle.setArticleId(articleId);
            simpleArticle.setResourceId(resourceId);
            simpleArticle.setResourceType(resourceType);
            articles.add(simpleArticle);
        } else {
            articles = (ArrayList<SimpleArticle>) getIntent().getSerializableExtra("contents");
        }
        // The bottom bar is shown only when there are two or more articles.
        if (articles != null && articles.size() > 1) {
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.GONE);
        }
        // A missing extra gives 0, which is the only valid index in the URI case.
        currentIndex = getIntent().getIntExtra("index", 0);
        // Registers the root view so background changes repaint it as well.
        addChangeBgView(rootView);
    }

    /**
     * Uses articles and currentIndex from initData; currentIndex must be inside the list or
     * articles.get throws.
     */
    private void setupViewPager() {
        if (articles == null || articles.size() == 0) {
            finish();
            return;
        }
        currentSimpleArticle = articles.get(currentIndex);
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), articles);
        pagerAdapter.setReadViewListener(new ReadViewListener() {
            @Override
            public void onFragmentReady(ReadFragment fragment) {
            }

            // Bars react only while the scroll is at least SCROLL_THRESHOLD from both the top and
            // webViewHeight. Inside that band a downward step larger than SCROLL_DELTA past
            // BAR_HIDE_OFFSET hides them once, and small steps change nothing; an upward step
            // larger than SCROLL_DELTA, or any position outside the band, shows them if a scroll
            // hid them. With 90 px thresholds and a 210 px offset: currentScroll 500, lastScroll
            // 350 gives delta 150 and hides; delta -120 shows; delta 40 returns unchanged.
            @Override
            public void onScroll(int articleId, int currentScroll, int contentHeight, int lastScroll, int webViewHeight) {
                //处理滑动动画
                if (currentScroll >= SCROLL_THRESHOLD && webViewHeight - currentScroll >= SCROLL_THRESHOLD) {
                    int delta = currentScroll - lastScroll;
                    if (delta >= -SCROLL_DELTA) {
                        // 向下滑动超过一定距离时隐藏
                        if (delta > SCROLL_DELTA && currentScroll > BAR_HIDE_OFFSET && canToggleBars) {
                            canToggleBars = false;
                            animateBars(false);
                        }
                        return;
                    }
                }
                // 向上滑动或滑到顶部/底部附近时重新显示
                if (!canToggleBars) {
                    canToggleBars = true;
                    animateBars(true);
                }
            }

            // position is not compared with currentIndex, so whichever page reports last sets
            // currentArticle.
            @Override
            public void onArticleLoaded(Article article, int position) {
                currentArticle = article;
            }
        });
        vpReadArt.setAdapter(pagerAdapter);
        vpReadArt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and changePage land here; the new page is asked to load and the bars are
                // brought back.
                currentIndex = position;
                currentSimpleArticle = articles.get(currentIndex);
                pagerAdapter.loadPage(position);
                animateBars(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps without animation. When currentIndex is 0 the pager is already on that page and no
        // page-selected callback fires, so loadPage is called directly to cover that case.
        vpReadArt.setCurrentItem(currentIndex, false);
        pagerAdapter.loadPage(currentIndex);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        downStatusBarHeight(toolBar);
        setupViewPager();
        // Guarded because EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paints the saved background on every view in bgViews, rootView included, and sets the
        // matching status-bar style.
        changeBgColorIndex(getBgColorIndex());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding slides the tool bar up 57 dp and the bottom bar down 74 dp over 300 ms; showing runs
     * from those offsets back to 0. setFillAfter keeps the bars at the end position after the
     * animation, and barsVisible makes a repeated call with the same value do nothing.
     */
    private void animateBars(boolean show) {
        if (!show) {
            if (barsVisible) {//hide
                barsVisible = false;
                TranslateAnimation upAnimation = new TranslateAnimation(0, 0, 0, -DensityUtils.dp2px(57));
                upAnimation.setFillAfter(true);
                upAnimation.setDuration(300);
                toolBar.startAnimation(upAnimation);

                TranslateAnimation downAnimation = new TranslateAnimation(0, 0, 0, DensityUtils.dp2px(74));
                downAnimation.setFillAfter(true);
                downAnimation.setDuration(300);
                viewBottom.startAnimation(downAnimation);
            }
        } else {
            if (!barsVisible) {//show
                barsVisible = true;
                TranslateAnimation downAnimation = new TranslateAnimation(0, 0, -DensityUtils.dp2px(57), 0);
                downAnimation.setFillAfter(true);
                downAnimation.setDuration(300);
                toolBar.startAnimation(downAnimation);

                TranslateAnimation upAnimation = new TranslateAnimation(0, 0, DensityUtils.dp2px(74), 0);
                upAnimation.setFillAfter(true);
                upAnimation.setDuration(300);
                viewBottom.startAnimation(upAnimation);
            }
        }
    }


    /**
     * Previous and next go through changePage for bounds checks; more passes currentArticle, which
     * may still be null.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_read_last:
                changePage(currentIndex - 1);
                break;
            case R.id.btn_read_next:
                changePage(currentIndex + 1);
                break;
            case R.id.btn_read_catalog:
                DialogCatalog.newInstance(articles)
                        .setOutCancel(true)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btn_article_more:
                showMoreDialog(currentArticle);
                break;
            case R.id.btn_article_setting:
                DialogSettingRead.newInstance()
                        .setOutCancel(true)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Does nothing until a page has reported its article, or when the user is not logged in.
     */
    public void showAddCollect() {
        if (currentArticle == null) return;
        if (UserManager.getInstance().isLogin(this)) {
            DialogFolderList dialogFolderList = DialogFolderList.newInstance(currentArticle.getArticleId(), currentArticle.getCoverImage());
            dialogFolderList.setOutCancel(true);
            dialogFolderList.show(getSupportFragmentManager());
        }
    }

    /**
     * 跳转到指定页面
     *
     * @param position page number
     */
    public void changePage(int position) {
        // Example with 3 articles: position -1 or 3 only shows a toast, while 2 moves the pager
        // and onPageSelected loads that page.
        if (position < 0) {
            ToastUtils.show("已经是第一篇");
        } else if (position >= articles.size()) {
            ToastUtils.show("已经是最后一篇");
        } else {
            currentIndex = position;
            vpReadArt.setCurrentItem(position, false);
        }
    }

    /**
     * The store id falls back to an empty string when the article has no resource or the resource
     * has no publisher.
     */
    private void showMoreDialog(Article article) {
        if (article == null) {
            ToastUtils.show("文章还没有加载成功！请稍后");
            return;
        }
        ResourceEntity resource = article.getResource();
        DialogMoreRead.newInstance(article.getWebUrl(), article.getTitle(), article.getSummary(), article.getCoverImage(),
                article.getResourceId(), article.getResourceType(), article.getResourceHeader(), article.getIsFree(), resource == null ? "" : (resource.getPublisher() == null ? "" : resource.getPublisher().getStoreId()))
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 登录成功后刷新文章
     *
     * @param msg loginSuccess or loginFailed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginMsg msg) {
        // The message shows for every login result; only success reloads the current page.
        // pagerAdapter is null if the event arrives before setupViewPager ran or after it finished
        // the activity early.
        ToastUtils.show(msg.getMessage());
        if (msg.getCode() == LoginMsg.CODE_LOGIN_SUCCESS && pagerAdapter != null) {
            pagerAdapter.refresh();
            pagerAdapter.loadPage(currentIndex);
        }
    }

    /**
     * changeBgColor时, 改变viewpager前页、后页、当前页的颜色
     *
     * @param newView 新增到容器的view
     */
    public void addChangeBgView(View newView) {
        // Duplicates are skipped so a view is painted once per change.
        if (!bgViews.contains(newView)) {
            bgViews.add(newView);
        }
    }

    /**
     * changeBgColor时, 改变viewpager前页、后页、当前页的颜色
     *
     * @param oldView 移除器bg list的view
     */
    public void removeChangeBgView(View oldView) {
        bgViews.remove(oldView);
    }

    public int getBgColor() {
        return BG_COLORS[getBgColorIndex()];
    }

    public int getViewBgColor() {
        return BG_COLORS[getBgColorIndex()];
    }

    /**
     * -1 means not read yet: the first call loads the value from preferences, defaulting to
     * READ_BG_COLOR_LIGHT, and later calls reuse the field.
     */
    public int getBgColorIndex() {
        if (bgColorIndex == -1) {
            bgColorIndex = PreferenceUtils.getInstance().getInt(DATA_KEY_READ_BG, READ_BG_COLOR_LIGHT);
        }
        return bgColorIndex;
    }

    /**
     * 设置背景颜色
     *  @param newBgColorIndex
     */
    public void setBgColorIndex(int newBgColorIndex) {
        // An unchanged index returns early with no repaint or write. Otherwise the pages around
        // currentIndex, the registered views and the saved preference are all updated;
        // pagerAdapter must already exist.
        if (bgColorIndex == newBgColorIndex) return;
        bgColorIndex = newBgColorIndex;
        pagerAdapter.changeBgColor(newBgColorIndex, currentIndex);
        changeBgColorIndex(newBgColorIndex);
        PreferenceUtils.getInstance().putInt(DATA_KEY_READ_BG, newBgColorIndex);
    }

    public void changeBgColorIndex(int newBgColorIndex) {
        int colorInt = BG_COLORS[newBgColorIndex];
        // The night index gets one status-bar style, every other index the other.
        if (newBgColorIndex == READ_BG_COLOR_NIGHT) {
            setLucencyStatusBar(true);
        } else {
            setLucencyStatusLight();
        }
        for (View bgView : bgViews) {
            bgView.setBackgroundColor(colorInt);
        }
    }

    public int getFontSizeIndex() {
        // Same lazy read as the background index, defaulting to index 1.
        if (fontSizeIndex == -1) {
            fontSizeIndex = PreferenceUtils.getInstance().getInt(DATA_KEY_READ_FONT_SIZE, 1);
        }
        return fontSizeIndex;
    }

    public void setFontSizeIndex(int newFontSizeIndex) {
        // An unchanged index returns early; otherwise the pages around currentIndex get the new
        // size and it is saved.
        if (fontSizeIndex == newFontSizeIndex) return;
        fontSizeIndex = newFontSizeIndex;
        pagerAdapter.changeFontSize(newFontSizeIndex, currentIndex);
        PreferenceUtils.getInstance().putInt(DATA_KEY_READ_FONT_SIZE, newFontSizeIndex);
    }

    public boolean isFavorate() {
        // True only once an article is reported and its isFavorite is 1.
        return currentArticle != null && currentArticle.getIsFavorite() == 1;
    }

    @BindView(R.id.root_view_read)
    View rootView;
    private ArrayList<View> bgViews = new ArrayList<>();
    /**
     * -1 marks both values as not yet read from preferences.
     */
    private int bgColorIndex = -1, fontSizeIndex = -1;
    private float lastOffset;
}

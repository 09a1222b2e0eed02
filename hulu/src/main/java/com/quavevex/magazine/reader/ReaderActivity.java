/*
 * Shows one article of a multi-article resource in a web view and keeps the native controls in
 * step with it. The article id, resource id and resource type come from either a deep-link URI or
 * intent extras. Each load points the web view at the article page and fires a background request
 * for the article detail, which fills the catalog map, the favorite state and the reading-time
 * line. The page's JavaScript calls back through bridge handlers to open the catalog or jump to
 * another article, and every jump clears the current detail, rebuilds the URL and refetches.
 * Reader settings reach this class through the ReaderManager singleton, which is registered in
 * initView and released in onDestroy; color and font changes go into the page as javascript: URLs.
 */
package com.quavevex.magazine.reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.quavevex.magazine.app.util.ColorUtil;
import com.quavevex.magazine.reader.util.ArticleIdParser;
import com.quavevex.magazine.reader.helper.ReaderManager;
import com.quavevex.magazine.reader.history.ReadHistoryProvider;
import com.quavevex.magazine.reader.dialog.DialogCatalog;
import com.quavevex.magazine.reader.dialog.DialogReaderMore;
import com.quavevex.magazine.reader.dialog.DialogReaderSetting;
import com.quavevex.magazine.reader.view.ReaderWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.orhanobut.logger.Logger;
import com.galleza.greendao.gen.ReadHistoryDao;
import com.galleza.hulu.R;
import com.galleza.hulu.util.GreenDaoManager;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.listener.CatalogItemListener;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import com.galleza.hulu.entity.resourcev2.article.ArticleResource;
import com.galleza.hulu.lib.utils.FormatUtils;
import com.yi2580.supportwebview.bridge.BridgeCallback;
import com.yi2580.supportwebview.bridge.BridgeHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the reader-settings listener, the catalog click listener and the read-history source for
 * the views it hosts.
 */
public class ReaderActivity extends BaseActivity implements ReadHistoryProvider, ReaderManager.OnReaderSettingListener, CatalogItemListener<BaseResourceItem> {

    /**
     * Puts the three values under the same extra keys that parseIntent reads when the intent
     * carries no data URI.
     */
    public static void start(Context context, String articleId, String resourceId, int resourceType) {
        Intent toArticle = new Intent(context, ReaderActivity.class);
        toArticle.putExtra("resourceId", resourceId);
        toArticle.putExtra("resourceType", resourceType);
        toArticle.putExtra("articleId", articleId);
        context.startActivity(toArticle);
    }

    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;
    @BindView(R.id.toolbar_right_image_font)
    ImageView toolbarRightImageFont;
    @BindView(R.id.toolbar_right_image_more)
    ImageView toolbarRightImageMore;
    @BindView(R.id.web_view)
    ReaderWebView webView;
    @BindView(R.id.btn_read_favorite)
    View btnReaderFavorite;
    @BindView(R.id.btn_read_share)
    View btnReaderShare;
    @BindView(R.id.tv_read_intro)
    TextView tvReadIntro;

    /**
     * Icon and navigation tint for dark backgrounds; DARK_COLOR is used on light ones.
     */
    private static final int WHITE_COLOR = 0xFFFFFFFF;
    private static final int LIGHT_COLOR = 0xFFF9F9F9;
    private static final int DARK_COLOR = 0xFF3F3F2F;

    /**
     * Replaced on every article switch, while resourceId and resourceType stay fixed for the
     * activity's lifetime.
     */
    private String articleId;
    private String resourceId;
    private int resourceType;
    /**
     * Null until the detail request returns, and again from a switch until the next one returns;
     * every handler and button checks it before acting.
     */
    private ArticleResource article;
    /**
     * Keyed by article id in server order, so values() gives the catalog in reading order; it is
     * cleared and refilled by each detail response.
     */
    LinkedHashMap<String, BaseResourceItem> articlesById = new LinkedHashMap<>();

    private ReadHistoryDao readHistoryDao;

    @Override
    protected void parseIntent() {
        // A deep-link URI takes precedence over extras; in both branches an absent resource type
        // falls back to -1.
        Uri data = getIntent().getData();
        if (data == null) {
            resourceId = getIntent().getStringExtra("resourceId");
            resourceType = getIntent().getIntExtra("resourceType", -1);
            articleId = getIntent().getStringExtra("articleId");
        } else {
            resourceId = data.getQueryParameter("resourceId");
            resourceType = FormatUtils.parseInt(data.getQueryParameter("resourceType"), -1);
            articleId = data.getQueryParameter("articleId");
        }

        readHistoryDao = GreenDaoManager.getInstance().getDaoSession().getReadHistoryDao();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        StatusBarHelper.fitToolbar(this, toolbar);
        // Must be paired with the release call in onDestroy.
        ReaderManager.getInstance().register(this);
        // Runs before any page load so the root background and toolbar icons already match the
        // stored reader color.
        applyTheme();
        // handlers invoked from the article page's JavaScript
        webView.registerHandler("gotoCatalog", new BridgeHandler() {
            @Override
            public void handle(String s, BridgeCallback callback) {
                // The catalog dialog needs the article's user right as well as the item list, so
                // it opens only after a detail response with at least one item.
                if (article == null) {
                    return;
                }

                if (articlesById.size() == 0) {
                    return;
                }

                DialogCatalog dialogCatalog = DialogCatalog.newInstance(articleId, article.getUserRight());
                dialogCatalog.showWithResources(getSupportFragmentManager(), new ArrayList<BaseResourceItem>(articlesById.values()));
            }
        });

        webView.registerHandler("gotoPreArticle", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback callback) {
                // The page sends a JSON string with an articleId; unparsable data leaves param
                // null and the handler returns without switching.
                JSONObject param = null;
                try {
                    param = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (article == null || param == null) {
                    return;
                }

                // This local shadows the field; an id not in the current catalog is ignored.
                BaseResourceItem article = articlesById.get(param.optString("articleId"));
                if (article != null) {
                    switchArticle(article);
                }
            }
        });

        // Same contract as gotoPreArticle: the page names the target article and the lookup goes
        // through the same map.
        webView.registerHandler("gotoNextArticle", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback callback) {
                JSONObject param = null;
                try {
                    param = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (article == null || param == null) {
                    return;
                }

                BaseResourceItem article = articlesById.get(param.optString("articleId"));
                if (article != null) {
                    switchArticle(article);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The page load starts right away while the detail request runs in the background; neither
        // waits for the other.
        loadArticleUrl();
        fetchArticle();
    }

    private void updateIntro() {
        if (article == null) {
            return;
        }

        btnReaderFavorite.setSelected(article.getIsFav() == 1);
        // Assumes 500 words per minute, rounded up: 1200 words gives 2.4, so 3 minutes; 0 words
        // gives 0, which the clamp below raises to 1.
        int readMinute = (int) Math.ceil(article.getWordsCount() / 500f);
        if (readMinute < 1) {
            readMinute = 1;
        }
        tvReadIntro.setText("本文阅读需要\n" + readMinute + "分钟");
    }

    @Override
    public void onCatalogItemClick(BaseResourceItem article) {
        switchArticle(article);
    }

    private void switchArticle(BaseResourceItem article) {
        if (article == null) {
            return;
        }

        // Clearing the detail first makes the buttons and bridge handlers do nothing until the new
        // response arrives, and makes an earlier favorite request's identity check fail so it
        // cannot touch the new button state.
        this.article = null;
        articleId = article.getArticleId();

        loadArticleUrl();
        fetchArticle();
    }

    @OnClick({R.id.btn_read_favorite, R.id.btn_read_share, R.id.toolbar_right_image_font, R.id.toolbar_right_image_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_read_favorite:
                toggleFavorite(view);
                break;
            case R.id.btn_read_share:
                if (article == null) {
                    return;
                }

                // Opens the same dialog as the more button but with empty publisher fields.
                DialogReaderMore.newInstance(resourceId, resourceType, articleId,
                        article.getTitle(), article.getSummary(), article.getCoverImage(),
                        "", "", "")
                        .show(getSupportFragmentManager());
                break;
            case R.id.toolbar_right_image_font:
                DialogReaderSetting.newInstance().show(getSupportFragmentManager());
                break;
            case R.id.toolbar_right_image_more:
                if (article == null) {
                    return;
                }
                // A blank publisher stands in when the detail has none, so the getter calls below
                // never run on null.
                SimplePublisher publisher = article.getPublisher();
                if(publisher==null){
                    publisher = new SimplePublisher();
                }

                DialogReaderMore.newInstance(resourceId, resourceType, articleId,
                        article.getTitle(), article.getSummary(), article.getCoverImage(),
                        publisher.getStoreId(), publisher.getStoreName(), publisher.getDisplayImage())
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onColorChanged(int bgColor) {
        //call js changeColor(color)
        String url = "javascript:changeColor(" + bgColor + ")";
        webView.loadUrl(url);
        applyTheme();
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        //call js chageFontSize("article-content")
        String url = "javascript:chageFontSize(\"article-content" + (1 + fontSize) +
                "\")";
        webView.loadUrl(url);
    }

    private void applyTheme() {
        String backgroundColor = ReaderManager.getInstance().getBackgroundColor();
        // The color comes back as a string and is passed to Color.parseColor below, so it must be
        // in a form that method accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        boolean isDarkColor = ColorUtil.isDarkColor(backgroundColor);
        // Light icons on a dark background, dark icons otherwise.
        int colorTheme = isDarkColor ? WHITE_COLOR : DARK_COLOR;

        if (isDarkColor) StatusBarHelper.setLightMode(this);
        else StatusBarHelper.setDarkMode(this);


        clRoot.setBackgroundColor(Color.parseColor(backgroundColor));
        toolbar.setNavigationColor(colorTheme);
        toolbarRightImageFont.getDrawable().setColorFilter(colorTheme, PorterDuff.Mode.SRC_ATOP);
        toolbarRightImageMore.getDrawable().setColorFilter(colorTheme, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadArticleUrl() {
        String url = ArticleIdParser.buildArticleUrl(articleId, resourceId, resourceType);
        Logger.d((Object) ("Url -> " + url));
        webView.loadUrl(url);
    }

    private void fetchArticle() {
        // The article id is appended to the detail path, and the resource id and type go as query
        // parameters.
        OkGo.<HLResponse<ArticleResource>>get(ApiUrls.ARTICLE_DETAIL + articleId)
                .params("resourceId", resourceId)
                .params("resourceType", resourceType)
                .converter(new HLResponseConverter<HLResponse<ArticleResource>>() {})
                .adapt(new ObservableBody<HLResponse<ArticleResource>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Blanks the reading-time line until the new detail fills it in.
                        tvReadIntro.setText("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HLResponse<ArticleResource>, LinkedHashMap<String, BaseResourceItem>>() {
                    @Override
                    public LinkedHashMap<String, BaseResourceItem> apply(HLResponse<ArticleResource> response) throws Exception {
                        article = response.result;
                        articlesById.clear();

                        // Indexes are 1-based: the first item gets 1.
                        int index = 0;
                        for (BaseResourceItem item : article.getArticles()) {
                            index++;
                            item.setIndex(index);

                            String summary = item.getSummary();
                            summary = summary.replaceAll("\n", "");

                            // A repeated article id replaces the earlier item but keeps the key's
                            // first position in iteration order.
                            articlesById.put(item.getArticleId(), item);
                        }

                        return articlesById;
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handed to the base activity so the request can be tracked alongside its
                        // other subscriptions.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object data) {
                        onArticlesLoaded((LinkedHashMap<String, BaseResourceItem>) data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the detail stays null, so the catalog, share, more and
                        // favorite actions all stay inactive.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onArticlesLoaded(LinkedHashMap<String, BaseResourceItem> article) {
                        // Takes everything it shows from the article field set in map, not from
                        // the argument.
                        updateIntro();
                    }
                });
    }

    private void toggleFavorite(View view) {
        if (article == null) {
            return;
        }
        // The current state and the article object are captured before the request so the response
        // is applied to the article it was sent for, even if the user switches meanwhile.
        boolean hasFavorite = article.getIsFav() == 1;
        ArticleResource favArticle = article;
        // Sends a cancel when the article is already a favorite, otherwise an add.
        String url = hasFavorite ? ApiUrls.CANCEL_FAVORITE : ApiUrls.ADD_FAVORITE;
        OkGo.<HLResponse<Void>>post(url)
                .params("articleId", articleId)
                .params("resourceId", resourceId)
                .params("resourceType", resourceType)
                .converter(new HLResponseConverter<HLResponse<Void>>() {})
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The button stays disabled until doFinally runs, which blocks a second
                        // toggle while one is in flight.
                        view.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after completion, error or disposal, so the button is always
                        // re-enabled.
                        view.setEnabled(true);
                    }
                })
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse<Void> result) {
                        onFavoriteResult(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onFavoriteResult(HLResponse<Void> response) {
                        // The captured article's flag is flipped only on a successful response; an
                        // error leaves it unchanged.
                        favArticle.setIsFav(!hasFavorite ? 1 : 0);
                        // After a switch the field is null or a different object, so the old
                        // request updates only its own article and leaves the new button state
                        // alone.
                        if (article == favArticle) {
                            view.setSelected(!hasFavorite);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when it consumed the back step inside the page history, false when the caller
     * should handle back itself.
     */
    public boolean goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the base class has finished its own teardown.
        webView.destroy();
        ReaderManager.getInstance().release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    public ReadHistoryDao getReadHistoryDao() {
        // the page view asks while the layout is set, before parseIntent has run
        if (readHistoryDao == null) {
            // Fetches the same DAO that parseIntent stores, so whichever runs first fills the
            // field.
            readHistoryDao = GreenDaoManager.getInstance().getDaoSession().getReadHistoryDao();
        }
        return readHistoryDao;
    }

}

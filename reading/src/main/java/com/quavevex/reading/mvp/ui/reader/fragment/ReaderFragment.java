/*
 * Shows one article in a web view inside a pull-to-load-next container, with a toolbar themed from
 * the publisher's data. Every article switch goes through loadArticle. It saves the previous
 * page's scroll position, asks the presenter for the article and loads the share URL into the web
 * view. When the page finishes, the presenter is asked for saved progress, which comes back
 * through restoreScroll. Presenter callbacks such as updateTheme, updateToolbar and updateFavorite
 * refresh the toolbar, while catalog dialogs, JavaScript bridges and login events feed article ids
 * back into loadArticle, with pageLoaded and currentUrl as the shared state.
 */
package com.quavevex.reading.mvp.ui.reader.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.app.util.ColorBrightness;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.ReaderComponent;
import com.quavevex.reading.mvp.contract.ReaderContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.ReaderPresenter;
import com.quavevex.reading.mvp.ui.articleGroup.dialog.TagEditDialog;
import com.quavevex.reading.mvp.ui.audio.dialog.DialogAudioCatalog;
import com.quavevex.reading.mvp.ui.book.dialog.DialogBookCatalog;
import com.quavevex.reading.mvp.ui.magazine.dialog.DialogMagazineCatalog;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.jsbridge.AppJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.JsBridgeCallback;
import com.quavevex.reading.mvp.ui.main.jsbridge.ResourceJsInterface;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.jsbridge.SystemJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.UserJsInterface;
import com.quavevex.reading.mvp.ui.reader.dialog.DialogArticleMenu;
import com.quavevex.reading.mvp.ui.reader.dialog.DialogReaderSetting;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.reader.view.ReaderFooter;
import com.quavevex.reading.mvp.ui.reader.view.ReaderWebView;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.jess.arms.http.imageloader.ImageLoader;
import com.quavevex.tts.TtsManager;
import com.liaoinstan.springview.widget.SpringView;

import javax.inject.Inject;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

import org.simple.eventbus.Subscriber;

/**
 * Registered under a router path, so it can be opened by path as well as through newInstance.
 */
@Route(path = "/resource/article")
public class ReaderFragment extends BaseFragment2<ReaderPresenter>
        implements View.OnClickListener, DialogActionListener,
        ReaderContract.View, JsBridgeCallback,
        DialogReaderSetting.SettingChangeListener,
        SpringView.b_2 {

    @BindView(R.id.layout_root)
    FrameLayout layoutRoot;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_logo)
    SupportImageView ivToolbarLogo;
    @BindView(R.id.toolbar_menu)
    ImageView toolbarMenu;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.reader_web_view)
    ReaderWebView readerWebView;
    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFavorite;

    @Inject
    ImageLoader imageLoader;
    @Inject
    Gson gson;

    /**
     * True only between onPageFinished and the next loadArticle call, and gates saving scroll
     * progress so a half-loaded page's offset is not stored.
     */
    private boolean pageLoaded;

    /**
     * Set in updateTheme together with currentId, which holds the id whose theme was passed in.
     */
    private int storeType;
    private String currentId;
    /**
     * Holds the article id passed to loadArticle, not the built web URL; it keys read progress and
     * catalog lookups, and async replies are matched against it.
     */
    private String currentUrl;

    /**
     * All three values travel as strings in the argument bundle; storeType is stored as its
     * decimal text, so 3 becomes "3".
     */
    public static ReaderFragment newInstance(String articleId, String storeId, int storeType) {
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("storeId", storeId);
        args.putString("storeType", String.valueOf(storeType));
        ReaderFragment fragment = new ReaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and fills the @Inject fields
        // imageLoader and gson before initData uses them.
        ReaderComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_reader, container, false);
        // Shifts the coordinator layout down by the status bar height, because the immersion bar
        // lets content draw under the status bar.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.coordinator_layout));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Expects arguments to be present, as newInstance always sets them; a fragment created
        // without them throws here.
        Bundle args = getArguments();
        String articleId = args.getString("articleId");
        String storeId = args.getString("storeId");
        StringUtils.toInt(args.getString("storeType"));

        initToolbar(R.id.toolbar, R.string.text_search);
        toolbarHelper.showFavoriteButton(true);
        toolbarHelper.showMenuButton(true);

        // The web view must be set up before loadArticle, so the client and JavaScript bridges are
        // in place for the first page.
        initWebView();
        presenter.loadPublisher(storeId);

        loadArticle(articleId);
    }

    private void initWebView() {
        // The footer is the pull target at the bottom of the page, and this fragment is registered
        // as the pull listener.
        mSpringView.setFooter(new ReaderFooter(context));
        mSpringView.setListener(this);

        readerWebView.setWebViewClient(new ReaderWebViewClient());
        ReaderWebView.setWebContentsDebuggingEnabled(false);
        // Four bridge objects are exposed to page scripts under the names resource, system, app
        // and user; each gets this fragment as its callback, so calls from the page land in this
        // fragment's methods.
        readerWebView.addJavascriptInterface(new ResourceJsInterface(this, gson), "resource");
        readerWebView.addJavascriptInterface(new SystemJsInterface(this), "system");
        readerWebView.addJavascriptInterface(new AppJsInterface(this), "app");
        readerWebView.addJavascriptInterface(new UserJsInterface(this), "user");
    }

    /**
     * Keeps navigation on the share host inside the reader and hands every other link to the
     * external browser.
     */
    private class ReaderWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link whose host matches SHARE_HOST's host, compared case-insensitively, loads in
            // place; a link with no host, where getHost returns null, goes to the browser branch.
            String host = Uri.parse(url).getHost();
            if (host != null && host.equalsIgnoreCase(Uri.parse(ShareUrlBuilder.SHARE_HOST).getHost())) {
                view.loadUrl(url);
            } else {
                BrowserUtils.openUri(context, Uri.parse(url));
            }
            // Returning true tells WebView the URL was handled here, so it does not also navigate
            // on its own.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Marks the page ready first, so a later loadArticle knows the current scroll position
            // is worth saving.
            pageLoaded = true;

            // Saved progress comes back through restoreScroll, which checks the id again in case
            // another article was loaded meanwhile.
            presenter.loadReadProgress(currentUrl);
        }
    }

    /**
     * Order matters: progress is saved under the old id before currentUrl is overwritten, and
     * pageLoaded is reset last, so the next save waits for onPageFinished.
     */
    private void loadArticle(String articleUrl) {
        // Skipped on the first load, when currentUrl is still null, and while the previous page
        // was still loading.
        if (pageLoaded && !TextUtils.isEmpty(currentUrl)) {
            presenter.saveReadProgress(currentUrl, readerWebView.getScrollY());
        }

        currentUrl = articleUrl;
        presenter.loadArticle(articleUrl);

        // The web view loads the built share URL, while currentUrl keeps the bare id.
        String url = ShareUrlBuilder.buildArticleUrl(context, articleUrl);
        timber.log.Timber.i("Url -> " + url);
        readerWebView.loadUrl(url);

        // The favorite button stays unselected and disabled until updateToolbar reports the new
        // article's state, so a tap cannot toggle the previous article.
        btnToolbarFavorite.setSelected(false);
        btnToolbarFavorite.setEnabled(false);

        pageLoaded = false;
    }

    /**
     * Bound to the menu icon, title and logo; clicks arrive through the binding class's debouncing
     * listener.
     */
    @OnClick({R.id.toolbar_menu, R.id.tv_toolbar_title, R.id.iv_toolbar_logo})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_menu:
                // A book resource with at least one entry opens the magazine catalog for type 1 or
                // the book catalog for type 2; otherwise an article of content type 2 opens the
                // audio catalog.
                BookResource resource = presenter.getBookResource(currentUrl);

                ArticleResource article = presenter.getArticle();

                if (resource != null && resource.getResources() != null && resource.getResources().size() > 0) {
                    if (resource.getResourceType() == 1) {
                        DialogMagazineCatalog.newInstance(resource, currentUrl)
                                .setListener(ReaderFragment.this)
                                .show(getChildFragmentManager());
                    } else if (resource.getResourceType() == 2) {
                        DialogBookCatalog.newInstance(resource, currentUrl)
                                .setListener(this)
                                .show(getChildFragmentManager());
                    }
                    // Returns for any non-empty book resource, even one whose type is neither 1
                    // nor 2, so the audio catalog is not offered then.
                    return;
                }

                if (article != null && article.getContentType() == 2) {
                    DialogAudioCatalog.newInstance()
                            .setListener(this)
                            .show(getChildFragmentManager());
                }
                break;
            case R.id.iv_toolbar_logo:
            case R.id.tv_toolbar_title:
                // Title and logo both navigate to the article's store; nothing happens when the
                // article, its store or the store id is missing.
                ArticleResource articleResource = presenter.getArticle();
                SimplePublisher publisher = articleResource != null ? articleResource.getStore() : null;
                if (publisher == null || TextUtils.isEmpty(publisher.getResourceId())) {
                    return;
                }

                b((me.yokeyword.fragmentation.e) ResourceRouter.route(publisher.getResourceId(),
                        publisher.getResourceType()));
                break;
        }
    }

    /**
     * Loads the catalog item the presenter returns for the current id; a null result leaves the
     * reader unchanged.
     */
    private void openNextArticle() {
        SimpleResourceItem nextArticle = presenter.getCatalogItem(currentUrl);
        if (nextArticle != null) {
            loadArticle(nextArticle.getResourceId());
        }
    }

    @Override
    public void openInMainActivity() {
        // Casts the host activity to MainActivity, so this works only when the fragment is hosted
        // there.
        if (presenter.getArticle() != null) {
            ((MainActivity) activity).openArticle(presenter.getArticle());
        }
    }

    @Override
    public void onRefreshClick() {
        // Reloads the same id; since loadArticle saves progress first, the reloaded page scrolls
        // back to where it was.
        loadArticle(currentUrl);
    }

    @Override
    public void showSettingDialog() {
        DialogReaderSetting.newInstance()
                .setListener(this)
                .show(getFragmentManager());
    }

    @Override
    public void onFontClick() {
        showSettingDialog();
    }

    @Override
    public void onShareClick() {
        showArticleMenu();
    }

    @Override
    public void onSpeechClick() {
        if (presenter.getArticle() != null) {
            TtsManager.getInstance().speak(presenter.getArticle());
        }
    }

    @Override
    public void onFavoriteClick() {

        if (!presenter.isLogin()) { // 未登录
            // A logged-out user only gets a prompt; confirming it dismisses the dialog and follows
            // the no-argument ResourceRouter.route destination.
            new AlertDialog.Builder(context)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            b((me.yokeyword.fragmentation.e) ResourceRouter.route());
                        }
                    })
                    .setMessage(R.string.tip_text_login_fail)
                    .create()
                    .show();
        } else {
            SimpleResourceItem resourceItem = presenter.getArticle();
            if (resourceItem != null) {
                // An isFav of 1 means favorited, and the current state goes to the presenter; the
                // button stays disabled until updateFavorite re-enables it.
                boolean f = resourceItem.getIsFav() == 1;
                btnToolbarFavorite.setEnabled(false);
                presenter.toggleFavorite(f, resourceItem.getResourceId());
            }
        }
    }

    /**
     * Login and logout both reload the current article, so user-dependent data such as the
     * favorite flag is fetched again.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser user) {
        loadArticle(currentUrl);
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message message) {
        loadArticle(currentUrl);
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void showArticleMenu() {
        ArticleResource article = presenter.getArticle();
        BaseResource book = presenter.getBookResource(currentUrl);
        // The manage store id is read only for a logged-in user; when logged out, storeId is null.
        String storeId = presenter.isLogin()
                ? presenter.getCurrentUser().getManageStoreId()
                : null;
        String bookId = null;
        int bookType = 0;
        // Without a book resource, bookId stays null and bookType stays 0.
        if (book != null) {
            bookId = book.getResourceId();
            bookType = book.getResourceType();
        }

        if (article != null) {
            DialogArticleMenu.newInstance(storeId, bookId, bookType, article.getResourceId(), article.getResourceName(),
                    article.getSummary(), article.getCoverImageUrl())
                    .show(getFragmentManager());
        }
    }

    @Override
    public void showUserMenu() {
        SimpleResourceItem simpleResourceItem = presenter.getArticle();
        if (simpleResourceItem != null) {
            // The user menu is built for the article's current favorite state and reports choices
            // back through onAction.
            UserMenuDialog.createArticleMenu(simpleResourceItem.getIsFav() == 1)
                    .setListener(this)
                    .show(getFragmentManager());
        }
    }

    @Override
    public void onLoadNextArticle() {
        mSpringView.a();
        // Expands the app bar so the toolbar is visible for the next article.
        appbarLayout.setExpanded(true);

        // The catalog item is looked up here and again in openNextArticle, both with currentUrl,
        // which nothing changes in between.
        if (presenter.getCatalogItem(currentUrl) != null) {
            openNextArticle();
        } else {
            showMessage(getString(R.string.text_next_article_null));
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void updateTheme(String id, int resourceType, String logoUrl, int width, int height, String title, String backgroundColor) {
        // Returns once the views are unbound, for example when a presenter reply arrives after
        // onDestroyView.
        if (layoutRoot == null) {
            return;
        }
        // currentId and storeType are updated even when the theme itself is skipped below.
        currentId = id;
        storeType = resourceType;
        // The root's tag remembers the id whose theme was last applied, so a repeat call with the
        // same id, compared as strings, does no further work.
        Object tag = layoutRoot.getTag(R.id.tag_key_common);
        if (tag != null && String.valueOf(tag).equals(id)) {
            return;
        }
        layoutRoot.setTag(R.id.tag_key_common, id);

        int backgroundRes = ColorUtils.parseColor(backgroundColor);
        layoutRoot.setBackgroundColor(backgroundRes);

        // Icon tint follows the background: a dark background takes color_toolbar_dark, a light
        // one color_toolbar_light.
        boolean isDarkColor = ColorBrightness.isDark(backgroundRes);
        int iconColorRes = ContextCompat.getColor(context,
                isDarkColor ? R.color.color_toolbar_dark : R.color.color_toolbar_light);

        toolbarMenu.setColorFilter(iconColorRes);

        // A logo replaces the title text; if the width or height is zero or negative, setRatio is
        // skipped.
        if (!TextUtils.isEmpty(logoUrl)) {
            if (width > 0 && height > 0) {
                ivToolbarLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, width, height);
            }

            ImageLoaderUtils.loadImage(context, imageLoader, ivToolbarLogo, logoUrl);
            ivToolbarLogo.setVisibility(View.VISIBLE);
            tvToolbarTitle.setVisibility(View.GONE);
        } else {
            tvToolbarTitle.setText(title);

            ivToolbarLogo.setVisibility(View.GONE);
            tvToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateToolbar(SimpleResourceItem article, BookResource resource) {
        // Re-enables the favorite button that loadArticle disabled.
        btnToolbarFavorite.setSelected(article.getIsFav() == 1);
        btnToolbarFavorite.setEnabled(true);

        // The menu shows under the same conditions onClick checks before opening a catalog.
        int visibility = (article.getContentType() == 2 // 音频
                || (resource != null &&
                resource.getResources() != null &&
                resource.getResources().size() > 0)) // 杂志、书籍
                ? View.VISIBLE
                : View.GONE;
        toolbarMenu.setVisibility(visibility);
    }

    @Override
    public void restoreScroll(String articleId, int progress) {

        // Ignores progress for any id other than the one now shown; the value is the pixel offset
        // saved from getScrollY.
        if (readerWebView != null && TextUtils.equals(currentUrl, articleId)) {
            readerWebView.scrollTo(0, progress);
        }
    }

    @Override
    public void updateFavorite(boolean isFav, String articleId) {
        // Re-enabled for any reply, but selection and the tag dialog apply only when the reply is
        // for the article still shown.
        btnToolbarFavorite.setEnabled(true);

        if (TextUtils.equals(currentUrl, articleId)) {
            btnToolbarFavorite.setSelected(isFav);
            // Only favoriting, not unfavoriting, opens the tag editor for the article.
            if (isFav) {
                TagEditDialog.newInstanceForArticle(articleId)
                        .show(getFragmentManager());
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void openResource(Object object) {
        // An article item loads in this reader and a publisher opens its own page; any other
        // object, including null, is ignored.
        if (object instanceof SimpleResourceItem) {
            loadArticle(((SimpleResourceItem) object).getResourceId());
        } else if (object instanceof SimplePublisher) {
            SimplePublisher publisher = ((SimplePublisher) object);
            b((me.yokeyword.fragmentation.e) ResourceRouter.route(publisher.getResourceId(),
                    publisher.getResourceType()));
        }
    }

    @Override
    public void onAction(@Nullable Object data) {
        openResource(data);
    }

    @Override
    public void onFontSizeChanged(int fontSizeIndex) {
        // The script receives a name built from the index; index 2, for example, gives
        // "article-content2".
        readerWebView.callJs("changeFontSize",
                new Object[]{"article-content" + fontSizeIndex});
    }

    @Override
    public void onBackgroundChanged(int colorIndex) {
        // The color index is passed to the page script as a number.
        readerWebView.callJs("changeColor", new Object[]{colorIndex});
    }

    @Override
    public void shareArticle(String articleContent) {
        // Sharing needs a login plus both the article and its book resource; without a book
        // resource the method returns without any message.
        if (!presenter.isLogin()) {
            b((me.yokeyword.fragmentation.e) ResourceRouter.route());
        } else {
            BookResource bookResource = presenter.getBookResource(currentUrl);
            ArticleResource articleResource = presenter.getArticle();
            if (articleResource == null || bookResource == null) {
                return;
            }
            // A new ArticleResource is filled just for the share card, so the presenter's article
            // is left as it is.
            ArticleResource resource = new ArticleResource();
            resource.setTitle(articleResource.getResourceName());
            if (!TextUtils.isEmpty(articleResource.getAuthor())) {
                resource.setAuthor("文 | " + articleResource.getAuthor());
            }
            resource.setContent(articleContent);
            if (!TextUtils.isEmpty(articleResource.getSourceName())) {
                resource.setSourceName("/引自 " + articleResource.getSourceName());
            }
            // The summary joins the user name, a full-width comma, today's date in yyyy年MM月dd日
            // form and the excerpt label.
            resource.setSummary(presenter.getCurrentUser()
                    .getUsername() + "，" + DateFormatter.format(System.currentTimeMillis(), "yyyy年MM月dd日") + "摘录");
            // The share link combines the current article id with the book's id and type.
            resource.setWebUrl(ShareUrlBuilder.buildShareUrl(currentUrl, bookResource.getResourceId(),
                    bookResource.getResourceType()));

            r()
                    .a(R.anim.v_fragment_enter, 0, 0, R.anim.v_fragment_exit)
                    .b(ShareBookmarkFragment.newInstance(resource));
        }
    }

    
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress must be read before the web view is destroyed below.
        presenter.saveReadProgress(currentUrl, readerWebView.getScrollY());

        // Detaching the client keeps onPageFinished from reaching the presenter after the view is
        // gone.
        readerWebView.setWebViewClient(null);

        ((ViewGroup) getView()).removeAllViews();
        if (readerWebView != null) {
            // Destroyed only after the views are removed from their parent.
            readerWebView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected image loader reference when the fragment is destroyed.
        this.imageLoader = null;
    }
}

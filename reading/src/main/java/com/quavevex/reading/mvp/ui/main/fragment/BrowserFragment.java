/*
 * Hosts an in-app web page in an X5WebView with a toolbar for title, favorite, share, refresh and
 * menu, and exposes native objects to page scripts. initData reads the arguments built by the
 * factories, sets the title, wires the web clients and three script bridges, then loads the page.
 * Each load records currentUrl and, for a logged-in user, asks the presenter for the resource; the
 * presenter answers through showUrl, and favorite toggles answer through setFavorite. The
 * paymentPending flag links the pay dialog, the pay callbacks and onSupportVisible, which
 * refreshes user info if no callback cleared it.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.quavevex.arms.supportwidget.webview.x5.BaseX5WebChromeClient;
import com.quavevex.arms.supportwidget.webview.x5.BaseX5WebViewClient;
import com.quavevex.arms.supportwidget.webview.x5.X5WebView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseMvpFragment;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.BrowserComponent;
import com.quavevex.reading.mvp.contract.BrowserContract;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.presenter.BrowserPresenter;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.jsbridge.JsBridgeHost;
import com.quavevex.reading.mvp.ui.main.jsbridge.ResourceJsInterface;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.jsbridge.SystemJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.UserJsInterface;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.ui.user.dialog.DialogPay;
import com.quavevex.reading.mvp.ui.user.dialog.PayCallback;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.jess.arms.di.component.AppComponent;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/app/browser")
public class BrowserFragment extends BaseMvpFragment<BrowserPresenter> implements BrowserContract.BrowserView, JsBridgeHost, PayCallback {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFavorite;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.browser_web_view)
    X5WebView browserWebView;

    @Inject
    Gson gson;

    /**
     * URL that the favorite state belongs to; presenter replies for any other URL do not select
     * the button, so a late reply for an earlier page cannot mark the current one.
     */
    private String currentUrl;
    /**
     * True only when built by newPublisherInstance with a non-empty storeId; then the store name
     * is the initial title and the share title.
     */
    private boolean isPublisher;
    private String storeId;
    private String storeName;
    private int storeType;
    private BrowserWebViewClient webViewClient;
    /**
     * Set when the pay dialog opens and cleared by every pay callback and by onSupportVisible.
     */
    private boolean paymentPending;

    public static BrowserFragment newInstance(String title, String url) {
        return createInstance(false, null, null, 0, title, url);
    }

    public static BrowserFragment newPublisherInstance(String storeId, String storeName, int storeType, String url) {
        return createInstance(true, storeId, storeName, storeType, null, url);
    }

    private static BrowserFragment createInstance(boolean isPublisher, String storeId, String storeName,
                                                  int storeType, String title, String url) {
        Bundle args = new Bundle();
        // A publisher request with a null or empty storeId falls back to plain mode; e.g.
        // newPublisherInstance("", "Shop", 2, url) stores isPublisher false and a null title, so
        // the toolbar starts with no title.
        boolean shouldPublished = isPublisher && !TextUtils.isEmpty(storeId);
        args.putBoolean("isPublisher", shouldPublished);
        args.putString("storeId", storeId);
        args.putString("storeName", storeName);
        // storeType travels as a string and is parsed back with StringUtils.toInt in initData, so
        // both sides must keep this form.
        args.putString("storeType", String.valueOf(storeType));
        args.putString("title", title);
        args.putString("website", url);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        BrowserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Defaults to false, the plain-page mode, when the key is absent.
        isPublisher = bundle.getBoolean("isPublisher", false);
        String title;
        if (isPublisher) {
            storeId = bundle.getString("storeId");
            storeName = bundle.getString("storeName");
            storeType = StringUtils.toInt(bundle.getString("storeType"));
            title = storeName;
        } else {
            title = bundle.getString("title");
        }
        String url = bundle.getString("website");
        timber.log.Timber.i("website ->" + url);

        // The toolbar is set up before its buttons are shown, and the web view is wired before
        // loadPage so the clients and bridges are in place for the first load.
        initToolbar(R.id.toolbar);
        toolbarHelper.showFavoriteButton(true);
        toolbarHelper.showMenuButton(true);

        setupWebView(title);
        loadPage(url, true);
    }

    private void setupWebView(String title) {
        tvToolbarTitle.setText(title);
        webViewClient = new BrowserWebViewClient();
        browserWebView.setWebViewClient(webViewClient);
        browserWebView.setWebChromeClient(new BrowserWebChromeClient());

        // Called on the class, so it switches off page-content debugging for every X5WebView, not
        // only this one.
        X5WebView.setWebContentsDebuggingEnabled(false);

        // Each bridge is exposed to page scripts under the given name; all three receive this
        // fragment as their JsBridgeHost, and the resource bridge also uses the injected Gson.
        ResourceJsInterface resourceSdk = new ResourceJsInterface(BrowserFragment.this, gson);
        browserWebView.addJavascriptObject(resourceSdk, "resource");

        SystemJsInterface systemSdk = new SystemJsInterface(BrowserFragment.this);
        browserWebView.addJavascriptObject(systemSdk, "system");

        UserJsInterface userSdk = new UserJsInterface(BrowserFragment.this);
        browserWebView.addJavascriptObject(userSdk, "user");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The flag is cleared before fetching, so one pending payment causes at most one refresh
        // even if the fragment becomes visible again.
        if (paymentPending) {
            paymentPending = false;
            presenter.fetchUserInfo();
        }
    }

    /**
     * reload is false when the web view has already navigated, from the progress callback or a
     * refresh, so only the bookkeeping is updated. The favorite button is reset to unselected; for
     * logged-in users it is also disabled until showUrl re-enables it with the presenter's answer.
     */
    private void loadPage(String url, boolean reload) {
        timber.log.Timber.i("url ->" + url);
        currentUrl = url;
        if (reload) {
            browserWebView.loadUrl(url);
        }

        btnToolbarFavorite.setSelected(false);
        if (presenter.isLoggedIn()) {
            btnToolbarFavorite.setEnabled(false);
            presenter.loadResource(url);
        }
    }

    @Override
    public void onFavoriteClick() {
        // Logged-out users get a confirm dialog whose button starts the fragment returned by
        // ResourceRouter.route().
        if (!presenter.isLoggedIn()) {
            new AlertDialog.Builder(hostContext)
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        BrowserFragment.this.start((me.yokeyword.fragmentation.e) ResourceRouter.route());
                    })
                    .setMessage(R.string.tip_text_login_fail)
                    .create()
                    .show();
        } else {
            BaseResource resource = presenter.getResource();
            // Acts only when the presenter's resource matches the page shown, so a tap while the
            // lookup for a new URL is pending does nothing. The button's current selected state is
            // passed so the presenter knows the state before the toggle.
            if (resource != null && TextUtils.equals(resource.getWebUrl(), currentUrl)) {
                String html2title = tvToolbarTitle.getText().toString();
                String url2add = currentUrl;
                btnToolbarFavorite.setEnabled(false);
                presenter.toggleFavorite(btnToolbarFavorite.isSelected(), html2title, url2add);
            }
        }
    }

    @Override
    public void onShareClick() {
        String title;
        // The share title is the store name for publisher pages and the app name otherwise; the
        // dialog opens only when title, page title and web view URL are all non-empty.
        if (isPublisher) {
            title = storeName;
        } else {
            title = getResources().getString(R.string.app_name);
        }
        String tips = tvToolbarTitle.getText().toString();
        String url = browserWebView.getUrl();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(tips) && !TextUtils.isEmpty(url)) {
            DialogCommonShare.newInstance(title, tips, url).show(getChildFragmentManager());
        }

    }

    @Override
    public void onRefreshClick() {
        // reload() already re-fetches the page, so loadPage is told not to load again and only
        // refreshes currentUrl and the favorite state.
        browserWebView.reload();
        loadPage(currentUrl, false);
    }

    @Override
    public void onMenuClicked() {
        UserMenuDialog.createResourceMenu(false)
                .setListener(this)
                .show(getFragmentManager());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Steps back through the page history first; only when there is none does the default back
        // handling run.
        if (browserWebView != null && browserWebView.canGoBack()) {
            browserWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void showPayDialog(int type, String productName, String productIntro, String price, String productId) {
        // Paying needs a logged-in user; otherwise the routed fragment is started instead of the
        // dialog.
        if (presenter.isLoggedIn()) {
            paymentPending = true;
            DialogPay.newInstance(type, productName, productIntro, price, productId)
                    .setPayCallback(this)
                    .show(getFragmentManager());
        } else {
            BrowserFragment.this.start((me.yokeyword.fragmentation.e) ResourceRouter.route());
        }
    }

    @Override
    public void onPaySuccess(String orderResponse) {
        paymentPending = false;
        presenter.fetchUserInfo();

        // Wraps the order response in a one-field JSON object for the page's verifyOrder handler;
        // e.g. abc123 becomes {"orderId": "abc123"}.
        String param = "{\"orderId\": \"" + orderResponse + "\"}";
        browserWebView.callHandler("verifyOrder", new Object[]{param});
    }

    @Override
    public void onPayCancel() {
        paymentPending = false;
        showTipDialog("您取消了支付");
    }

    @Override
    public void onPayFailed(String message) {
        paymentPending = false;
        // Falls back to a fixed failure text when the message is null or empty.
        String tips = TextUtils.isEmpty(message) ? "支付失败" : message;
        showTipDialog(tips);
    }


    @Override
    public Context getHostContext() {
        return hostContext;
    }

    @Override
    public void showUrl(String url, boolean favorite) {
        // Reply to loadResource: the favorite state is applied only for the page still shown, and
        // the button is re-enabled either way.
        if (TextUtils.equals(url, currentUrl)) {
            btnToolbarFavorite.setSelected(favorite);
        } else {
            btnToolbarFavorite.setSelected(false);
        }
        btnToolbarFavorite.setEnabled(true);
    }

    @Override
    public void setFavorite(boolean favorite, String url) {
        // Re-enabled even when the reply is for another URL, so the button disabled in
        // onFavoriteClick becomes usable again.
        btnToolbarFavorite.setEnabled(true);
        if (TextUtils.equals(currentUrl, url)) {
            btnToolbarFavorite.setSelected(favorite);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(hostContext, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed when the fragment's view goes away, so a later view gets a new
        // one.
        browserWebView.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showTipDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
        builder.setPositiveButton("确定", (dialog, which) -> onDialogConfirm(dialog, which));
        builder.setMessage(message);
        builder.create().show();
    }

    private static void onDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Takes over string-URL navigation. Payment-app schemes and the app's own scheme leave the web
     * view, one payment host is reloaded with a Referer header, and any other URL is loaded into
     * the same view; every branch returns true, so the default handling is skipped.
     */
    private class BrowserWebViewClient extends BaseX5WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matched by prefix, so any URL starting with these letters is opened outside the web
            // view through BrowserUtils.openUri.
            if (url.startsWith("weixin") || url.startsWith("weixins") || url.startsWith("wechat")) {
                BrowserUtils.openUri(hostContext, Uri.parse(url));
                return true;
            }
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                BrowserUtils.openUri(hostContext, Uri.parse(url));
                return true;
            }
            // URLs with the app's own scheme go to MainActivity.startWithPath with the full URL.
            if (url.startsWith(getString(R.string.hulu_scheme))) {
                MainActivity.startWithPath(hostContext, url);
                return true;
            }
            // contains() matches this host anywhere in the URL, including the query string; such
            // pages get the fixed Referer header.
            if (url.contains("wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>(1);
                extraHeaders.put("Referer", "https://www.bookplatform.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
            // Loading explicitly and returning true keeps ordinary links inside this web view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload keeps the base client's handling and does not apply the
            // rules above.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

        }
    }

    private class BrowserWebChromeClient extends BaseX5WebChromeClient {

        /**
         * Progress updates also detect URL changes: when the web view reports a URL other than
         * currentUrl, loadPage updates the bookkeeping without loading again. The bar is visible
         * for any progress below 100 and hidden at 100.
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (!TextUtils.equals(webView.getUrl(), currentUrl)) {
                loadPage(webView.getUrl(), false);
            }
            progressBar.setProgress(progress);
            if (progress != 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String html2title) {
            super.onReceivedTitle(webView, html2title);
            // The page's own title replaces the initial or store title; onFavoriteClick and
            // onShareClick later read it from this view.
            tvToolbarTitle.setText(html2title);
        }
    }
}

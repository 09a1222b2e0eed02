/*
 * Shows a web page in an X5 web view with a toolbar title and a progress bar. It registers three
 * JavaScript bridge objects through which the page reaches this fragment as a JsBridgeHost. The
 * factory arguments carry a title and a URL; initData sets up the toolbar, initWebView installs
 * the clients and bridges, and loadWebUrl remembers and loads the starting URL.
 * BrowserWebViewClient decides for each navigation whether to stay in the view or hand the link
 * elsewhere, checking same-site links against the starting URL's host. BrowserChromeClient drives
 * the progress bar and replaces the toolbar title with the page's own title.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quavevex.arms.supportwidget.webview.x5.X5WebChromeClient;
import com.quavevex.arms.supportwidget.webview.x5.X5WebView;
import com.quavevex.arms.supportwidget.webview.x5.X5WebViewClient;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.UserBrowserComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.mvp.contract.BrowserContract.BrowserView;
import com.quavevex.reading.mvp.presenter.BrowserPresenter;
import com.quavevex.reading.mvp.ui.main.jsbridge.JsBridgeHost;
import com.quavevex.reading.mvp.ui.main.jsbridge.ResourceJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.SystemJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.UserJsInterface;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserBrowserFragment extends BaseFragment2<BrowserPresenter>
        implements BrowserView, JsBridgeHost {
    @BindView(R.id.browser_web_view)
    X5WebView browserWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Injected Gson that is handed to ResourceJsInterface.
     */
    @Inject
    Gson gson;

    /**
     * Starting URL set by loadWebUrl; isSameHost compares links against its host, not the host of
     * the page currently shown.
     */
    private String url;

    public static UserBrowserFragment newInstanceForUrl(String url) {
        // The title is empty, so the toolbar stays blank until onReceivedTitle supplies the page's
        // own title.
        return newInstance("", url);
    }

    public static UserBrowserFragment newInstance(String title, String url) {
        // The keys title and website must match the ones read in initData.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("website", url);
        UserBrowserFragment fragment = new UserBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        UserBrowserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_browser, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args.getString("title");
        String url = args.getString("website");
        // toolbar is cast to MyToolbar on the next lines, so any other toolbar type would throw
        // ClassCastException.
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle(title);
        // Clients and bridges are installed before loadUrl, so the first page can already call the
        // bridges and its navigations are routed.
        initWebView(title);
        loadWebUrl(url);
    }

    private void initWebView(String title) {
        tvToolbarTitle.setText(title);
        browserWebView.setWebViewClient(new BrowserWebViewClient());
        browserWebView.setWebChromeClient(new BrowserChromeClient());
        X5WebView.setWebContentsDebuggingEnabled(false);
        // 资源接口
        ResourceJsInterface resourceJsInterface = new ResourceJsInterface(this, gson);
        // Each bridge gets this fragment as its host and is registered under the name given here.
        browserWebView.addJavascriptObject(resourceJsInterface, "resource");
        // 系统接口
        SystemJsInterface systemJsInterface = new SystemJsInterface(this);
        browserWebView.addJavascriptObject(systemJsInterface, "system");
        // 用户接口
        UserJsInterface userJsInterface = new UserJsInterface(this);
        browserWebView.addJavascriptObject(userJsInterface, "user");
    }

    private void loadWebUrl(String url) {
        this.url = url;
        browserWebView.loadUrl(url);
    }

    /**
     * Shares the app name, the current toolbar title and the page's current URL; if any of the
     * three is empty, no dialog is opened.
     */
    private void share() {
        String title = getResources().getString(R.string.app_name);
        String content = tvToolbarTitle.getText().toString();
        String url = browserWebView.getUrl();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(url)) {
            DialogCommonShare.newInstance(title, content, url)
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public void onShareClicked() {
        share();
    }

    @Override
    public void showUrl(String state, boolean canCollected) {

    }

    @Override
    public void setFavorite(boolean success, String msg) {

    }

    @Override
    public void refresh() {
        browserWebView.reload();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first steps through the web view's history, and normal fragment back handling runs
        // only when there is nothing to go back to or the view is null.
        if (browserWebView != null && browserWebView.canGoBack()) {
            browserWebView.goBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public me.yokeyword.fragmentation.h getHostFragment() {
        return this;
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    public void showToast(@NonNull String msg) {
        com.jess.arms.c.a_2.d(context, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view when the view hierarchy goes away; a later initView inflates a new
        // one.
        browserWebView.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compares hosts without regard to case and returns false if either URL is null or the
     * starting URL has no host, so hosts differing only in letter case count as the same site.
     */
    private boolean isSameHost(String target) {
        if (url == null || target == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    private class BrowserWebViewClient extends X5WebViewClient {

        /**
         * Every branch returns true, so the web view never follows a link by itself: each link is
         * either loaded here explicitly or handed on. The scheme checks run before the host check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with these external app schemes are passed to BrowserUtils.openUrl instead of
            // loading in the web view.
            if (url.startsWith("weixin")
                    || url.startsWith("weixins")
                    || url.startsWith("wechat")) {
                BrowserUtils.openUrl(context, Uri.parse(url));
                return true;
            } else if (url.startsWith("alipays:")
                    || url.startsWith("alipay")) {
                BrowserUtils.openUrl(context, Uri.parse(url));
                return true;
            } else if (url.startsWith(getString(R.string.hulu_scheme))) {
                MainActivity.startWithPath(context, url);
                return true;
            } else if (url.contains("wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>(1);
                extraHeaders.put("Referer", "https://www.merchant.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (isSameHost(url)) {
                view.loadUrl(url);
                return true;
            } else {
                BrowserUtils.openUrl(context, Uri.parse(url));
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Leaves the request-based overload to X5WebViewClient's own handling.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private class BrowserChromeClient extends X5WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar shows for any progress other than 100 and hides once it reaches 100.
            progressBar.setProgress(newProgress);
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the title from the arguments, and share() reads this text as
            // its content.
            tvToolbarTitle.setText(title);
        }
    }
}

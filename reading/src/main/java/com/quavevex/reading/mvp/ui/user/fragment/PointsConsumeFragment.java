/*
 * Shows the points exchange page as a web page inside a nested-scroll WebView, placed as a child
 * of PointsCenterFragment's pager. initData installs a WebViewClient and three JavaScript bridges,
 * then loads the shop address with the current user's id. For every link, the client decides
 * whether it stays in the WebView, goes to the in-app router, or is handed to outside apps. Back
 * presses walk the web history first, and the WebView is destroyed with the fragment's view.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import com.quavevex.reading.app.manager.UserManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quavevex.arms.supportwidget.webview.NestedWebView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.di.component.PointsConsumeComponent;
import com.quavevex.reading.mvp.contract.BrowserContract;
import com.quavevex.reading.mvp.presenter.BrowserPresenter;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.jsbridge.ResourceJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.SystemJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.UserJsInterface;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * 积分兑换区页面
 */
public class PointsConsumeFragment extends PresenterListFragment<BrowserPresenter> implements BrowserContract.BrowserView {
    @BindView(R.id.browser_web_view)
    NestedWebView browserWebView;
    @Inject
    Gson gson;
    private String currentUrl;

    public static PointsConsumeFragment newInstance() {
        PointsConsumeFragment fragment = new PointsConsumeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PointsConsumeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_points_consume, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initWebView();
        // The current user's id is formatted into the query with %s. Because setData is empty,
        // refreshFragments from the center page does not reload this page.
        loadUrl(String.format("https://www.books.example/shop?userId=%s&from=app&goldtask=1", UserManager.getInstance().getUser().getUserId()));
    }

    private void initWebView() {
        browserWebView.setWebViewClient(new ConsumeWebViewClient());
        // Each bridge receives the parent fragment, which is the center page hosting the pager.
        // The bridges are exposed to page scripts under the names resource, system and user.
        ResourceJsInterface resourceInterface = new ResourceJsInterface((h) getParentFragment(), gson);
        browserWebView.addJsInterface(resourceInterface, "resource");
        SystemJsInterface systemJsInterface = new SystemJsInterface((h) getParentFragment());
        browserWebView.addJsInterface(systemJsInterface, "system");
        UserJsInterface  userJsInterface = new UserJsInterface((h) getParentFragment());
        browserWebView.addJsInterface(userJsInterface, "user");
    }

    private void loadUrl(String url) {
        currentUrl = url;
        browserWebView.loadUrl(url);
    }

    @Override
    public boolean onBackPressedSupport() {
        // 网页可后退时先在网页内后退
        if (browserWebView != null && browserWebView.canGoBack()) {
            browserWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showUrl(String url, boolean shouldUpdate) {

    }

    @Override
    public void setFavorite(boolean stop, String url) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the WebView after the base class has torn down the view.
        browserWebView.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class ConsumeWebViewClient extends WebViewClient {

        /**
         * Every branch returns true, so the WebView never follows a link on its own. The
         * payment-app schemes and foreign hosts go to BrowserUtils.openUri, and the app's own
         * scheme goes to MainActivity.openAppUrl. Only the site's pages are loaded back into the
         * view, by an explicit loadUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin") || url.startsWith("weixins") || url.startsWith("wechat")) {
                BrowserUtils.openUri(context, Uri.parse(url));//微信
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                BrowserUtils.openUri(context, Uri.parse(url));//支付宝
                return true;
            } else if (url.startsWith(getString(R.string.hulu_scheme))) {
                MainActivity.openAppUrl(context, url);
            } else if (url.contains("wx.tenpay.com")) {
                // URLs on the payment host are reloaded in place with a Referer header set to the
                // site's address.
                Map<String, String> extraHeaders = new HashMap<String, String>(1);
                extraHeaders.put("Referer", "https://www.books.example");
                view.loadUrl(url, extraHeaders);
            } else {
                // The host is matched either exactly or as a dot-prefixed suffix, so the site and
                // any of its subdomains stay in the WebView. A URL with no host, or with any other
                // host, goes out through BrowserUtils.openUri.
                String host = Uri.parse(url).getHost();
                if (host != null && (host.equals("books.example") || host.endsWith(".books.example"))) {
                    view.loadUrl(url);
                } else {
                    BrowserUtils.openUri(context, Uri.parse(url));
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On newer platform versions this overload is called instead. Its default
            // implementation passes the request's URL to the string overload above, so the same
            // routing applies.
            return super.shouldOverrideUrlLoading(view, request);
        }

    }

}

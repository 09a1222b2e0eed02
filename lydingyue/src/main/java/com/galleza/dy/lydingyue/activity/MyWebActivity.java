/*
 * Shows a web page inside the app: onCreate reads the title and address from the launching intent,
 * puts the title in the header, turns on JavaScript in the WebView and then loads the address, all
 * in that one pass.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

/**
 * 网页
 */
public class MyWebActivity extends BaseActivity {

    private TextView titleView;
    private WebView webView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);
        setSwipeBack();
        titleView = (TextView) findViewById(R.id.my_web_title);
        webView = (WebView) findViewById(R.id.my_web);
        // Both extras are read by key from the intent; a missing key gives null.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titleView.setText(title);
        // JavaScript is enabled before the first load, so scripts run on that page.
        enableJavaScript();
        loadPage();
    }

    /**
     * 打开javascript
     */

    private void enableJavaScript() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    /**
     * 加载网页
     */
    private void loadPage() {
        // The page opens in this WebView, with the settings applied above.
        webView.loadUrl(url);
    }


}

/*
 * Opens any page in a web view under a toolbar. start() packs a title and an address into the
 * Intent, initData reads both back, and initView shows the title and loads the address. The web
 * view follows the activity's pause, resume and destroy, and the back key is answered by the web
 * view rather than by the activity.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.HLToolBar;
import com.yi2580.progresswebview.ProgressWebView;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.progress_web_view)
    ProgressWebView mWebView;

    private String title;
    private String url;

    /**
     * Both extras may be null: a missing title shows an empty toolbar title, while url is handed
     * to loadUrl unchecked.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_web_view;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setBackEnabled(true);
        if (!TextUtils.isEmpty(title)) {
            toolBarTitle.setText(title);
        } else {
            toolBarTitle.setText("");
        }
        mWebView.a();
        mWebView.f();
        mWebView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // These calls are paired with the resume calls below, so the page does no work while the
        // activity is hidden.
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the result comes only from the web view's g() and super.onKeyDown is
        // never called; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mWebView.g();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.h();
    }
}

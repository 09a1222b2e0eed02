/*
 * Shows a service agreement page in its own activity. start() launches it with an optional toolbar
 * title, initData reads that title back and sets the slide-in animation, and initView fills the
 * toolbar and loads a fixed address into the progress web view. The web view is paused and resumed
 * along with the activity, and finish() plays a matching slide-out animation.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.HLToolBar;
import com.yi2580.progresswebview.ProgressWebView;

public class ServiceAgreementActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.wv_agreement)
    ProgressWebView mWebView;

    private String title;
    private String url;

    /**
     * Only the title travels in the Intent, and it may be null or empty because initView falls
     * back to a default title.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ServiceAgreementActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_service_agreement;
    }

    @Override
    protected void initData() {
        // Passing 0 as the exit animation leaves the screen underneath unanimated while this one
        // slides in from the bottom.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        title = getIntent().getStringExtra("title");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setBackEnabled(true);
        // title is set in initData, so that must run before this method; when the title is null or
        // empty, the toolbar shows a fixed default text instead.
        if (!TextUtils.isEmpty(title)) {
            toolBarTitle.setText(title);
        } else {
            toolBarTitle.setText("服务协议");
        }
        mWebView.a();
        mWebView.f();
        mWebView.loadUrl("http://www.app-site.example/protocol");
    }

    @Override
    protected void initListener() {
    }



    @Override
    public void onPause() {
        super.onPause();
        // These calls are paired with those in onResume, so the page stops its work while the
        // activity is hidden and restarts when it returns.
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
    protected void onDestroy() {
        super.onDestroy();
        mWebView.h();
    }

    @Override
    public void finish() {
        // The transition override comes after super.finish() so that it applies to this closing; 0
        // for the enter animation leaves the screen beneath unanimated.
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}

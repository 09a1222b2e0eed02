/*
 * Shows a web page in an activity that slides up from the bottom on open and slides back down on
 * finish. start packs the url, title, subtitle and cover image into the Intent, and
 * readIntentExtras reads them back under the same keys. The toolbar shows the title the page
 * itself reports. The toolbar's right image opens DialogResourceMore with the four Intent values.
 * The back key steps through the web history before it leaves the activity.
 */
package com.quavevex.magazine.daily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ui.helper.ActivityHelper;
import com.quavevex.magazine.resource.dialog.DialogResourceMore;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.main.view.BrowserView;

public class DailyCoverBrowserActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.web_view)
    BrowserView mWebView;

    private String url;
    private String title;
    private String subtitle;
    private String coverImage;

    /**
     * makeCustomAnimation slides the new screen in from the bottom. The extra keys used here must
     * match the ones read in readIntentExtras.
     */
    public static void start(final Context context, String url, String title, String subtitle, String coverImage){
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.public_translate_bottom_to_center, R.anim.public_translate_normal);
        Intent intent = new Intent(context, DailyCoverBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("coverImage", coverImage);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        coverImage = getIntent().getStringExtra("coverImage");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityHelper.prepare(this);
        ActivityHelper.apply(this);
        setupToolBar(R.id.tool_bar);
        // The toolbar text comes from the loaded page's own title, not from the title passed in
        // the Intent; that value is kept for the dialog.
        mWebView.setWebViewLoadCallback(new BrowserView.TitleCallback() {
            @Override
            public void onTitleReceived(String title) {
                toolBarTitle.setText(title);
            }
        });
    }

    @Override
    protected void loadData() {
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.toolbar_right_image)
    public void onClick(View view) {
        //通用的 更多dialog
        if (view.getId() == R.id.toolbar_right_image) {
            // The dialog gets the values from the Intent, not the URL or title of whatever page
            // the web view has since navigated to.
            DialogResourceMore.newInstance(url, title, subtitle, coverImage).show(getSupportFragmentManager());
        }
    }

    /**
     * 监听返回事件 web back
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the web view has history to go back to; otherwise the
        // activity handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.goBackIfPossible()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_cover_browser;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed explicitly once the activity is gone, to free its resources.
        mWebView.destroy();
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
        // The exit transition mirrors the entry: the page slides back down to the bottom.
        overridePendingTransition(R.anim.public_translate_normal, R.anim.public_translate_center_to_bottom);
    }

}

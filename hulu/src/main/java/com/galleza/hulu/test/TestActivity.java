/*
 * Test screen that pairs an EasyHeaderLayout with a height-changing image pager above a web view,
 * and logs header open, close and scroll events. A JavaScript bridge lets the loaded page push its
 * scroll position into scrollOffset. When the header layout asks whether the content is at its
 * top, getContentViewIsTop combines that value with the web view's own scroll position.
 */
package com.galleza.hulu.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.headerlayout.EasyHeaderLayout;
import com.galleza.hulu.lib.view.viewpager.ChangeHeightViewPage;
import com.yi2580.progresswebview.X5WebView;

public class TestActivity extends BaseActivity implements EasyHeaderLayout.HeaderScrollListener {

    /**
     * Builds an explicit intent for this activity and starts it from the given context.
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, TestActivity.class));
    }

    private ChangeHeightViewPage viewPager;
    private int phoneWidth;
    private X5WebView webView;
    private ScrollView scrollView;
    private EasyHeaderLayout headerLayout;
    /**
     * Negated page scroll reported by the page's script. It stays 0 until the first report
     * arrives.
     */
    private int scrollOffset;

    private String[] imageUrls = {
            "http://f.hiphotos.baidu.com/zhidao/pic/item/3b87e950352ac65cbdbeff61fcf2b21193138a6d.jpg",
            "http://c.hiphotos.baidu.com/zhidao/pic/item/562c11dfa9ec8a1359aa88b6f103918fa0ecc030.jpg",
            "http://c.hiphotos.baidu.com/zhidao/pic/item/faf2b2119313b07e6077d3bc0ad7912396dd8cb8.jpg"
    };

    /**
     * One height per image URL, in the same order. The pager receives them through setImgheights.
     */
    private int[] imageHeights = {100, 1200, 800};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        phoneWidth = HuluApp.getPhoneWidth();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ChangeHeightViewPage) ViewUtils.findView(rootView, R.id.test_tv_header);
        webView = (X5WebView) ViewUtils.findView(rootView, R.id.test_tv_content);
        // The page's script can call scrollY through the object exposed under the name JsToJava.
        webView.getWebView().addJavascriptInterface(new
                ScrollBridge(), "JsToJava");
        webView.loadUrl("http://mall.example/app/article/59f9b04826a9130044654a01?resourceId=599a83f2570c35006084aafe&resourceType=9&accesskey=ACCESS_KEY_PLACEHOLDER\n");

        headerLayout = (EasyHeaderLayout) ViewUtils.findView(rootView, R.id.ehl_test);

        // The header layout calls back into this activity for getContentViewIsTop and for the
        // open, close and scroll events.
        headerLayout.setListener(this);

        // If the heights do not pair up with the URLs, a zero-filled array of the URL count is
        // used instead. With 3 URLs and 3 heights, the given values are kept.
        if (imageHeights == null || imageHeights.length != imageUrls.length) {
            imageHeights = null;
            imageHeights = new int[imageUrls.length];
        }

        viewPager.setImgheights(imageHeights);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(TestActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page is added to the container and returned as its own key, which is what
                // isViewFromObject compares against.
                container.addView(iv);

                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean getContentViewIsTop() {
        float webScrollY = webView.getWebView().getWebScrollY();
        // Before any script report, scrollOffset is 0, so the web view's own scroll position alone
        // decides the answer.
        return scrollOffset <= 0 && webScrollY == 0;

    }

    @Override
    public void isClose() {
        Log.d("TestActivity", "关闭了");
    }

    @Override
    public void isOpen() {
        Log.d("TestActivity", "打开了");
    }

    @Override
    public void scrollDistance(int distance) {
        Log.d("TestActivity", "滑动的距离" + distance);
    }

    @Override
    protected void onDestroy() {
        // Web history is cleared before the base class tears the activity down.
        webView.getWebView().clearHistory();
        super.onDestroy();
    }

    private class ScrollBridge {
        @JavascriptInterface
        public void scrollY(int scrollY) {
            // Called from page script, and JavascriptInterface methods run off the UI thread. This
            // only records the negated value and logs it.
            scrollOffset = -scrollY;

            Log.d("js返回结果", scrollY + "");

        }

    }


}

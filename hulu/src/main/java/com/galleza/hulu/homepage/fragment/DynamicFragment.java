/*
 * Hosts a Weex page for a user inside a pull-to-refresh layout and keeps the spinner in step with
 * its rendering. initView builds a WeexPage, registers this fragment as its render listener,
 * starts an async render from a remote script, and ties refresh availability to scroll position.
 * The rendered view is added to flDynamic in onViewCreated. A pull sends a "refresh" global event
 * to the page rather than rendering again. onDestroy detaches the listener and destroys the
 * container.
 */
package com.galleza.hulu.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.weex.WeexContainer;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.OnWXScrollListener;
import com.taobao.weex.common.WXRenderStrategy;

public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IWXRenderListener {

    @BindView(R.id.srl_home_page)
    MySwipeRefreshLayout srlHomePage;
    @BindView(R.id.fl_dynamic)
    FrameLayout flDynamic;

    private DynamicFragment.WeexPage weexPage;

    private String userId;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        userId = getArguments().getString("userId");
        Logger.d("userId --> " + userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_page;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Each override calls super and then clears the spinner, so it stops after the render
        // finishes and after each refresh the page ends.
        weexPage = new WeexPage(getContext(), userId) {
            @Override
            public void onRenderFinished() {
                super.onRenderFinished();
                srlHomePage.setRefreshing(false);
            }

            @Override
            public void endRefreshing() {
                super.endRefreshing();
                srlHomePage.setRefreshing(false);
            }
        };
        weexPage.setRenderListener(this);
        weexPage.renderByUrl("WXSample", "https://www.app.example/weex/socialuser.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        // Spinner shown while rendering; onViewCreated, onRenderFinished or onException turn it
        // off.
        srlHomePage.setRefreshing(true);
        srlHomePage.setOnRefreshListener(this);
        // pull-to-refresh is only allowed while the weex page is scrolled to the top
        weexPage.registerScrollListener(new OnWXScrollListener() {
            @Override
            public void onScrolled(View view, int x, int y) {
                // y of 0 is the top of the page, the one position where a pull may refresh;
                // elsewhere the layout is disabled so scrolling the page up is not taken as a
                // pull.
                if (y == 0) {
                    srlHomePage.setEnabled(true);
                } else {
                    srlHomePage.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(View view, int x, int y, int newState) {

            }
        });
    }

    @Override
    public void onViewCreated(WXSDKInstance wxSDKInstance, View view) {
        // Puts the Weex root view into the container and stops the spinner.
        flDynamic.addView(view);
        srlHomePage.setRefreshing(false);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxSDKInstance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxSDKInstance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance wxSDKInstance, String errCode, String msg) {
        srlHomePage.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The page does its own reload, and endRefreshing then clears the spinner.
        weexPage.fireGlobalEvent("refresh", null);
    }

    @Override
    public void onDestroy() {
        // The null check lets this run even if initView never built the page; the listener is
        // cleared before the container is destroyed and the reference dropped.
        if (weexPage != null) {
            weexPage.setRenderListener(null);
            weexPage.onActivityDestroy();
            weexPage = null;
        }
        super.onDestroy();
    }

    /**
     * WeexContainer subclass; getUrl returns the userId given to the constructor.
     */
    public class WeexPage extends WeexContainer {
        private String url;

        public WeexPage(Context context, String userId) {
            super(context);
            this.url = userId;
        }

        public String getUrl() {
            return this.url;
        }
    }
}

package com.galleza.hulu.common.weex;

import android.content.Context;
import android.view.View;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.OnWXScrollListener;

import java.util.Map;

/**
 * A Weex page of the program: besides rendering, the page can end its host's refresh
 * ({@link #endRefreshing}), name its host's title ({@link #setNavigationTitle}) and hears when a
 * render is over ({@link #onRenderFinished}); hosts subclass it to react.
 */
public class WeexContainer extends WXSDKInstance {

    public WeexContainer(Context context) {
        super(context);
    }

    /** The page ended its loading; the host stops its refresh spinner. */
    public void endRefreshing() {
    }

    /** The page named its title. */
    public void setNavigationTitle(String title) {
        onTitleChange(title);
    }

    public void onTitleChange(String title) {
    }

    /** A render ended, with success or failure. */
    public void onRenderFinished() {
    }

    @Override
    public void setRenderListener(final IWXRenderListener listener) {
        super.setRenderListener(listener == null ? null : new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                listener.onViewCreated(instance, view);
            }

            @Override
            public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                listener.onRenderSuccess(instance, width, height);
                onRenderFinished();
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
                listener.onRefreshSuccess(instance, width, height);
                onRenderFinished();
            }

            @Override
            public void onException(WXSDKInstance instance, String errCode, String msg) {
                listener.onException(instance, errCode, msg);
                onRenderFinished();
            }
        });
    }

    /** The rendered page's root view, or null before the first render. */
    public View getContentView() {
        return getContainerView();
    }

    public void addScrollListener(OnWXScrollListener listener) {
        registerScrollListener(listener);
    }

    /** Sends the page a global event (the page listens for "refresh"). */
    public void fireGlobalEvent(String eventName, Map<String, Object> params) {
        fireGlobalEventCallback(eventName, params);
    }
}

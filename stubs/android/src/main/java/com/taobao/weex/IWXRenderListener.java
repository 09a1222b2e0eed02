package com.taobao.weex;

import android.view.View;

/**
 * Stand-in for Weex: told how a page instance renders (its root view, success, refresh, error).
 */
public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}

/*
 * Receives the result of the article delete request and only logs it: the response body on
 * success, the status code on failure. The list row is removed by the animation whatever the
 * outcome.
 */
package com.galleza.dy.lydingyue.social.view;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.util.DebugLog;

import org.apache.http.Header;

class DeleteResponseHandler extends AsyncHttpResponseHandler {
    final private FSSArticleDialog dialog;
    DeleteResponseHandler(FSSArticleDialog dialog){
        super();
        this.dialog=dialog;
    }
    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        DebugLog.debugLog("请求成功",new String(bytes));
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        DebugLog.debugLog("请求失败",""+i);
    }
}

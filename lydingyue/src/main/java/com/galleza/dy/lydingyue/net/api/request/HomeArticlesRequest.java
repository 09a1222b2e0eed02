/*
 * Builds a paged request for resource/GetHomeArticles. A null or empty auth code is omitted, so
 * the request can go out without one, while pageindex and pagesize are always added.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;
import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class HomeArticlesRequest extends BaseRequest {
    private Param2 authCode = new Param2("authcode");
    private Param2 pageIndex = new Param2("pageindex");
    private Param2 pageSize = new Param2("pagesize");

    public HomeArticlesRequest(String authCode, String pageIndex, String pageSize) {
        if (!TextUtils.isEmpty(authCode)) {
            addParam(this.authCode, authCode);
        }
        addParam(this.pageIndex, pageIndex);
        addParam(this.pageSize, pageSize);
    }

    @Override
    public String getApiPath() {
        return "resource/GetHomeArticles?";
    }
}

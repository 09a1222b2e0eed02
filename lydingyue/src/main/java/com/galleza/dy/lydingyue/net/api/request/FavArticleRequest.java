/*
 * Builds a paged request for user/getfavarticle. The auth code is optional: a null or empty value
 * is left out, while pageIndex and pageSize are always added.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;
import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class FavArticleRequest extends BaseRequest {
    private Param2 authCode =new Param2("authcode");
    /**
     * These keys are camel-case, unlike the lower-case pageindex and pagesize keys in
     * HomeArticlesRequest.
     */
    private Param2 pageIndex = new Param2("pageIndex");
    private Param2 pageSize = new Param2("pageSize");
    public  FavArticleRequest(String authCode,String pageIndex,String pageSize){
        if (!TextUtils.isEmpty(authCode)) {
            addParam(this.authCode, authCode);
        }
        addParam(this.pageIndex,pageIndex);
        addParam(this.pageSize,pageSize);
    }
    @Override
    public String getApiPath() {
        return "user/getfavarticle?";
    }
}

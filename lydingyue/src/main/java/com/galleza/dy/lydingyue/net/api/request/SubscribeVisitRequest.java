/*
 * Builds paged requests for one of two user endpoints, chosen by an index into endpoints;
 * getApiPath returns whichever one was chosen. All three constructors add authcode only when it is
 * non-empty and always add pageIndex and pageSize. The four- and five-argument forms also send
 * hasarticle. Only the five-argument form can select the second endpoint.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;
import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class SubscribeVisitRequest extends BaseRequest {
    private Param2 authCode =new Param2("authcode");
    private Param2 pageIndex = new Param2("pageIndex");
    private Param2 pageSize = new Param2("pageSize");
    private Param2 hasArticle = new Param2("hasarticle");
    private String[] endpoints = new String[]{
       "user/GetSubscirbe?",
          "user/GetRecentVisit?",
    };
    /**
     * Field initializers run in declaration order, so endpoints already exists when this default
     * is read. The constructor body runs afterwards and may overwrite the default.
     */
    private String endpoint =endpoints[0];
    public  SubscribeVisitRequest(String authCode,String pageIndex,String pageSize){
        if (!TextUtils.isEmpty(authCode)) {
            addParam(this.authCode, authCode);
        }
        addParam(this.pageIndex,pageIndex);
        addParam(this.pageSize,pageSize);
    }
    public  SubscribeVisitRequest(String authCode,String pageIndex,String pageSize,int hasArticle){
        if (!TextUtils.isEmpty(authCode)) {
            addParam(this.authCode, authCode);
        }
        addParam(this.pageIndex,pageIndex);
        addParam(this.pageSize,pageSize);
        addParam(this.hasArticle,String.valueOf(hasArticle));
    }
public  SubscribeVisitRequest(String authCode,String pageIndex,String pageSize,int hasArticle,int endpointIndex){
    // an out-of-range index keeps the default endpoint
    if (endpointIndex<endpoints.length&&endpointIndex>=0){
        // Index 1 selects the user/GetRecentVisit? path; index 0 keeps the first entry.
        this.endpoint =endpoints[endpointIndex];
    }
    if (!TextUtils.isEmpty(authCode)) {
        addParam(this.authCode, authCode);
    }
    addParam(this.pageIndex,pageIndex);
    addParam(this.pageSize,pageSize);
    addParam(this.hasArticle,String.valueOf(hasArticle));
}

    @Override
    public String getApiPath() {
        return endpoint;
    }
}

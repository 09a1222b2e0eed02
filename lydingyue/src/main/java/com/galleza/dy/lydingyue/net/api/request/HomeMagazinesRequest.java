/*
 * Builds a paged request for resource/gethomemagazines with pageindex, pagesize and authcode.
 * Unlike HomeArticlesRequest, this class adds the auth code without an empty check, and takes it
 * as the constructor's last argument.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class HomeMagazinesRequest extends BaseRequest {
    private Param2 pageIndex = new Param2("pageindex");
    private Param2 pageSize = new Param2("pagesize");
    private Param2 authCode = new Param2("authcode");

    public HomeMagazinesRequest(String pageIndex, String pageSize,String authCode) {
        addParam(this.pageIndex, pageIndex);
        addParam(this.pageSize, pageSize);
        addParam(this.authCode,authCode);
    }

    @Override
    public String getApiPath() {
        return "resource/gethomemagazines?";
    }
}

/*
 * Builds a request for resource/catalog in two shapes. The short constructor sends resourceId and
 * authcode. The long one also sends resourceguid, year and issue, each only when it is non-empty.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;
import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class CatalogRequest extends BaseRequest{
    private Param2 resourceId =new Param2("resourceId");
    private Param2 resourceGuid = new Param2("resourceguid");
    private Param2 year = new Param2("year");
    private Param2 issue = new Param2("issue");
    private Param2 authCode = new Param2("authcode");
    public CatalogRequest(String authCode , String resourceId){
        addParam(this.resourceId, resourceId);
        addParam(this.authCode, authCode);
    }
    /**
     * Null or empty guid, year and issue are each skipped on their own, so a caller can send any
     * subset of the three; resourceId and authcode are always added.
     */
    public CatalogRequest(String authCode , String resourceId,String resourceGuid,String year,String issue){
        addParam(this.resourceId, resourceId);
        if (!TextUtils.isEmpty(resourceGuid)){
            addParam(this.resourceGuid,resourceGuid);
        }
        if (!TextUtils.isEmpty(year)){
            addParam(this.year,year);
        }
        if (!TextUtils.isEmpty(issue)){
            addParam(this.issue,issue);
        }
        addParam(this.authCode, authCode);
    }
    @Override
    public String getApiPath() {
        return "resource/catalog?";
    }
}

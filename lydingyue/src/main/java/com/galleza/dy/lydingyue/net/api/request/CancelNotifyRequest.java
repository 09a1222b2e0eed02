/*
 * Builds a request for user/cancelnotify carrying an auth code and an optional resource id.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class CancelNotifyRequest extends BaseRequest{
    private Param2 resourceId=new Param2("resourceid");
    private Param2 authCode=new Param2("authcode");
    public CancelNotifyRequest(String resourceId,String authcode){
        // Only a null resource id is left out; an empty string is still added, unlike the
        // TextUtils.isEmpty checks in the other request classes here.
        if (resourceId!=null) {
            addParam(this.resourceId, resourceId);
        }
        addParam(authCode,authcode);

    }
    @Override
    public String getApiPath() {
        return "user/cancelnotify";
    }
}

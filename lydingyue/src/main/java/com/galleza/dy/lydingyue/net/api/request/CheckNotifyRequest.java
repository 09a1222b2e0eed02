/*
 * Builds a request for user/checknotify whose only parameter is the auth code, added even when it
 * is null or empty.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class CheckNotifyRequest extends  BaseRequest{
    private Param2 authCode = new Param2("authcode");
    public  CheckNotifyRequest(String authCode){
        addParam(this.authCode,authCode);
    }
    @Override
    public String getApiPath() {
        return "user/checknotify?";
    }
}

/*
 * Builds a request for user/GetExchanges whose only parameter is the auth code, added
 * unconditionally.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class GetExchangesRequest extends BaseRequest {
    private Param2 authCode =new Param2("authcode");
    public GetExchangesRequest(String authcode){
        addParam(this.authCode,authcode);
    }

    @Override
    public String getApiPath() {
        return "user/GetExchanges?";
    }
}

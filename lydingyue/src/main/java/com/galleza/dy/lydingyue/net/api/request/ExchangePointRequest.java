/*
 * Builds a request for user/ExchangePoint with exchangetype and authcode parameters. The exchange
 * type arrives as a String and is added unchanged, as is the auth code.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class ExchangePointRequest extends BaseRequest {
    private Param2 exchangeType =new Param2("exchangetype");
    private Param2 authCode =new Param2("authcode");
    public  ExchangePointRequest(String exchangetype,String authCode){
        addParam(this.exchangeType,exchangetype);
        addParam(this.authCode,authCode);
    }
    @Override
    public String getApiPath() {
        return "user/ExchangePoint";
    }
}

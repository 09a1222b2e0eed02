/*
 * Builds a request for pay/createorder carrying a type and an auth code, both passed through as
 * given with no empty check.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class CreateOrderRequest extends BaseRequest {
    Param2 type = new Param2("type");
    Param2 authCode = new Param2("authcode");
    @Override
    public String getApiPath() {
        return "pay/createorder";
    }

    public  CreateOrderRequest(String type,String authcode){
        addParam(this.type,type);
        addParam(this.authCode,authcode);
    }
}

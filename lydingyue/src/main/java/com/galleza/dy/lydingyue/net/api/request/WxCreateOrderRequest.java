/*
 * Builds a request for pay/wxcreateorder carrying type, authcode and ip exactly as given. All
 * three are added on every construction, with no empty checks.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class WxCreateOrderRequest  extends BaseRequest {
    Param2 type = new Param2("type");
    Param2 authCode = new Param2("authcode");
    Param2 ip = new Param2("ip");
    @Override
    public String getApiPath() {
        return "pay/wxcreateorder";
    }
    public WxCreateOrderRequest(String type,String authcode,String ip){
        addParam(this.type, type);
        addParam(this.authCode, authcode);
        addParam(this.ip, ip);
    }
}

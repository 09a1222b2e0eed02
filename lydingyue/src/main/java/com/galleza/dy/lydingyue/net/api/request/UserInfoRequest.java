/*
 * Builds a request for user/get carrying the auth code plus a deviceToken, read from the Umeng
 * push registrar using the application instance.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.util.MyApp;
import com.umeng.message.UmengRegistrar;

public class UserInfoRequest extends BaseRequest {
    private Param2 authCode = new Param2("authcode");
    private Param2 deviceToken =new Param2("deviceToken");
    public UserInfoRequest(String authCode) {
        addParam(this.authCode, authCode);
        // The registration id is fetched each time a request is constructed, so every new instance
        // picks up the current value.
        addParam(deviceToken, UmengRegistrar.getRegistrationId(MyApp.getInstance()));
    }

    @Override
    public String getApiPath() {
        return "user/get?";
    }
}

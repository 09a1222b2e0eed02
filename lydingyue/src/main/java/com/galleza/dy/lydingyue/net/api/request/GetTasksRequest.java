/*
 * Builds a request for user/GetTasks. When the auth code is null or empty, the request carries no
 * parameters at all.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;
import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class GetTasksRequest extends BaseRequest {
    private Param2 authCode = new Param2("authcode");
    public  GetTasksRequest(String authCode){
        if (!TextUtils.isEmpty(authCode)) {
            addParam(this.authCode, authCode);
        }
    }
    @Override
    public String getApiPath() {
        return "user/GetTasks?";
    }
}

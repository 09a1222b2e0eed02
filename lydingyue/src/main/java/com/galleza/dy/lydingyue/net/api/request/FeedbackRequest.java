/*
 * Builds a request for user/feedback carrying the feedback content and the auth code. The
 * constructor takes the content first and the auth code second.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class FeedbackRequest extends BaseRequest {
    private Param2 authCode=new Param2("authcode");
    private Param2 content = new Param2("content");
    public  FeedbackRequest(String content,String authCode){
        addParam(this.content,content);
        addParam(this.authCode,authCode);
    }
    @Override
    public String getApiPath() {
        return "user/feedback";
    }
}

/*
 * Builds a request for user/bindsns that adds four parameters on every construction: snsid, uid,
 * nickname and headimg.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class BindSnsRequest extends BaseRequest {
    private Param2 snsId=new Param2("snsid");
    private Param2 uid = new Param2("uid");
    private Param2 nickname = new Param2("nickname");
    private Param2 headImage = new Param2("headimg");

    public BindSnsRequest(int snsid,String uid,String nickname,String headimg){
        addParam(snsId,String.valueOf(snsid));
        // String.valueOf returns a String argument unchanged, but a null uid, nickname or headimg
        // becomes the text "null" instead of being skipped.
        addParam(this.uid,String.valueOf(uid));
        addParam(this.nickname,String.valueOf(nickname));
        addParam(headImage,String.valueOf(headimg));
    }
    @Override
    public String getApiPath() {
        return "user/bindsns?";
    }
}

/*
 * Builds a request for sys/GetVersion, sending the given int version number as decimal text under
 * versionno.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class VersionRequest extends  BaseRequest{
    private Param2 versionNo =new Param2("versionno");
    public VersionRequest(int versionNo){
        addParam(this.versionNo,String.valueOf(versionNo));
    }
    @Override
    public String getApiPath() {
        return "sys/GetVersion?";
    }
}

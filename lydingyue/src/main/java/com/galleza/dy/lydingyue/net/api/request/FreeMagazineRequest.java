/*
 * Builds a paged request for resource/GetFreeMagazine. The page index and size are taken as
 * ready-made strings and added as pageindex and pagesize without checks.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class FreeMagazineRequest  extends  BaseRequest{
    private Param2 pageIndex = new Param2("pageindex");
    private Param2 pageSize= new Param2("pagesize");
    public  FreeMagazineRequest(String pageIndex,String pageSize){
        addParam(this.pageIndex,pageIndex);
        addParam(this.pageSize,pageSize);
    }
    @Override
    public String getApiPath() {
        return "resource/GetFreeMagazine?";
    }
}
